package elvenix.offers.groups

import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.VerticalCardBinding

/**
 * Same binding type as VerticalCardSliderViewHolder, but kept as a separate holder type.
 */
class TwoColumnListViewHolder(val binding: VerticalCardBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

}
