/*
 * Checks the model rules and binders the screens use, without opening the offerwall: checkpoint
 * and offer progress, the group adapter's view types, and the checkpoint row binders. It also
 * covers the premium status binder and the shine button. Models are built from JSON with Gson.
 * Tests that need earned coins put in a profile that holds only totalEarnedCoins, and the profile
 * from before each test is restored after it.
 */
package gg.elvenix.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.checkpoint.CheckpointAdapter
import app.ui.bindings.PremiumStatusBinding
import app.widgets.LockedCheckpointDialog
import app.widgets.PremiumOfferBinder
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import elvenix.offers.groups.BlankViewHolder
import elvenix.offers.groups.OfferGroupAdapter
import gg.elvenix.R
import gg.elvenix.data.model.Profile
import gg.elvenix.data.model.response.CheckPoint
import gg.elvenix.data.model.response.GamesFragmentOfferType
import gg.elvenix.data.model.response.Offer
import gg.elvenix.data.model.response.OfferGroup
import gg.elvenix.data.model.response.ProfileData
import gg.elvenix.ui.customView.ShineAppCompatButton
import gg.elvenix.utils.dpToPx
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The rules that the offerwall, detail and see-all screens rest on, and the shine button. */
@RunWith(RobolectricTestRunner::class)
class UiRulesTest {
    /**
     * Views are built from the application wrapped in R.style.Theme_Offerwall, so widgets that
     * read theme attributes can inflate.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Offerwall)
    private inline fun <reified T> json(text: String): T = Gson().fromJson(text, T::class.java)
    private fun earned(coins: Long) { Profile.profileData = json<ProfileData>("""{"totalEarnedCoins":$coins}""") }
    private val signedIn = Profile.profileData

    @After
    fun restoreProfile() { Profile.profileData = signedIn }

    @Test
    fun checkpointProgressAndCompletionFollowItsKind() {
        // This checkpoint is not count-based, so only the values matter: 4 of 10 gives 40. The
        // equal counts, 9 and 9, do not complete it.
        val level = json<CheckPoint>("""{"targetValue":10,"currentValue":4,"currentCount":9,"targetCount":9}""")
        assertEquals(40, level.viewProgress)
        assertFalse(level.isCompleted())
        assertTrue(json<CheckPoint>("""{"targetValue":10,"currentValue":10}""").isCompleted())
        // A target value of 0 does not count as complete, even with a current value of 3.
        assertFalse(json<CheckPoint>("""{"targetValue":0,"currentValue":3}""").isCompleted())
        assertEquals(0, json<CheckPoint>("""{"targetValue":10}""").viewProgress)

        val count = json<CheckPoint>("""{"isCountBased":true,"currentCount":3,"targetCount":5,"targetValue":3,"currentValue":3}""")
        // This one is count-based, so the counts matter: 3 of 5 gives 60, and the equal values 3
        // and 3 do not complete it.
        assertEquals(60, count.viewProgress)
        assertFalse(count.isCompleted())
        assertTrue(json<CheckPoint>("""{"isCountBased":true,"currentCount":5,"targetCount":5}""").isCompleted())
        val unlimited = json<CheckPoint>("""{"isCountBased":true,"currentCount":700,"targetCount":-1}""")
        // A target count of -1 means unlimited: progress stays 0, and even 700 counts do not
        // complete it.
        assertEquals(0, unlimited.viewProgress)
        assertFalse(unlimited.isCompleted())
    }

    @Test
    fun offerProgressTruncatesAndPremiumProgressRoundsUp() {
        // 2 of 3 is 66.67 percent, which truncates to 66. With no values at all, the progress is
        // 0.
        assertEquals(66, json<Offer>("""{"currentValueOfClosestToFinishCheckpoint":2,"targetValueOfClosestToFinishCheckpoint":3}""").getViewProgress())
        assertEquals(0, json<Offer>("{}").getViewProgress())
        earned(1)
        // 1 earned coin of 3 is 33.33 percent, which rounds up to 34. With no profile, the
        // progress is 0.
        assertEquals(34, json<Offer>("""{"premiumUnlockCoinAmount":3}""").getPremiumCoinViewProgress())
        Profile.profileData = null
        assertEquals(0, json<Offer>("""{"premiumUnlockCoinAmount":3}""").getPremiumCoinViewProgress())
    }

    @Test
    fun groupAdapterShowsTheGivenGroupsAndABlankRowForAGroupWithoutStyle() {
        val adapter = OfferGroupAdapter(context)
        // The second setGroups replaces the first list rather than adding to it, so there are two
        // rows, not three.
        adapter.setGroups(arrayListOf(OfferGroup(GamesFragmentOfferType.list_tile, "a", arrayListOf(), true, true)))
        adapter.setGroups(arrayListOf(OfferGroup(null, "b", null, true, true), OfferGroup(GamesFragmentOfferType.footer, "", null, false, true)))
        // A group with no type gets view type -1, and the footer gets its type's order.
        assertEquals(listOf(-1, GamesFragmentOfferType.footer.order), (0..1).map { adapter.getItemViewType(it) })
        val blank = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        assertTrue(blank is BlankViewHolder)
        adapter.setGroups(null)
        assertEquals(0, adapter.itemCount)
    }

    /**
     * Counts calls of the last lambda passed to CheckpointAdapter. A tap on an open row is
     * expected to reach it while usage access is missing.
     */
    private var permitted = 0
    /**
     * The same progress bar and top view are reused across all the binds within one test, so each
     * bind must set their state itself.
     */
    private val checkpoints by lazy { CheckpointAdapter(context, { }) { permitted++ } }
    private val progress by lazy { ProgressBar(context) }
    private val top by lazy { ConstraintLayout(context) }

