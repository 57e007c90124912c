/*
 * Follows one offer from the offerwall into its detail screen, and from there into the see-all
 * list of its checkpoints. A helper taps the first card in the first row's slider and returns the
 * detail view once its title is no longer empty. The checks cover which checkpoints each screen
 * lists, the progress and counts shown, and the locked-checkpoint dialog. They also cover the
 * store link and the usage-access permit on play-time rows while access is missing.
 */
package gg.elvenix.ui

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.widgets.LockedCheckpointDialog
import gg.elvenix.R
import gg.elvenix.SdkTestSupport.backend
import gg.elvenix.SdkTestSupport.idleUntil
import gg.elvenix.ui.Ui.find
import gg.elvenix.ui.Ui.screen
import gg.elvenix.ui.activities.offerwallActivity.OfferwallActivity
import gg.elvenix.ui.fragments.gameDetail.GameDetailFragment
import gg.elvenix.ui.fragments.gameDetail.checkPointsSeeAll.CheckPointsSeeAllFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Collections

/** Starfall Tactics tapped in the offerwall, its detail, and all its checkpoints. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h6000dp", shadows = [NotRootedRootBeer::class])
class OfferDetailScreenTest {
    /** Taps Starfall Tactics, the first offer of the first row, and waits for its detail. */
    private fun openStarfall(activity: OfferwallActivity): View {
        // Row 0 of the offerwall holds a nested slider. Its first holder may not exist until the
        // slider has laid out, hence the wait before the click.
        val slider = Ui.rows(activity.findViewById(R.id.list)!!)[0].itemView.find<RecyclerView>(R.id.rv_slider)
        idleUntil { slider.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        val detail = activity.screen() as GameDetailFragment
        assertEquals("offer-starfall", detail.requireArguments().getString("offerKeyId"))
        val view = detail.requireView()
        idleUntil { view.find<TextView>(R.id.title_text).text.takeIf { it.isNotEmpty() } }
        return view
    }

    /**
     * Maps holders to their title text, both to compare whole lists and to find a row by its
     * title.
     */
    private fun titles(rows: List<RecyclerView.ViewHolder>) =
        rows.map { it.itemView.find<TextView>(R.id.title_bottom_text).text.toString() }

    @Test
    fun tappingAnOfferShowsItsDetailWithTheVisibleCheckpointsAndAButtonToTheStore() {
        val activity = Ui.openOfferwall().get()
        val view = openStarfall(activity)
        assertTrue(backend.requests().contains("GET /v1/offer/details/offer-starfall"))
        assertEquals("Starfall Tactics", view.find<TextView>(R.id.title_text).text)
        assertEquals("Turn-based space battles", view.find<TextView>(R.id.subtitle_text).text)
        val button = view.find<View>(R.id.btn_shine_button).find<TextView>(R.id.btn_action)
        assertEquals("Play and earn", button.text)
        // Hidden blocked (sf-4) and completed (sf-7) checkpoints are left out.
        assertEquals(listOf("Reach level 10", "Win 5 battles", "Open chests", "Reach level 25", "Play for 30 minutes"),
            titles(Ui.rows(view.find(R.id.list))))

        button.performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://apps.example/store/com.example.starfall", store.dataString)
    }

    @Test
    fun allCheckpointsShowTheCurrentOneAndEachRowInItsState() {
        Ui.setUsageAccess(false)
        val controller = Ui.openOfferwall()
        val activity = controller.get()
        val detail = openStarfall(activity)
        // The completed checkpoint (sf-7) put first: the card passes over it.
        Collections.rotate((activity.screen() as GameDetailFragment).viewModel.gameDetail.value!!.checkpoints!!, 1)
        detail.find<View>(R.id.subtitle_text).performClick()
        val seeAll = activity.screen() as CheckPointsSeeAllFragment
        val view = seeAll.requireView()

        // The card shows the first incomplete checkpoint.
        assertEquals(listOf("Reach level 10", "Level 4 of 10"), Ui.texts(view.find(R.id.container)))
        // Level 4 of 10 gives 4 / 10 = 40 percent.
        assertEquals(40, view.find<ProgressBar>(R.id.progress).progress)
        // Every checkpoint but the hidden blocked one, completed ones included.
        val list = view.find<RecyclerView>(R.id.recycler_view)
        val rows = Ui.rows(list)
        assertEquals(listOf("Install and open", "Reach level 10", "Win 5 battles", "Open chests", "Reach level 25",
            "Play for 30 minutes"), titles(rows))
        // These helpers find rows by title, so the checks below do not depend on row positions.
        fun row(title: String) = rows[titles(rows).indexOf(title)].itemView
        fun count(title: String) = row(title).find<TextView>(R.id.subtitle_text).text.toString()
        assertEquals("3 / 5", count("Win 5 battles"))
        assertEquals("7 / \u221e", count("Open chests"))

        // A locked row tells why it is locked.
        row("Reach level 25").find<View>(R.id.top).performClick()
        Ui.idle()
        // single() fails unless exactly one LockedCheckpointDialog has been shown in this test.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<LockedCheckpointDialog>().single()
        assertTrue(dialog.isShowing)
        assertEquals("Reach level 10 first", dialog.findViewById<TextView>(R.id.tv_rule)!!.text)
        dialog.dismiss()

        // A play-time row asks for usage access while it is missing; its permit opens the setting.
        val playTime = row("Play for 30 minutes")
        // isShown is true only when the view and all its ancestors are visible and attached, so
        // this checks the permit as a user would see it.
        assertTrue(playTime.find<View>(R.id.bottom).isShown)
        playTime.find<View>(R.id.info_container).performClick()
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        Ui.setUsageAccess(true)
        controller.pause().resume()
        // The rows are read again after the resume, because the list may have rebound its holders.
        val granted = Ui.rows(list)
        assertFalse(granted[titles(granted).indexOf("Play for 30 minutes")].itemView.find<View>(R.id.bottom).isShown)
    }

    @Test
    fun theDetailDropsItsPermitOnceAccessIsGrantedAndItsPollEndsWhenTheScreenIsLeft() {
        Ui.setUsageAccess(false)
        val controller = Ui.openOfferwall()
        val activity = controller.get()
        // Finds the one play-time row by its title and returns its permit area. single() fails if
        // that title is missing or appears twice.
        fun permit(view: View) = Ui.rows(view.find(R.id.list)).single {
            it.itemView.find<TextView>(R.id.title_bottom_text).text == "Play for 30 minutes"
        }.itemView.find<View>(R.id.bottom)

        // Permit tapped, then back without granting: the poll ends with the screen.
        permit(openStarfall(activity)).find<View>(R.id.info_container).performClick()
        activity.onBackPressed()
        // One second of main-looper time lets any delayed work left by the detail run out before
        // the detail is opened again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Access is still denied, so the reopened detail still shows the permit. Only the grant
        // and the resume that follows should hide it.
        val detail = openStarfall(activity)
        assertTrue(permit(detail).isShown)
        Ui.setUsageAccess(true)
        controller.pause().resume()
        assertFalse(permit(detail).isShown)
    }
}
