/*
 * Binds an offer group into an image-card row from its first offer, showing its image and optional
 * colored label and handing the lock, progress and animation views to PremiumOfferBinder. The
 * unlock check compares the profile's total earned coins with the offer's unlock amount, missing
 * values counting as 0, and is captured for the tap handler. Taps reach the GamesFragment
 * deep-link handler only for non-premium offers or unlocked users; binding errors are printed and
 * otherwise ignored.
 */
package elvenix.offers.groups

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.ImageCardBinding
import com.bumptech.glide.Glide
import gg.elvenix.data.model.Profile
import gg.elvenix.data.model.response.Offer
import gg.elvenix.data.model.response.OfferGroup
import gg.elvenix.ui.fragments.games.GamesFragment
import app.widgets.DeviceUtils.parseColorOrDefault
import app.widgets.PremiumOfferBinder

class PremiumOfferViewHolder(val binding: ImageCardBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

    fun bind(model: OfferGroup, context: Context,marker:Marker?) {
        try{
            binding.secondaryText.visibility = if (model.showTitle == true) View.VISIBLE else View.GONE
            binding.secondaryText.text = model.groupTitle
            // A group without offers keeps no image, label or tap target of an earlier group.
            Glide.with(context).clear(binding.imageView)
            binding.cardView.visibility = View.GONE
            binding.rootLayout.setOnClickListener(null)
            model.offers?.firstOrNull()?.let {
                //image card logic
                Glide.with(context).load(it.horizontalCardImageUrl).into(binding.imageView)

                //label card logic
                binding.cardView.visibility =
                    if (it.cardLabel.isNullOrEmpty().not()) View.VISIBLE else View.GONE
                binding.primaryText.text = it.cardLabel
                binding.primaryText.setTextColor(parseColorOrDefault("#${it.cardLabelTextColor}"))
                binding.contentLayout.setBackgroundColor(parseColorOrDefault("#${it.cardLabelBackgroundColor}"))
                Glide.with(context).load(it.cardLabelIconUrl).into(binding.iconImage)

                //premium offer logic
                with(binding.headerBlock) {
                    // The header block's views are passed one by one; what the false argument
                    // selects is decided inside PremiumOfferBinder.
                    PremiumOfferBinder.bindPremiumState(
                        context, false, it, constraintlayout, tvUnlockCoinAmount, flPremiumLock, llPremiumUnlocked, progressBar, premiumOfferLottieView
                    )
                }

                // Computed apart from the binder; e.g. 50 earned against an amount of 80 gives
                // false, so taps on a premium offer do nothing.
                val isUserPremiumUnlocked =
                    (Profile.profileData?.totalEarnedCoins
                        ?: 0) >= (it.premiumUnlockCoinAmount ?: 0)
                binding.rootLayout.setOnClickListener { _ ->
                    onPremiumOfferClicked(it, isUserPremiumUnlocked,marker,model)
                }
            }

        }catch (e:Exception){
            // The stack trace is printed and the row may stay partly bound.
            e.printStackTrace()
        }
    }

    companion object{

        /**
         * Public, so code outside this holder can apply the same tap rule; the action sent is the
         * offer's action, "/" and the premium flag, e.g. "play/false".
         */
        fun onPremiumOfferClicked(offer: Offer,
                                  isUserPremiumUnlocked:Boolean,
                                  marker: Marker?,
                                  model: OfferGroup){
            val isOfferPremium = offer.isPremiumOffer ?: false

            if (!isOfferPremium || isUserPremiumUnlocked) {
                // A null marker skips the call; a non-null one must be a GamesFragment or the cast
                // throws.
                marker?.apply {
                    (marker as GamesFragment).handleDeepLink("${offer.action}/${offer.isPremiumOffer}", offer.clickUrl,model.viewStyle?.name,model.groupTitle)
                }
            }
        }

    }
}
