/*
 * Feeds a list of offers to a RecyclerView and draws every row as either a horizontal card or a
 * vertical card, depending on one flag fixed at construction. Each view holder is built by
 * inflating a layout and checking the required child views by id in a fixed order. The found views
 * are wrapped in a binding, and the build fails with the id of the first missing view. Binding
 * hands the offer, context, padding choice and current fragment to the holder, whose click handler
 * later reads sourceName and placement back from this adapter.
 */
package offers

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.bindings.BadgeCardBinding
import app.ui.bindings.FooterCardBinding
import app.ui.bindings.PremiumBlurStatusBinding
import app.ui.bindings.PremiumStatusAltBinding
import elvenix.offers.groups.Marker
import gg.elvenix.R
import gg.elvenix.data.model.response.Offer

class OfferAdapter(
    private val context: Context,
    private val isHorizontalCard: Boolean,
    private val addPadding: Boolean,
    val sourceName: String?,
    val placement: String?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds a copy of the caller's list, so later changes to that list do not reach the adapter.
     */
    private var offers: ArrayList<Offer> = arrayListOf()
    /**
     * Read at each bind, so setting it only affects rows bound afterwards; while null, holders do
     * no navigation on tap.
     */
    var fragment: Marker? = null

    @SuppressLint("NotifyDataSetChanged")
    fun updateOffers(newOffers: ArrayList<Offer>?) {
        offers.clear()
        if (newOffers != null) {
            offers = ArrayList(newOffers)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout depends only on isHorizontalCard and ignores viewType, so one adapter never
        // mixes both card kinds.
        if (isHorizontalCard) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_sub_multi_horizontal_axis_horizontal_card, parent, false)
            // Id of the child view currently being looked up, reported if it is missing
            var missingId = R.id.cv_cardLabel
            // Each lookup first stores its id in missingId, so a failed check reports that exact
            // view; e.g. if iv_background is absent, missingId still holds iv_background when the
            // chain falls through.
            val cardView = ViewBindings.findChildViewById<CardView>(view, missingId)
            if (cardView != null) {
                missingId = R.id.cv_container
                // cv_container is only checked for presence and is not passed into the binding.
                if (ViewBindings.findChildViewById<CardView>(view, missingId) != null) {
                    missingId = R.id.iv_background
                    val imageView = ViewBindings.findChildViewById<ImageView>(view, missingId)
                    if (imageView != null) {
                        missingId = R.id.iv_card_label_icon
                        val iconImage = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                        if (iconImage != null) {
                            missingId = R.id.layout_premium
                            val premiumView = ViewBindings.findChildViewById<View>(view, missingId)
                            if (premiumView != null) {
                                // The premium include is bound as the footer variant that the
                                // horizontal holder feeds to PremiumOfferBinder.
                                val footerBlock = PremiumStatusAltBinding.bind(premiumView)
                                missingId = R.id.ll_cardLabelContainer
                                val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                                if (contentLayout != null) {
                                    missingId = R.id.tv_cardLabel
                                    val primaryText = ViewBindings.findChildViewById<TextView>(view, missingId)
                                    if (primaryText != null) {
                                        // Reached only when all seven lookups succeed; the
                                        // inflated root is cast to ConstraintLayout.
                                        return HorizontalCardViewHolder(
                                            this,
                                            FooterCardBinding(
                                                view as ConstraintLayout, cardView, imageView, iconImage,
                                                footerBlock, contentLayout, primaryText
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Any failed lookup falls through to here, and the message gives the full resource
            // name of missingId.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        // The vertical path checks the same seven ids in the same order, but binds the premium
        // include as the badge variant.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sub_multi_horizontal_axis_vertical_card, parent, false)
        // Id of the child view currently being looked up, reported if it is missing
        var missingId = R.id.cv_cardLabel
        val cardView = ViewBindings.findChildViewById<CardView>(view, missingId)
        if (cardView != null) {
            missingId = R.id.cv_container
            if (ViewBindings.findChildViewById<CardView>(view, missingId) != null) {
                missingId = R.id.iv_background
                val imageView = ViewBindings.findChildViewById<ImageView>(view, missingId)
                if (imageView != null) {
                    missingId = R.id.iv_card_label_icon
                    val iconImage = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                    if (iconImage != null) {
                        missingId = R.id.layout_premium
                        val premiumView = ViewBindings.findChildViewById<View>(view, missingId)
                        if (premiumView != null) {
                            val badgeBlock = PremiumBlurStatusBinding.bind(premiumView)
                            missingId = R.id.ll_cardLabelContainer
                            val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                            if (contentLayout != null) {
                                missingId = R.id.tv_cardLabel
                                val primaryText = ViewBindings.findChildViewById<TextView>(view, missingId)
                                if (primaryText != null) {
                                    return VerticalCardViewHolder(
                                        this,
                                        BadgeCardBinding(
                                            view as ConstraintLayout, cardView, imageView, iconImage,
                                            badgeBlock, contentLayout, primaryText
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Only vertical holders receive addPadding; horizontal holders take no padding setting.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = offers[position]
        // A holder of any other type is left unbound.
        when (holder) {
            is HorizontalCardViewHolder -> holder.bind(model, context, fragment)

            is VerticalCardViewHolder -> holder.bind(model, context, addPadding, fragment)
        }
    }

    override fun getItemCount(): Int {
        return offers.size
    }

}
