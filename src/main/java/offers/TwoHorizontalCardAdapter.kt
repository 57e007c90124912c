/*
 * Supplies offers to a RecyclerView as two-horizontal-card rows, each holding only a background
 * image and a premium footer. A holder is built by checking three child ids in order, throwing
 * with the first one that is missing. Each bind hands the offer, context and current fragment to
 * TwoHorizontalCardViewHolder, which reads sourceName and placement back from this adapter when a
 * row is tapped.
 */
package offers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.bindings.ImageCounterBinding
import app.ui.bindings.PremiumStatusAltBinding
import elvenix.offers.groups.Marker
import gg.elvenix.R
import gg.elvenix.data.model.response.Offer

class TwoHorizontalCardAdapter(
    private val context: Context,
    val sourceName: String?,
    val placement: String?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers assign this directly, and nothing here calls notify, so the caller has to refresh
     * the RecyclerView after replacing the list.
     */
    var offers: ArrayList<Offer> = arrayListOf()
    var fragment: Marker? = null

    override fun getItemCount(): Int {
        return offers.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sub_multi_horizontal_axis_two_horizontal_card, parent, false)
        // Id of the child view currently being looked up, reported if it is missing
        var missingId = R.id.cv_container
        // cv_container is checked but not kept, and missingId tracks the id under test so the
        // exception below names it.
        if (ViewBindings.findChildViewById<CardView>(view, missingId) != null) {
            missingId = R.id.iv_background
            val imageView = ViewBindings.findChildViewById<ImageView>(view, missingId)
            if (imageView != null) {
                missingId = R.id.layout_premium
                val premiumView = ViewBindings.findChildViewById<View>(view, missingId)
                if (premiumView != null) {
                    val footerBlock = PremiumStatusAltBinding.bind(premiumView)
                    return TwoHorizontalCardViewHolder(
                        this,
                        ImageCounterBinding(view as ConstraintLayout, imageView, footerBlock)
                    )
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder above, so the cast always targets a
        // TwoHorizontalCardViewHolder.
        val model = offers[position]
        (holder as TwoHorizontalCardViewHolder).bind(model, context, fragment)
    }

}
