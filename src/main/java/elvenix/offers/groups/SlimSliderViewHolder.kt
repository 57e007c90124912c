package elvenix.offers.groups

import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.PagerIndicatorBinding

/**
 * Declares no bind method; views are reachable through the binding.
 */
class SlimSliderViewHolder(val binding: PagerIndicatorBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

}
