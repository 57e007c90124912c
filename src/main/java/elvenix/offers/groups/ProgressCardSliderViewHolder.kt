package elvenix.offers.groups

import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.ProgressCardBinding

/**
 * No bind logic here; callers reach the views through binding.
 */
class ProgressCardSliderViewHolder(val binding: ProgressCardBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

}
