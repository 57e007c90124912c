/*
 * Opens OfferwallActivity on the placement loaded at start and checks the list it builds: one row
 * per offer group, each in the view holder of its style, plus one footer. Several tests read the
 * groups back from gamesViewModel.placementLiveData and edit them in place. They then grant usage
 * access and pause and resume the activity, relying on the resume to lay the list out again. Other
 * tests cover premium locks against earned coins, per-row auto-scroll timers, the coin button,
 * pull to refresh and the footer links.
 */
package gg.elvenix.ui

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import elvenix.offers.groups.BlankViewHolder
import elvenix.offers.groups.HorizontalCardSliderViewHolder
import elvenix.offers.groups.HorizontalPremiumOfferViewHolder
import elvenix.offers.groups.OfferCardViewHolder
import elvenix.offers.groups.PremiumOfferViewHolder
import elvenix.offers.groups.ProgressBannerListViewHolder
import elvenix.offers.groups.ProgressCardSliderViewHolder
import elvenix.offers.groups.SlimSliderViewHolder
import elvenix.offers.groups.SupportLinksViewHolder
import elvenix.offers.groups.TwoColumnListViewHolder
import elvenix.offers.groups.TwoHorizontalCardListViewHolder
import elvenix.offers.groups.VerticalCardSliderViewHolder
import gg.elvenix.R
import gg.elvenix.SdkTestSupport.backend
import gg.elvenix.SdkTestSupport.idleUntil
import gg.elvenix.ViewModelProviderHolder
import gg.elvenix.data.model.Profile
import gg.elvenix.ui.Ui.find
import gg.elvenix.ui.Ui.screen
import gg.elvenix.ui.activities.offerwallActivity.OfferwallActivity
import gg.elvenix.ui.fragments.gameDetail.GameDetailFragment
import gg.elvenix.ui.fragments.games.GamesFragment
import gg.elvenix.ui.fragments.games.OfferGroupViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The offerwall as the example host opens it on the stand-in's placement. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h6000dp", shadows = [NotRootedRootBeer::class])
class OfferwallScreenTest {
    /**
     * Opens the offerwall and returns the activity together with the holders of its main list.
     */
    private fun open(): Pair<OfferwallActivity, List<RecyclerView.ViewHolder>> {
        val activity = Ui.openOfferwall().get()
        return activity to Ui.rows(activity.findViewById(R.id.list)!!)
    }

    @Test
    fun opensWithOneRowPerGroupInItsStyleHolderAndTheFooterOnce() {
        val (activity, rows) = open()
        val expected = listOf(
            SlimSliderViewHolder::class, OfferCardViewHolder::class, PremiumOfferViewHolder::class,
            OfferGroupViewHolder::class, HorizontalPremiumOfferViewHolder::class, ProgressCardSliderViewHolder::class,
            ProgressCardSliderViewHolder::class, ProgressBannerListViewHolder::class, VerticalCardSliderViewHolder::class, HorizontalCardSliderViewHolder::class,
            TwoColumnListViewHolder::class, TwoHorizontalCardListViewHolder::class, ProgressBannerListViewHolder::class,
            BlankViewHolder::class, SupportLinksViewHolder::class
        )
        // Fifteen rows in all. Index 2 is the PremiumOfferViewHolder and index 4 the
        // HorizontalPremiumOfferViewHolder that later tests cast. Index 3 is the
        // OfferGroupViewHolder that the timer test copies, 13 a BlankViewHolder and 14 the footer.
        assertEquals(expected, rows.map { it::class })
        // Rows show their group's title and offers, each list style through its nested adapter.
        assertEquals(listOf("Starfall Tactics", "Turn-based space battles", "Play"), Ui.texts(rows[0].itemView).take(3))
        assertEquals(listOf("Tile Tower", "Stack and match", "Stack"), Ui.texts(rows[1].itemView))
        // For each row, the item count of the first RecyclerView inside it, or null when the row
        // has none. For example, the slider at row 0 holds 3 and the two-column list at row 10
        // holds 4.
        val nested = rows.map { row -> findList(row.itemView)?.adapter?.itemCount }
        assertEquals(listOf(3, null, null, 3, null, 2, 2, 2, 3, 2, 4, 2, 3, null, null), nested)
        assertEquals(listOf("Keep going", "Almost there", "Your progress", "Tall cards", "New arrivals", "More games"),
            (5..10).map { Ui.texts(rows[it].itemView).first() })
        assertTrue(Ui.texts(rows[13].itemView).isEmpty())
        // The header image of the placement is loaded.
        idleUntil { activity.findViewById<ImageView>(R.id.image)!!.drawable }

        // The placement delivered again keeps one footer row.
        val placement = ViewModelProviderHolder.getViewModelProvider().gamesViewModel.placementLiveData
        // Setting the same value again still makes LiveData notify its observers, so the adapter
        // receives the same groups twice. The footer must not be appended a second time, which
        // leaves 15 rows.
        placement.value = placement.value
        val again = Ui.rows(activity.findViewById(R.id.list)!!)
        assertEquals(1, again.count { it is SupportLinksViewHolder })
        assertEquals(15, again.size)
    }

