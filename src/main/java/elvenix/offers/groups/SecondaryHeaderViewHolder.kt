package elvenix.offers.groups

import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.VerticalCardBinding

/**
 * Same binding type as HeaderViewHolder, but kept as a separate holder type.
 */
class SecondaryHeaderViewHolder(val binding: VerticalCardBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

}
