/*
 * Turns a list of offers into slim horizontal slider rows, one HorizontalSliderHolder per row.
 * onCreateViewHolder inflates the row layout and checks each required child before building a
 * DualImageBinding. onBindViewHolder then passes the offer at that position, the stored context
 * and the current clickListener to the holder's bind. Each holder keeps a reference to this
 * adapter, so the screenName and screenTitle set here are shared by every row it creates.
 */
package offers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.bindings.DualImageBinding
import elvenix.offers.groups.Marker
import gg.elvenix.R
import gg.elvenix.data.model.response.Offer

/**
 * Adapter for slim horizontal slider rows. Holders read screenName and screenTitle back from
 * this instance whenever a row is clicked.
 */
class HorizontalSliderAdapter(
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so no rows show until offers are assigned. onBindViewHolder indexes this list
     * by position and getItemCount reports its size, so both follow whichever list is assigned.
     */
    var offers: ArrayList<Offer> = ArrayList()
    var clickListener: Marker? = null
    var screenName: String? = null
    var screenTitle: String? = null


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HorizontalSliderHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sub_multi_slim_horizontal_axis_slider, parent, false)
        // Each child is looked up in turn; missingId keeps the id of the one not found
        var missingId = R.id.cv_action_button
        // Inside this inline run block, return@run only leaves the block and falls through to the
        // throw below. The plain return on success leaves onCreateViewHolder with the holder.
        run {
            val actionButtonCard = ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@run
            missingId = R.id.cv_container
            val containerCard = ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@run
            missingId = R.id.cv_icon
            // cv_icon here, and shine below, are looked up only so that they are required to
            // exist. Their views are not put into the binding.
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.iv_card_label_icon
            val labelIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.iv_icon
            val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.shine
            ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.tv_action_button
            val actionButtonText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tv_subtitle
            val subtitleText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tv_title
            val titleText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            val binding = DualImageBinding(
                view as ConstraintLayout,
                actionButtonCard,
                containerCard,
                labelIcon,
                icon,
                actionButtonText,
                subtitleText,
                titleText
            )
            return HorizontalSliderHolder(this, binding)
        }
        // Reached only when a lookup failed. For example, a layout without tv_subtitle stops the
        // chain there, and the message carries the full resource name of tv_subtitle.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Every row shares view type 0, so RecyclerView can reuse any recycled holder at any position.
     */
    override fun getItemViewType(position: Int): Int = 0

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val model = offers[position]

        if (holder is HorizontalSliderHolder) {
            holder.bind(model, context, clickListener)
        }
    }

    override fun getItemCount(): Int = offers.size
}
