/*
 * Holds an empty-layout row; it binds no data and keeps no binding reference.
 */
package elvenix.offers.groups

import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.EmptyLayoutBinding

class BlankViewHolder(binding: EmptyLayoutBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

}
