/*
 * Lays out a horizontal list whose items are each forced to a fixed share of the list's width,
 * less on tablets.
 */
package gg.elvenix.ui.fragments.games

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gg.elvenix.utils.isTablet

class ProgressCardLayoutManager(private val context: Context) :
    LinearLayoutManager(context, HORIZONTAL, false) {

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        val widthFraction = if (context.isTablet()) 0.27 else 0.38
        // In a 1000 px wide list, a phone gives 380 px items and a tablet gives 270 px.
        lp.width = (width * widthFraction).toInt()
        return true
    }
}
