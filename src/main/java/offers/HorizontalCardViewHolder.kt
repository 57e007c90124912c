/*
 * Binds one offer to a horizontal card row created by OfferAdapter. It loads the card image and
 * label icon with Glide, colors the label from hex fields, and leaves the premium footer to
 * PremiumOfferBinder. At bind time it records whether the user's earned coins reach the unlock
 * amount. The click handler then uses that flag either to ignore a locked premium offer or to
 * forward the offer to the hosting fragment with the adapter's source and placement.
 */
package offers

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.ui.bindings.FooterCardBinding
import app.widgets.DeviceUtils
import app.widgets.PremiumOfferBinder
import elvenix.offers.groups.Marker
import gg.elvenix.data.model.Profile
import gg.elvenix.data.model.response.Offer
import gg.elvenix.ui.fragments.games.GamesFragment

class HorizontalCardViewHolder(
    private val parentAdapter: OfferAdapter,
    val binding: FooterCardBinding
) : RecyclerView.ViewHolder(binding.rootLayout) {

    fun bind(model: Offer, context: Context, fragment: Marker?) {
        try {
            Glide.with(context).load(model.horizontalCardImageUrl).into(binding.imageView)

            // A null or empty label hides the label card, but its text and colors below are still
            // set.
            binding.cardView.isVisible = !model.cardLabel.isNullOrEmpty()

            binding.primaryText.text = model.cardLabel
            // The color field is prefixed with '#' before parsing, and parseColorOrDefault handles
            // values it cannot parse.
            binding.primaryText.setTextColor(
                DeviceUtils.parseColorOrDefault("#${model.cardLabelTextColor}")
            )

            binding.contentLayout.setBackgroundColor(
                DeviceUtils.parseColorOrDefault("#${model.cardLabelBackgroundColor}")
            )

            Glide.with(context)
                .load(model.cardLabelIconUrl)
                .into(binding.iconImage)

            // Handle premium state(footer)
            PremiumOfferBinder.bindPremiumState(
                context = context,
                isForBadge = false,
                offer = model,
                premiumGroup = binding.footerBlock.constraintlayout,
                coinAmount = binding.footerBlock.tvUnlockCoinAmount,
                premiumLock = binding.footerBlock.flPremiumLock,
                premiumStatus = binding.footerBlock.llPremiumUnlocked,
                progressBar = binding.footerBlock.progressBar,
                offerAnimation = binding.footerBlock.premiumOfferLottieView
            )

            // A missing profile or unlock amount counts as 0, so an offer without an amount is
            // always unlockable: 0 earned against a null amount gives 0 >= 0, true.
            val totalCoins = Profile.profileData?.totalEarnedCoins ?: 0L
            val requiredCoins = model.premiumUnlockCoinAmount ?: 0L
            val showUnlockState = totalCoins >= requiredCoins

            // The flag is captured now, so coins earned after binding are not seen until the row
            // is bound again.
            binding.rootLayout.setOnClickListener {
                onCardClicked(model, showUnlockState, fragment, parentAdapter, it)
            }

        } catch (e: Exception) {
            // Ignore binding errors
        }
    }

    companion object {

        private fun onCardClicked(
            model: Offer,
            showUnlockState: Boolean,
            fragment: Marker?,
            adapter: OfferAdapter,
            view: View
        ) {
            // Only a premium offer with too few coins is blocked; a non-premium offer passes even
            // when the flag is false.
            if (model.isPremiumOffer == true && showUnlockState.not()) {
                //user doesn't have enough coins to unlock the offer
                return
            }

            // A tap does nothing without a fragment; otherwise the marker must be a GamesFragment
            // and gets a key joining action and premium flag, e.g. 'game/true', or 'game/null'
            // when the flag is null.
            if (fragment != null) {
                (fragment as GamesFragment).handleDeepLink(
                    "${model.action}/${model.isPremiumOffer}",
                    model.clickUrl,
                    adapter.sourceName,
                    adapter.placement
                )
            }
        }

    }

}