    /**
     * Searches the view tree depth first and returns the view itself if it is a RecyclerView.
     * Otherwise it returns the first one found among its children, in child order, or null.
     */
    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun premiumOffersLockBelowTheirCoinsAndALockedOneIgnoresTaps() {
        val (activity, rows) = open()
        // 1500 earned coins sit below the 5000 needed by the row 4 offer and above the 1000 needed
        // by the row 2 offer.
        assertEquals(1500L, Profile.profileData?.totalEarnedCoins?.toLong())
        // Merge Harbor unlocks at 5000 coins: locked, with the coins still to earn.
        val locked = (rows[4] as HorizontalPremiumOfferViewHolder).binding
        assertTrue(locked.innerCardView.isShown)
        assertTrue(locked.headerBlock.flPremiumLock.isShown)
        assertFalse(locked.headerBlock.llPremiumUnlocked.isShown)
        // 1500 of 5000 coins gives 30 percent on the lock's bar.
        assertEquals(30, locked.headerBlock.progressBar.progress)
        assertTrue(Ui.texts(locked.rootLayout).contains("Earn 5000 coins to unlock"))
        locked.rootLayout.performClick()
        assertTrue(activity.screen() is GamesFragment)

        // Sky Baker unlocks at 1000: no lock, and a tap opens it.
        val unlocked = (rows[2] as PremiumOfferViewHolder).binding
        // The whole premium block is hidden here, so isShown is false for every child. The lock
        // and unlocked parts are therefore checked through their own visibility.
        assertFalse(unlocked.headerBlock.constraintlayout.isShown)
        assertEquals(View.GONE, unlocked.headerBlock.flPremiumLock.visibility)
        assertEquals(View.VISIBLE, unlocked.headerBlock.llPremiumUnlocked.visibility)
        unlocked.rootLayout.performClick()
        val detail = activity.screen() as GameDetailFragment
        assertEquals("offer-sky-baker", detail.requireArguments().getString("offerKeyId"))
    }

    @Test
    fun offersThatAskForUsageAccessLeaveTheirRowsOnceItIsGranted() {
        val controller = Ui.openOfferwall()
        val activity = controller.get()
        // This is the live list behind the placement, so any edit here is what the screen reads on
        // its next layout.
        val groups = ViewModelProviderHolder.getViewModelProvider().gamesViewModel.placementLiveData.value!!.offerGroups!!
        // Tile Tower, Sky Baker and Merge Harbor as offers that ask for usage access.
        for (group in listOf(1, 2, 4).map { groups[it] })
            // Groups 1, 2 and 4 must each hold exactly one offer, or single() throws. That offer
            // is replaced by a copy whose action asks for usage access.
            group.offers = arrayListOf(group.offers!!.single().copy(action = "elvenix://claim/grantPermission"))
        Ui.setUsageAccess(true)
        controller.pause().resume()
        val rows = Ui.rows(activity.findViewById(R.id.list)!!)
        // Once access is granted, groups 1, 2 and 4 are expected to be emptied in place, while
        // group 3 keeps its 3 offers.
        assertEquals(listOf(0, 0, 3, 0), groups.subList(1, 5).map { it.offers!!.size })
        assertTrue(Ui.texts(rows[1].itemView).isEmpty())
        assertFalse((rows[4] as HorizontalPremiumOfferViewHolder).binding.cardView.isShown)
        (rows[2] as PremiumOfferViewHolder).binding.rootLayout.performClick()
        // With its offer gone, the premium row opens no detail, and the games screen stays on top.
        assertTrue(activity.screen() is GamesFragment)
    }

