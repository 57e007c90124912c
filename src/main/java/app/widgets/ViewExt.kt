/*
 * Sets the view's ConstraintLayout percent width to 0.6 on tablets and 0.9 otherwise, logging
 * failures instead of throwing them.
 */
package app.widgets

import android.content.Context
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import gg.elvenix.utils.isTablet

fun View.applyResponsiveWidth(context: Context, ) {
    runCatching {
        val params = layoutParams as ConstraintLayout.LayoutParams
        params.matchConstraintPercentWidth = if(context.isTablet()) 0.6f else 0.9f
        // Reassigning layoutParams makes the view request a layout pass so the new width applies.
        layoutParams = params
    }.onFailure {
        Log.d("ViewExt", it.message, it)
    }
}
