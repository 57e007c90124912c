package app.widgets

import android.graphics.Color

object DeviceUtils {

    /**
     * Colors come from the server as "#" plus hex; anything Color.parseColor rejects, such as
     * "#null", gives black.
     */
    fun parseColorOrDefault(color: String?): Int =
        try {
            Color.parseColor(color)
        } catch (e: Exception) {
            Color.BLACK
        }
}
