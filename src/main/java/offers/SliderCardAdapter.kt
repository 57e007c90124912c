/*
 * Builds card rows with a background image, a label and a premium section, one OfferLabelHolder
 * per offer. onCreateViewHolder inflates the card layout and checks each required child in order.
 * It binds the included premium layout through PremiumStatusBinding and wraps everything in a
 * CardWithImageBinding, while a missing child ends in an exception naming it. onBindViewHolder
 * passes the offer, context and listener to the holder. categoryName and categoryTitle are fixed
 * at construction, while offers and clickListener can be replaced at any time.
 */
package offers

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
import app.ui.bindings.CardWithImageBinding
import app.ui.bindings.PremiumStatusBinding
import elvenix.offers.groups.Marker
import gg.elvenix.R
import gg.elvenix.data.model.response.Offer

/**
 * Builds one OfferLabelHolder per row from item_component_slider_card. Its holders pass
 * categoryName and categoryTitle on when a row is clicked.
 */
class SliderCardAdapter(
    private val context: Context,
    val categoryName: String?,
    val categoryTitle: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Indexed by position in onBindViewHolder, so every position RecyclerView binds must be below
     * offers.size, which getItemCount supplies.
     */
    var offers: ArrayList<Offer> = ArrayList()
    var clickListener: Marker? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OfferLabelHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_component_slider_card, parent, false)
        // Each child is looked up in turn; missingId keeps the id of the one not found
        var missingId = R.id.cv_cardLabel
        run {
            val cardLabel = ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@run
            missingId = R.id.cv_container
            // cv_container only has to exist and is not passed into the binding.
            ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@run
            missingId = R.id.iv_background
            val background = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.iv_card_label_icon
            val labelIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.layout_premium
            val premiumView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            // The premium view found here is bound through PremiumStatusBinding right away, before
            // the remaining lookups. The result goes into CardWithImageBinding in place of the raw
            // view.
            val premium = PremiumStatusBinding.bind(premiumView)
            missingId = R.id.ll_cardLabelContainer
            val labelContainer = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.tv_cardLabel
            val labelText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            val binding = CardWithImageBinding(
                view as ConstraintLayout,
                cardLabel,
                background,
                labelIcon,
                premium,
                labelContainer,
                labelText
            )
            return OfferLabelHolder(this, binding)
        }
        // Reached only if some lookup returned null. A layout lacking tv_cardLabel, for instance,
        // reports the resource name of tv_cardLabel.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getItemViewType(position: Int): Int = 0

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val model = offers[position]
        // A holder of any other type is left unbound, and this adapter only creates
        // OfferLabelHolder.
        if (holder is OfferLabelHolder) {
            holder.bind(model, context, clickListener)
        }
    }

    override fun getItemCount(): Int = offers.size
}
