package elvenix.offers.groups

import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.ProgressBannerBinding

/**
 * Holds its binding only; no per-item binding happens here.
 */
class ProgressBannerListViewHolder(val binding: ProgressBannerBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

}