    @Test
    fun countRowsShowTheirCountOrHideItAndTheBarWhenUnlimited() {
        val subtitle = TextView(context)
        checkpoints.bindCountProgress(json("""{"targetValue":10,"currentValue":4}"""), progress, top, subtitle)
        assertEquals(View.GONE, subtitle.visibility)
        checkpoints.bindCountProgress(json("""{"isCountBased":true,"targetCount":5}"""), progress, top, subtitle)
        // A missing current count shows as 0.
        assertEquals("0 / 5", subtitle.text.toString())
        assertTrue(subtitle.visibility == View.VISIBLE && progress.visibility == View.VISIBLE)
        // The count 7.9 is shown as 7 and the unlimited target as the infinity sign, and the bar
        // is hidden.
        checkpoints.bindCountProgress(json("""{"isCountBased":true,"currentCount":7.9,"targetCount":-1}"""), progress, top, subtitle)
        assertEquals("7 / \u221e", subtitle.text.toString())
        assertEquals(View.GONE, progress.visibility)
    }

    @Test
    fun lockedRowsHideProgressAndExplainThemselvesWhileOpenRowsAskForUsageAccess() {
        val lock = LottieAnimationView(context)
        val permit = ConstraintLayout(context)
        checkpoints.bindLockState(json("""{"isBlocked":true,"blockedReasonText":"Finish level 3"}"""), lock, progress, top, permit)
        // A blocked row shows its lock animation and hides both the progress bar and the permit
        // area.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(lock, progress, permit).map { it.visibility })
        top.performClick()
        val dialog = ShadowDialog.getLatestDialog() as LockedCheckpointDialog
        assertEquals("Finish level 3", dialog.findViewById<TextView>(R.id.tv_rule)!!.text)
        // A tap on the blocked row opens the reason dialog and does not reach the permit callback.
        assertEquals(0, permitted)

        Ui.setUsageAccess(false)
        // An open row shows the permit while access is missing, and a tap on its top goes to the
        // callback. With access granted, the same bind hides the permit.
        checkpoints.bindLockState(json("{}"), lock, progress, top, permit)
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(lock, permit).map { it.visibility })
        top.performClick()
        assertEquals(1, permitted)
        Ui.setUsageAccess(true)
        checkpoints.bindLockState(json("{}"), lock, progress, top, permit)
        assertEquals(View.GONE, permit.visibility)
    }

    @Test
    fun premiumBlockShowsLockOrUnlockFromTheUsersEarnedCoins() {
        val root = FrameLayout(context)
        // inflate with attachToRoot set to true returns the root, so the inflated layout is taken
        // as the root's first child before binding.
        val block = PremiumStatusBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_premium, root, true).let { root.getChildAt(0) })
        fun bind(offer: String, badge: Boolean = false) = with(block) {
            PremiumOfferBinder.bindPremiumState(context, badge, json(offer), constraintlayout, tvUnlockCoinAmount,
                flPremiumLock, llPremiumUnlocked, progressBar, premiumOfferLottieView)
        }
        fun shown(view: View) = view.visibility == View.VISIBLE
        fun margin() = (block.premiumOfferLottieView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        earned(1500)

        // An offer that is not premium hides the premium block, even though it has an unlock
        // amount set.
        bind("""{"isPremiumOffer":false,"premiumUnlockCoinAmount":5000}""")
        assertFalse(shown(block.constraintlayout))
        bind("""{"isPremiumOffer":true,"premiumUnlockCoinAmount":5000}""")
        assertTrue(shown(block.constraintlayout) && shown(block.flPremiumLock) && !shown(block.llPremiumUnlocked))
        assertEquals(30, block.progressBar.progress)
        assertEquals("Earn 5000 coins to unlock", block.tvUnlockCoinAmount.text.toString())
        // In the lock state, the animation's bottom margin stays at 0.
        assertEquals(0, margin())
        // Enough coins, but the server has not unlocked it yet: the unlocked state shows.
        bind("""{"isPremiumOffer":true,"premiumUnlockCoinAmount":1000,"isPremiumUnlocked":false}""", badge = true)
        assertTrue(shown(block.constraintlayout) && !shown(block.flPremiumLock) && shown(block.llPremiumUnlocked))
        assertEquals(0, margin())
        bind("""{"isPremiumOffer":true,"premiumUnlockCoinAmount":1000,"isPremiumUnlocked":false}""")
        // In the unlocked state, the animation gets a 40dp bottom margin without the badge flag
        // and a margin of 0 with it.
        assertEquals(context.dpToPx(40), margin())
    }

    @Test
    fun shineButtonShowsItsTextAndEnabledStateFromItsAttributes() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.shnText, "Claim").addAttribute(R.attr.shnIsEnabled, "false").build()
        // Built from an attribute set, with shnText and shnIsEnabled read into the inner
        // btn_action button.
        val button = ShineAppCompatButton(context, attrs)
        val inner = button.findViewById<AppCompatButton>(R.id.btn_action)!!
        assertEquals("Claim", inner.text.toString())
        assertFalse(inner.isEnabled || inner.isClickable)
        // The outer view passes setEnabled and setText on to the inner button, which becomes
        // clickable again once it is enabled.
        button.isEnabled = true
        button.setText("Go")
        assertTrue(inner.isEnabled && inner.isClickable)
        assertEquals("Go", inner.text.toString())
    }
}
