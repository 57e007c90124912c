/*
 * Fills one outside-title offer card from an Offer and wires its click. bind loads the horizontal
 * image, sets title, button text, colours and progress, then uses the profile's earned coins and
 * the offer's flags to show or hide the premium container and pick its lock or unlock animation. A
 * click goes to the listener only when the offer is not premium or the coin check passes.
 * Exceptions in binding are caught, so a row may end up partly filled.
 */
package offers

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.LinearCardBinding
import app.widgets.DeviceUtils
import com.bumptech.glide.Glide
import elvenix.offers.groups.Marker
import gg.elvenix.R
import gg.elvenix.data.model.Profile
import gg.elvenix.data.model.response.Offer
import gg.elvenix.ui.fragments.games.GamesFragment

class OfferOutsideTitleHolder(
    private val adapter: OfferCardAdapter,
    val binding: LinearCardBinding
) : RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("SetTextI18n")
    fun bind(model: Offer, context: Context, listener: Marker?) {
        try {
            Glide.with(context).load(model.horizontalCardImageUrl).into(binding.backgroundImage)

            binding.secondaryText.text = model.title
            binding.secondaryText.setTextColor(
                DeviceUtils.parseColorOrDefault("#${model.titleTextColor}")
            )

            binding.primaryText.text = model.actionButtonTitle
            binding.primaryText.setTextColor(
                DeviceUtils.parseColorOrDefault("#${model.actionButtonTextColor}")
            )
            binding.cardView.setCardBackgroundColor(
                DeviceUtils.parseColorOrDefault("#${model.actionButtonBackgroundColor}")
            )

            binding.progressBar.progress = model.getViewProgress()

            val totalEarnedCoins = Profile.profileData?.totalEarnedCoins ?: 0L
            val premiumMinCoins = model.premiumUnlockCoinAmount ?: 0L
            // With 0 coins earned and no unlock amount both sides are zero, so the check passes.
            val isPremiumUnlocked = totalEarnedCoins >= premiumMinCoins
            val shouldShowPremium =
                model.isPremiumOffer == true && (model.isPremiumUnlocked == false || !isPremiumUnlocked)
            // Unlike the inside-title card, the content stays visible; only the premium container
            // is toggled on top of it.
            binding.innerCardView.isVisible = shouldShowPremium

            val premiumBlock = binding.headerBlock
            // Play the lock or unlock animation while the premium block is shown
            if (shouldShowPremium) {
                val anim =
                    if (isPremiumUnlocked) R.raw.premium_offer_unlock_anim else R.raw.premium_offer_lock_anim
                premiumBlock.premiumOfferLottieView.setAnimation(anim)
                premiumBlock.premiumOfferLottieView.playAnimation()
            }
            premiumBlock.progressBar.progress = model.getPremiumCoinViewProgress()
            premiumBlock.tvUnlockCoinAmount.text =
                context.getString(
                    R.string.premium_offer_unlock_text_horizontal,
                    model.premiumUnlockCoinAmount.toString()
                )
            // Lock and unlocked parts follow the coin check alone, not the offer's own flag; for
            // example 600 of 500 coins shows the unlocked part even if the flag is false.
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
            // A null listener or a premium offer failing the coin check makes the click do
            // nothing; the offer's own unlocked flag is not consulted here.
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