    @Test
    fun eachSliderRowKeepsItsOwnAutoScrollTimer() {
        // java.util.Timer threads are named "Timer-" plus a number by default, so live threads
        // with that prefix count the running timers.
        fun timers() = Thread.getAllStackTraces().keys.filter { it.isAlive && it.name.startsWith("Timer-") }.toSet()
        val controller = Ui.openOfferwall()
        val list = controller.get().findViewById<RecyclerView>(R.id.list)!!
        Ui.rows(list)
        // Timers already alive after the first layout are set aside, so that only timers started
        // by the relayout are counted.
        val before = timers()
        // A second slider row: both rows scroll, each on its own timer.
        val groups = ViewModelProviderHolder.getViewModelProvider().gamesViewModel.placementLiveData.value!!.offerGroups!!
        // A copy of the auto-scrolling group at index 3 goes in right after it, which gives two
        // OfferGroupViewHolder rows.
        groups.add(4, groups[3].copy(groupTitle = "Popular too"))
        Ui.setUsageAccess(true)
        controller.pause().resume()
        assertEquals(2, Ui.rows(list).count { it is OfferGroupViewHolder })
        // Exactly two new timers are expected, one for each of the two slider rows once the list
        // has been laid out again.
        idleUntil(5) { (timers() - before).size.takeIf { it == 2 } }
    }

    @Test
    fun theCoinButtonGivesTheUser500CoinsAndSaysSo() {
        // A device of its own, so that no other test sees this user's coins change.
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "bonus-coin-device")
        val (activity, _) = open()
        val user = Profile.profileData!!.userKeyId!!
        assertEquals(1200L, backend.coins(user))
        activity.findViewById<View>(R.id.fab)!!.performClick()
        // The wait lasts until the user's balance on the backend reads 1200 + 500 = 1700.
        idleUntil { backend.coins(user).takeIf { it == 1700L } }
        assertEquals("500 coin given to userkeyId : $user", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pullToRefreshStopsTheIndicator() {
        val (activity, _) = open()
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.refresh)!!
        // The swipe sets the indicator going and calls the listener (at the end of its animation).
        refresh.isRefreshing = true
        // SwipeRefreshLayout has no getter for its listener, so the private mListener field is
        // read by reflection and called directly. If the library renamed that field,
        // getDeclaredField would throw NoSuchFieldException.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener
        listener.onRefresh()
        assertFalse(refresh.isRefreshing)
    }

    @Test
    fun footerLinksOpenTermsPrivacyAndASupportMail() {
        val (activity, rows) = open()
        val footer = rows.last().itemView
        assertEquals(listOf("Terms and Conditions", "Privacy Policy", "support@offerhub.example"), Ui.texts(footer))
        val started = shadowOf(activity)
        footer.find<View>(R.id.tv_terms_and_conditions).performClick()
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://blog.offerhub.example/terms-of-service/", it.dataString)
        }
        footer.find<View>(R.id.tv_privacy_policy).performClick()
        assertEquals("https://blog.offerhub.example/privacy-policy/", started.nextStartedActivity.dataString)
        footer.find<View>(R.id.tv_support_mail).performClick()
        val chooser = started.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the mail intent in EXTRA_INTENT: an ACTION_SEND whose EXTRA_EMAIL
        // holds the support address.
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        assertNotNull(mail)
        assertEquals(Intent.ACTION_SEND, mail!!.action)
        assertEquals(listOf("support@offerhub.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }
}
