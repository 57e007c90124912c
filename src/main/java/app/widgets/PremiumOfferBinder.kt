package app.widgets

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import gg.elvenix.R
import gg.elvenix.data.model.Profile
import gg.elvenix.data.model.response.Offer
import gg.elvenix.utils.dpToPx
import gg.elvenix.utils.setBottomMargin

object PremiumOfferBinder {

    /**
     * The premium block of an offer card. It shows for a premium offer while the server flag
     * isPremiumUnlocked is false or the user's earned coins fall short of premiumUnlockCoinAmount
     * (a missing profile or amount counts as 0), and plays the lock or unlock animation. Progress,
     * coin text and the lock and status icons follow the coin check even while the block is
     * hidden. Outside a badge, the unlock animation gets a 40 dp bottom margin.
     */
    fun bindPremiumState(
        context: Context,
        isForBadge: Boolean,
        offer: Offer,
        premiumGroup: View,
        coinAmount: TextView,
        premiumLock: View,
        premiumStatus: View,
        progressBar: ProgressBar,
        offerAnimation: LottieAnimationView
    ) {
        val isUserPremiumUnlocked =
            (Profile.profileData?.totalEarnedCoins ?: 0L) >= (offer.premiumUnlockCoinAmount ?: 0L)
        val showPremiumLayout = offer.isPremiumOffer == true &&
                (offer.isPremiumUnlocked == false || !isUserPremiumUnlocked)
        premiumGroup.isVisible = showPremiumLayout
        if (showPremiumLayout) {
            if (isUserPremiumUnlocked && !isForBadge) {
                offerAnimation.setBottomMargin(context.dpToPx(40))
            }
            offerAnimation.setAnimation(
                if (isUserPremiumUnlocked) R.raw.premium_offer_unlock_anim else R.raw.premium_offer_lock_anim
            )
            offerAnimation.playAnimation()
        }
        progressBar.progress = offer.getPremiumCoinViewProgress()
        coinAmount.text = context.getString(
            R.string.premium_offer_unlock_text_horizontal,
            offer.premiumUnlockCoinAmount.toString()
        )
        premiumLock.isVisible = !isUserPremiumUnlocked
        premiumStatus.isVisible = isUserPremiumUnlocked
    }
}
