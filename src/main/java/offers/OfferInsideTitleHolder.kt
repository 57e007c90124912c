/*
 * Fills one inside-title offer card from an Offer and wires its click. bind loads the vertical
 * image, applies subtitle, label and colours, then decides from the profile's earned coins and the
 * offer's flags whether to hide the content behind the premium blur block. The click is routed
 * through handleOfferClick, which forwards to the listener only when the offer is not a locked
 * premium one. Any exception during binding is caught, leaving the row partly filled.
 */
package offers

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.ProgressCardTitleInsideBinding
import app.widgets.DeviceUtils
import com.bumptech.glide.Glide
import elvenix.offers.groups.Marker
import gg.elvenix.R
import gg.elvenix.data.model.Profile
import gg.elvenix.data.model.response.Offer
import gg.elvenix.ui.fragments.games.GamesFragment

class OfferInsideTitleHolder(
    private val adapter: OfferCardAdapter,
    val binding: ProgressCardTitleInsideBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: Offer, context: Context, listener: Marker?) {
        try {
            // Uses the vertical image, where the outside-title card uses the horizontal one.
            Glide.with(context).load(model.verticalCardImageUrl).into(binding.backgroundImage)

            binding.secondaryText.text = model.subtitle
            // A hash is prefixed before parsing, so a value FF8800 is read as #FF8800.
            binding.secondaryText.setTextColor(
                DeviceUtils.parseColorOrDefault("#${model.titleTextColor}")
            )

            // Strips any plus sign before adding one, so "+250" and "250" both show "+250"; a
            // null label leaves the text empty.
            binding.primaryText.text = model.cardLabel?.let { "+${it.replace("+", "")}" }
            binding.cardView.setCardBackgroundColor(
                DeviceUtils.parseColorOrDefault("#${model.actionButtonBackgroundColor}")
            )
            binding.progressBar.progress = model.getViewProgress()

            // Missing profile data counts as zero coins and a missing unlock amount as zero, which
            // makes the check pass; for example 300 earned against 500 required gives false.
            val totalEarnedCoins = Profile.profileData?.totalEarnedCoins ?: 0L
            val premiumMinCoins = model.premiumUnlockCoinAmount ?: 0L
            val isPremiumUnlocked = totalEarnedCoins >= premiumMinCoins
            // The block shows for a premium offer when the offer's own flag is false or the coin
            // check fails; for example flag true but 300 of 500 coins still shows it, with the
            // lock animation.
            val shouldShowPremium = model.isPremiumOffer == true && (model.isPremiumUnlocked == false || !isPremiumUnlocked)
            binding.contentLayout.isVisible = !shouldShowPremium

            val premiumBlock = binding.badgeBlock
            premiumBlock.progressBar.progress = model.getPremiumCoinViewProgress()
            premiumBlock.tvUnlockCoinAmount.text =
                context.getString(
                    R.string.premium_offer_unlock_text_horizontal,
                    model.premiumUnlockCoinAmount.toString()
                )
            // Content and premium block are toggled oppositely, so exactly one of them is visible.
            premiumBlock.constraintlayout.isVisible = shouldShowPremium
            // Play the lock or unlock animation while the premium block is shown
            if (shouldShowPremium) {
                val anim =
                    if (isPremiumUnlocked) R.raw.premium_offer_unlock_anim else R.raw.premium_offer_lock_anim
                premiumBlock.premiumOfferLottieView.setAnimation(anim)
                premiumBlock.premiumOfferLottieView.playAnimation()
            }
            premiumBlock.flPremiumLock.isVisible = !isPremiumUnlocked
            premiumBlock.llPremiumUnlocked.isVisible = isPremiumUnlocked

            binding.root.setOnClickListener {
                handleOfferClick(model, isPremiumUnlocked, listener, adapter, it)
            }

        } catch (e: Exception) {
        }
    }

    companion object {
        private fun handleOfferClick(
            model: Offer,
            isPremiumUnlocked: Boolean,
            listener: Marker?,
            adapter: OfferCardAdapter,
            view: View
        ) {
            // Block click if it's a premium offer and not unlocked
            if ((model.isPremiumOffer == true && !isPremiumUnlocked) || listener == null) {
                return
            }
            (listener as GamesFragment).handleDeepLink(
                "${model.action}/${model.isPremiumOffer}", model.clickUrl,
                adapter.screenName, adapter.tabName
            )
        }
    }
}
