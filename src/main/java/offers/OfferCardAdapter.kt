/*
 * Feeds a RecyclerView with offer cards in one of two layouts, chosen once per adapter by
 * titleInside. onCreateViewHolder inflates the inside-title or outside-title layout, checks that
 * each expected child view exists, wraps the views in a hand-built binding and hands that to the
 * matching holder. onBindViewHolder then passes the offer at the position, the adapter's context
 * and the current listener to that holder's bind. Holders keep a reference back to the adapter so
 * their click handlers can read screenName and tabName. The offers list and the listener are plain
 * mutable properties read at bind time.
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
import app.ui.bindings.LinearCardBinding
import app.ui.bindings.PremiumBlurStatusBinding
import app.ui.bindings.PremiumStatusBinding
import app.ui.bindings.ProgressCardTitleInsideBinding
import elvenix.offers.groups.Marker
import gg.elvenix.R
import gg.elvenix.data.model.response.Offer

/**
 * screenName and tabName are not used here; they are public so the holders can forward them with
 * each click.
 */
class OfferCardAdapter(
    private val context: Context,
    private val titleInside: Boolean,
    val screenName: String?,
    val tabName: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backs both getItemCount and onBindViewHolder; the adapter sends no change notification
     * itself, so whoever replaces or edits this list must notify the RecyclerView.
     */
    var offers: ArrayList<Offer> = ArrayList()
    /**
     * Read on each bind and captured by that row's click handler, so setting it later only affects
     * rows bound afterwards; null makes clicks do nothing.
     */
    var listener: Marker? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is ignored: the layout depends only on titleInside, so all rows of one adapter
        // share the same holder type.
        return if (titleInside) {
            val view = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_sub_multi_horizontal_axis_progress_card_title_inside,
                    parent,
                    false
                )
            val actionButton = findRequiredView<CardView>(view, R.id.cv_action_button)
            // Lookups whose results are discarded still run, so a layout missing that view fails
            // here with its resource name instead of later.
            findRequiredView<CardView>(view, R.id.cv_container)
            findRequiredView<ConstraintLayout>(view, R.id.cv_progressBar)
            val background = findRequiredView<AppCompatImageView>(view, R.id.iv_background)
            findRequiredView<AppCompatImageView>(view, R.id.iv_card_label_icon)
            val premium = PremiumBlurStatusBinding.bind(findRequiredView<View>(view, R.id.layout_premium))
            findRequiredView<LinearLayout>(view, R.id.ll_cardLabelContainer)
            val info = findRequiredView<LinearLayout>(view, R.id.ll_info)
            val progressBar = findRequiredView<ProgressBar>(view, R.id.progressBar)
            val coinAmount = findRequiredView<TextView>(view, R.id.tv_coin_amount)
            val title = findRequiredView<TextView>(view, R.id.tv_title)
            // The inflated root must be a ConstraintLayout, otherwise this cast throws.
            val binding = ProgressCardTitleInsideBinding(
                view as ConstraintLayout,
                actionButton,
                background,
                premium,
                info,
                progressBar,
                coinAmount,
                title
            )
            OfferInsideTitleHolder(this, binding)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_sub_multi_horizontal_axis_progress_card_title_outside,
                    parent,
                    false
                )
            findRequiredView<ConstraintLayout>(view, R.id.cl_container)
            val actionButton = findRequiredView<CardView>(view, R.id.cv_action_button)
            findRequiredView<CardView>(view, R.id.cv_container)
            val premiumContainer = findRequiredView<CardView>(view, R.id.cv_layout_premium_container)
            findRequiredView<ConstraintLayout>(view, R.id.cv_progressBar)
            val background = findRequiredView<AppCompatImageView>(view, R.id.iv_background)
            val premium = PremiumStatusBinding.bind(findRequiredView<View>(view, R.id.layout_premium))
            val progressBar = findRequiredView<ProgressBar>(view, R.id.progressBar)
            findRequiredView<View>(view, R.id.shine_action_button)
            findRequiredView<View>(view, R.id.shine_progress_bar)
            val actionButtonText = findRequiredView<TextView>(view, R.id.tv_action_button)
            val title = findRequiredView<TextView>(view, R.id.tv_title)
            // Here the root must be a LinearLayout for the cast to succeed.
            val binding = LinearCardBinding(
                view as LinearLayout,
                actionButton,
                premiumContainer,
                background,
                premium,
                progressBar,
                actionButtonText,
                title
            )
            OfferOutsideTitleHolder(this, binding)
        }

    }

    // Looks up a child of the inflated card and fails with its resource name when it is missing
    private fun <T : View> findRequiredView(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(id)
            )

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val offer = offers[position]
        // Holders of any other type are left unbound.
        if (holder is OfferInsideTitleHolder) {
            holder.bind(offer, context, listener)
        } else if (holder is OfferOutsideTitleHolder) {
            holder.bind(offer, context, listener)
        }
    }

    override fun getItemCount(): Int = offers.size
}
