package elvenix.offers.groups

import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.VerticalCardBinding

/**
 * Holds its binding only; no per-item binding happens here.
 */
class VerticalCardSliderViewHolder(val binding: VerticalCardBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

}
