/*
 * Binds one offer to a two-horizontal-card row. It sets up the premium footer through
 * PremiumOfferBinder, records whether the user's earned coins meet the unlock amount, installs a
 * click handler, then loads the offer's image with Glide. Any exception while binding is
 * swallowed, and the later steps are skipped.
 */
package offers

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.ui.bindings.ImageCounterBinding
import app.widgets.PremiumOfferBinder
import elvenix.offers.groups.Marker
import gg.elvenix.data.model.Profile
import gg.elvenix.data.model.response.Offer
import gg.elvenix.ui.fragments.games.GamesFragment

class TwoHorizontalCardViewHolder(
    private val parentAdapter: TwoHorizontalCardAdapter,
    val binding: ImageCounterBinding
) : RecyclerView.ViewHolder(binding.rootLayout) {

    fun bind(model: Offer, context: Context, fragment: Marker?) {
        try {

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

            // A null profile or unlock amount becomes 0: 500 earned against 800 required gives
            // false, while a null amount always gives true.
            val totalCoins = Profile.profileData?.totalEarnedCoins ?: 0L
            val requiredCoins = model.premiumUnlockCoinAmount ?: 0L
            val showUnlockState = totalCoins >= requiredCoins

            // The listener is set before the image load, so an exception from Glide, caught below,
            // still leaves the row clickable with a fresh flag.
            binding.rootLayout.setOnClickListener {
                onCardClicked(model, showUnlockState, fragment, parentAdapter, it)
            }

            Glide.with(context)
                .load(model.verticalCardImageUrl)
                .into(binding.imageView)

        } catch (e: Exception) {
            // Ignore binding errors
        }
    }

    companion object {

        private fun onCardClicked(
            model: Offer,
            showUnlockState: Boolean,
            fragment: Marker?,
            adapter: TwoHorizontalCardAdapter,
            view: View
        ) {
            // A locked premium offer ignores the tap, while a non-premium offer goes ahead
            // whatever the coin check says.
            if (model.isPremiumOffer == true && showUnlockState.not()) {
                //user doesn't have enough coins to unlock the offer
                return
            }

            // Without a fragment the tap does nothing; otherwise it must be a GamesFragment, which
            // receives 'action/isPremiumOffer' (e.g. 'play/false'), the click URL and the
            // adapter's source and placement.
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
