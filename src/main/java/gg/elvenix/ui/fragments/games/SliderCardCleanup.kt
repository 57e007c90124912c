package gg.elvenix.ui.fragments.games

import androidx.recyclerview.widget.RecyclerView
import elvenix.offers.groups.OfferGroupAdapter
import offers.SliderCardAdapter

class SliderCardCleanup(
    private val sliderAdapter: OfferGroupAdapter,
    private val recyclerView: RecyclerView
) : () -> Unit {
    override fun invoke() {
        sliderAdapter.scrollTimer?.cancel()
        sliderAdapter.scrollTimer = null
        (recyclerView.adapter as? SliderCardAdapter)?.clickListener = null
    }
}
