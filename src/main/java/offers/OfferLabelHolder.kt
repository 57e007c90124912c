/*
 * Fills a label card in a slider from an Offer and routes its click. Unlike the two progress-card
 * holders, it hands the premium block's visibility, text, progress and animation to
 * PremiumOfferBinder, and computes the coin check itself only to gate the click. The click
 * forwards the action, premium flag, click URL and the slider adapter's categoryName and
 * categoryTitle to the listener, cast to GamesFragment.
 */
package offers

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.CardWithImageBinding
import app.widgets.DeviceUtils
import app.widgets.PremiumOfferBinder
import com.bumptech.glide.Glide
import elvenix.offers.groups.Marker
import gg.elvenix.data.model.Profile
import gg.elvenix.data.model.response.Offer
import gg.elvenix.ui.fragments.games.GamesFragment

class OfferLabelHolder(private val adapter: SliderCardAdapter, val binding: CardWithImageBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(offer: Offer, context: Context, listener: Marker?) {
        try {
            binding.primaryText.text = offer.cardLabel

            Glide.with(context).load(offer.horizontalCardImageUrl).into(binding.imageView)

            // The label card is hidden when cardLabel is null or empty, so an empty label shows no
            // card at all.
            binding.cardView.isVisible = !offer.cardLabel.isNullOrEmpty()
            binding.contentLayout.setBackgroundColor(
                DeviceUtils.parseColorOrDefault("#${offer.cardLabelBackgroundColor}")
            )
            Glide.with(context).load(offer.cardLabelIconUrl).into(binding.iconImage)

            val premiumBlock = binding.headerBlock
            // This card is not a badge; the coin check below only gates the click.
            PremiumOfferBinder.bindPremiumState(
                context = context,
                isForBadge = false,
                offer = offer,
                premiumGroup = premiumBlock.constraintlayout,
                coinAmount = premiumBlock.tvUnlockCoinAmount,
                premiumLock = premiumBlock.flPremiumLock,
                premiumStatus = premiumBlock.llPremiumUnlocked,
                progressBar = premiumBlock.progressBar,
                offerAnimation = premiumBlock.premiumOfferLottieView
            )

            // Same rule as the other holders: a missing profile or unlock amount counts as zero,
            // so a missing unlock amount passes for any non-negative total.
            val totalEarnedCoins = Profile.profileData?.totalEarnedCoins ?: 0L
            val premiumMinCoins = offer.premiumUnlockCoinAmount ?: 0L
            val isPremiumUnlocked = totalEarnedCoins >= premiumMinCoins

            binding.root.setOnClickListener {
                handleOfferClick(offer, isPremiumUnlocked, listener, adapter, it)
            }

        } catch (e: Exception) {

        }
    }

    companion object {
        /**
         * Joins the action and the premium flag with a slash for the deep link, so a premium offer
         * sends its action followed by /true and a null flag gives /null.
         */
        private fun handleOfferClick(
            offer: Offer,
            isPremiumUnlocked: Boolean,
            listener: Marker?,
            adapter: SliderCardAdapter,
            view: View
        ) {
            // Block click if it's a premium offer and not unlocked
            if ((offer.isPremiumOffer == true && !isPremiumUnlocked) || listener == null) {
                return
            }
            (listener as GamesFragment).handleDeepLink(
                "${offer.action}/${offer.isPremiumOffer}", offer.clickUrl,
                adapter.categoryName, adapter.categoryTitle
            )
        }
    }
}
