/*
 * Turns a list of offers into vertical progress-banner rows, one ProgressBannerHolder per row.
 * onCreateViewHolder inflates the banner layout and requires each named child in a fixed order.
 * From the children the holder uses, it builds a ProgressStatsBinding, and if any child is absent
 * it throws with that child's resource name. onBindViewHolder passes the offer at the row's
 * position, the stored context and the current clickListener to the holder's bind. Unlike the
 * slider adapter, it keeps no screen name or title.
 */
package offers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.bindings.ProgressStatsBinding
import elvenix.offers.groups.Marker
import gg.elvenix.R
import gg.elvenix.data.model.response.Offer

class ProgressBannerAdapter(
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty. onBindViewHolder indexes it by position and getItemCount reports its size, so
     * both follow whichever list is assigned.
     */
    var offers: ArrayList<Offer> = ArrayList()
    /**
     * Read at each bind rather than stored in the holder when it is created, so a listener set
     * later reaches rows bound after that.
     */
    var clickListener: Marker? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProgressBannerHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sub_multi_vertical_axis_progress_banner, parent, false)
        // Each child is looked up in turn; missingId keeps the id of the one not found
        var missingId = R.id.cv_action_button
        // return@run exits only this inline block and drops through to the throw. The return
        // inside it leaves onCreateViewHolder with a holder once all fourteen lookups succeed.
        run {
            val actionButtonCard = ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@run
            missingId = R.id.cv_container
            val containerCard = ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@run
            missingId = R.id.cv_icon
            // cv_icon, cv_progressBar, ll_center_head and both shine views are checked for
            // presence only and are left out of the binding.
            ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@run
            missingId = R.id.cv_progressBar
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.iv_icon
            val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.ll_center_head
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@run
            missingId = R.id.shine_action_button
            ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.shine_progress_bar
            ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.tv_action_button
            val actionButtonText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tv_progress_end_value
            val progressEndText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tv_progress_start_value
            val progressStartText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tv_subtitle
            val subtitleText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tv_title
            val titleText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            val binding = ProgressStatsBinding(
                view as ConstraintLayout,
                actionButtonCard,
                containerCard,
                icon,
                progressBar,
                actionButtonText,
                progressEndText,
                progressStartText,
                subtitleText,
                titleText
            )
            return ProgressBannerHolder(this, binding)
        }
        // For example, if progressBar is missing, missingId still holds R.id.progressBar, and its
        // resource name appears in the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val model = offers[position]

        if (holder is ProgressBannerHolder) {
            holder.bind(model, context, clickListener)
        }
    }

    override fun getItemCount(): Int = offers.size
}
