/*
 * Binds one offer to a vertical card row built by OfferAdapter. The card image and label icon load
 * through Glide, and the label is shown only when non-empty and is colored from hex fields.
 * PremiumOfferBinder draws the premium state on the badge views. The click handler relies on a
 * coins-versus-unlock-amount flag computed during binding, so a locked premium offer stays inert
 * until the row is bound again.
 */
package offers

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.ui.bindings.BadgeCardBinding
import app.widgets.DeviceUtils
import app.widgets.PremiumOfferBinder
import elvenix.offers.groups.Marker
import gg.elvenix.data.model.Profile
import gg.elvenix.data.model.response.Offer
import gg.elvenix.ui.fragments.games.GamesFragment
import gg.elvenix.utils.dpToPx

class VerticalCardViewHolder(
    private val parentAdapter: OfferAdapter,
    val binding: BadgeCardBinding
) : RecyclerView.ViewHolder(binding.rootLayout) {

    fun bind(model: Offer, context: Context, addPadding: Boolean, fragment: Marker?) {
        try {
            Glide.with(context).load(model.verticalCardImageUrl).into(binding.imageView)
            // Padding is set in both branches because a recycled row may still carry the other
            // setting; with addPadding, 4 dp is converted to pixels for top and bottom only.
            if (addPadding) {
                binding.rootLayout.setPadding(0, context.dpToPx(4), 0, context.dpToPx(4))
            } else {
                binding.rootLayout.setPadding(0, 0, 0, 0)
            }

            // A null or empty label hides the label card, although its text and colors are still
            // applied.
            binding.cardView.isVisible = !model.cardLabel.isNullOrEmpty()

            binding.primaryText.text = model.cardLabel
            // '#' is prefixed to the stored color, and parsing problems are left to
            // parseColorOrDefault.
            binding.primaryText.setTextColor(
                DeviceUtils.parseColorOrDefault("#${model.cardLabelTextColor}")
            )

            binding.contentLayout.setBackgroundColor(
                DeviceUtils.parseColorOrDefault("#${model.cardLabelBackgroundColor}")
            )

            Glide.with(context)
                .load(model.cardLabelIconUrl)
                .into(binding.iconImage)

            // Handle premium state(badge)
            PremiumOfferBinder.bindPremiumState(
                context = context,
                isForBadge = true,
                offer = model,
                premiumGroup = binding.badgeBlock.constraintlayout,
                coinAmount = binding.badgeBlock.tvUnlockCoinAmount,
                premiumLock = binding.badgeBlock.flPremiumLock,
                premiumStatus = binding.badgeBlock.llPremiumUnlocked,
                progressBar = binding.badgeBlock.progressBar,
                offerAnimation = binding.badgeBlock.premiumOfferLottieView
            )

            // Missing values count as 0, so 1200 earned against 1000 required gives true, and no
            // profile against 1000 gives false.
            val totalCoins = Profile.profileData?.totalEarnedCoins ?: 0L
            val requiredCoins = model.premiumUnlockCoinAmount ?: 0L
            val showUnlockState = totalCoins >= requiredCoins

            // The listener captures this bind's model, fragment and flag, so it replaces any
            // listener left from the row's previous offer.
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
            // The tap is dropped only when the offer is premium and the captured flag is false.
            if (model.isPremiumOffer == true && showUnlockState.not()) {
                //user doesn't have enough coins to unlock the offer
                return
            }

            // With a fragment set, the fragment is cast to GamesFragment and given the
            // 'action/isPremiumOffer' key, click URL, source and placement.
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
