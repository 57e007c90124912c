package elvenix.offers.groups

import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.HorizontalListBinding

/**
 * Declares no bind method; the holder only exposes its binding.
 */
class TwoHorizontalCardListViewHolder(val binding: HorizontalListBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

}
