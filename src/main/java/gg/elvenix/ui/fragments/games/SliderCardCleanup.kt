/*
 * A callable that stops the group adapter's scroll timer and detaches the click listener from a
 * slider adapter shown in the given list.
 */
package gg.elvenix.ui.fragments.games

import androidx.recyclerview.widget.RecyclerView
import elvenix.offers.groups.OfferGroupAdapter
import offers.SliderCardAdapter

class SliderCardCleanup(
    private val groupAdapter: OfferGroupAdapter,
    private val recyclerView: RecyclerView
) : () -> Unit {
    override fun invoke() {
        groupAdapter.scrollTimer?.cancel()
        groupAdapter.scrollTimer = null
        (recyclerView.adapter as? SliderCardAdapter)?.clickListener = null
    }
}
