/*
 * Wraps a horizontal-card layout as a list row and exposes its binding; it has no bind logic.
 */
package elvenix.offers.groups

import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.HorizontalCardBinding

class HorizontalCardSliderViewHolder(val binding: HorizontalCardBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

}
