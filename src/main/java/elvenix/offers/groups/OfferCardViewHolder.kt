/*
 * Binds an offer group into a single card row from its first offer: image, title, subtitle and an
 * action button whose colors come from hex strings without '#'. A tap hands the offer's action and
 * click URL, with the group's view-style name and title, to the GamesFragment deep-link handler
 * held as marker. Exceptions while binding are swallowed.
 */
package elvenix.offers.groups

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.CardItemBinding
import com.bumptech.glide.Glide
import gg.elvenix.data.model.response.Offer
import gg.elvenix.data.model.response.OfferGroup
import gg.elvenix.ui.fragments.games.GamesFragment
import app.widgets.DeviceUtils

class OfferCardViewHolder(val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

    fun bind(model: OfferGroup, context: Context,marker:Marker?) {
        try {
            // Only the group's first offer is shown; a null or empty offers list leaves every
            // bound field null.
            val offer = model.offers?.firstOrNull()
            Glide.with(context).load(offer?.horizontalCardImageUrl).into(binding.imageView)

            binding.titleText.text = offer?.title
            binding.subtitleText.text = offer?.subtitle
            // The card background takes the action button's background color; with no offer the
            // string is "#null".
            binding.cardView.setCardBackgroundColor(DeviceUtils.parseColorOrDefault("#${offer?.actionButtonBackgroundColor}"))
            binding.actionButtonText.text = offer?.actionButtonTitle
            binding.actionButtonText.setTextColor(DeviceUtils.parseColorOrDefault("#${offer?.actionButtonTextColor}"))
            binding.rootLayout.setOnClickListener { onOfferClicked(marker, offer, model, it) }
        }catch (e:Exception){
        }
    }

    companion object{

        /**
         * With a null marker the tap does nothing; with no offer, null action and URL are passed
         * on.
         */
        private fun onOfferClicked(marker: Marker?,offer: Offer?,model: OfferGroup,view: View){
            marker?.apply {
                (marker as GamesFragment).handleDeepLink(offer?.action, offer?.clickUrl,model.viewStyle?.name,model.groupTitle)
            }
        }

    }

}
