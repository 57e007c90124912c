/*
 * Binds an offer group into a double-card row from the group's first offer: its image, an optional
 * colored label, and for premium offers a lock or unlock animation with progress and unlock
 * amount. Whether the user has unlocked is found by comparing the profile's total earned coins
 * with the offer's unlock amount, and that result is captured by the tap handler. A tap reaches
 * the GamesFragment deep-link handler only when the offer is not premium or the user is unlocked.
 * Any exception while binding is swallowed, so the row may stay partly bound.
 */
package elvenix.offers.groups

import android.content.Context
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.DoubleCardBinding
import com.bumptech.glide.Glide
import gg.elvenix.R
import gg.elvenix.data.model.Profile
import gg.elvenix.data.model.response.Offer
import gg.elvenix.data.model.response.OfferGroup
import gg.elvenix.ui.fragments.games.GamesFragment
import gg.elvenix.utils.dpToPx
import gg.elvenix.utils.setBottomMargin
import app.widgets.DeviceUtils.parseColorOrDefault

class HorizontalPremiumOfferViewHolder(
    val binding: DoubleCardBinding
) : RecyclerView.ViewHolder(binding.rootLayout) {

    /**
     * A non-null marker must be a GamesFragment, as the tap handler casts it.
     */
    fun bind(model: OfferGroup, context: Context,marker:Marker?) {
        try {
            // A null showTitle counts as false, so the title shows only when it is true.
            binding.secondaryText.visibility = if (model.showTitle == true) VISIBLE else GONE
            binding.secondaryText.text = model.groupTitle
            // A group without offers keeps no image, label or tap target of an earlier group.
            Glide.with(context).clear(binding.imageView)
            binding.cardView.visibility = GONE
            binding.rootLayout.setOnClickListener(null)
            model.offers?.firstOrNull()?.let {
                //image card logic
                Glide.with(context).load(it.horizontalCardImageUrl).into(binding.imageView)

                //label card logic
                binding.cardView.visibility =
                    if (it.cardLabel.isNullOrEmpty().not()) VISIBLE else GONE
                binding.primaryText.text = it.cardLabel
                // The stored colors carry no leading '#', so one is prepended; a null value
                // becomes the text "#null", which is left to parseColorOrDefault.
                binding.primaryText.setTextColor(parseColorOrDefault("#${it.cardLabelTextColor}"))
                binding.contentLayout.setBackgroundColor(parseColorOrDefault("#${it.cardLabelBackgroundColor}"))
                Glide.with(context).load(it.cardLabelIconUrl).into(binding.iconImage)

                //premium offer logic
                val isUserPremiumUnlocked =
                    (Profile.profileData?.totalEarnedCoins ?: 0) >= (it.premiumUnlockCoinAmount ?: 0)
                // Shown only for a premium offer that is marked locked or that the user cannot yet
                // afford; e.g. premium, isPremiumUnlocked true, user short of coins gives true,
                // while a null isPremiumUnlocked with enough coins gives false.
                val showPremiumLayout = it.isPremiumOffer == true && (it.isPremiumUnlocked == false
                        || isUserPremiumUnlocked.not())
                binding.innerCardView.visibility = if (showPremiumLayout) VISIBLE else GONE

                with(binding.headerBlock) {
                    if (showPremiumLayout) {
                        // Only the unlocked animation gets a 40 dp bottom margin; the locked one
                        // gets none, also in a holder that showed an unlocked offer before.
                        premiumOfferLottieView.setBottomMargin(
                            if (isUserPremiumUnlocked) context.dpToPx(40) else 0
                        )
                        premiumOfferLottieView.setAnimation(
                            if (isUserPremiumUnlocked) R.raw.premium_offer_unlock_anim else R.raw.premium_offer_lock_anim
                        )
                        premiumOfferLottieView.playAnimation()
                    }

                    progressBar.progress = it.getPremiumCoinViewProgress()
                    // A null unlock amount is printed as "null" by toString.
                    tvUnlockCoinAmount.text = context.getString(R.string.premium_offer_unlock_text_horizontal,it.premiumUnlockCoinAmount.toString())
                    flPremiumLock.visibility = if (isUserPremiumUnlocked) GONE else VISIBLE
                    llPremiumUnlocked.visibility = if (isUserPremiumUnlocked) VISIBLE else GONE
                    // Inside this lambda `it` is still the offer from let; the unlock flag is
                    // captured as it is now, so a coin change counts only after the next bind.
                    binding.rootLayout.setOnClickListener { _ ->
                        onPremiumOfferClicked(it, isUserPremiumUnlocked,marker,model)
                    }
                }
            }
        }catch (e:Exception){
        }
    }

    companion object{

        /**
         * Repeats the unlock rule at tap time: a non-premium offer, a null flag included, or an
         * unlocked user opens the deep link. The action is suffixed with "/" and the flag, e.g.
         * "game" with true gives "game/true".
         */
        private fun onPremiumOfferClicked(offer: Offer,
                                          isUserPremiumUnlocked:Boolean,
                                          marker: Marker?,
                                          model: OfferGroup){
            val isOfferPremium = offer.isPremiumOffer ?: false

            if (!isOfferPremium || isUserPremiumUnlocked) {
                // A null marker makes the tap do nothing; this runs outside bind's try, so a
                // marker that is not a GamesFragment throws here.
                marker?.apply {
                    (marker as GamesFragment).handleDeepLink("${offer.action}/${offer.isPremiumOffer}", offer.clickUrl,model.viewStyle?.name,model.groupTitle)
                }
            }
        }

    }

}
