/*
 * A Glide transformation that copies the bitmap into a pooled ARGB_8888 bitmap of the same size
 * and strokes a light gray circle over it. It does no cropping itself. The disk cache key, equals
 * and hashCode all come from one constant ID, so every instance counts as the same transformation
 * for caching.
 */
package app.widgets

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Draws a ring round an icon that CircleCrop has already cut to a circle. The ring is 4% of the
 * icon's size, at least 2 px.
 */
class CircleBorderTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(toTransform, 0f, 0f, null)
        val size = minOf(toTransform.width, toTransform.height)
        // For a 100 px icon the stroke is 4 px and the radius is (100 - 4) / 2 = 48, so the
        // stroke's outer edge meets the bitmap edge at 50. A 40 px icon gets 2 px, since 1.6 is
        // below the floor.
        val strokeWidth = maxOf(2f, size * 0.04f)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = Color.LTGRAY
            this.strokeWidth = strokeWidth
        }
        canvas.drawCircle(toTransform.width / 2f, toTransform.height / 2f, (size - strokeWidth) / 2f, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is CircleBorderTransformation

    override fun hashCode(): Int = ID.hashCode()

    private companion object {
        const val ID = "app.widgets.CircleBorderTransformation"
    }
}
