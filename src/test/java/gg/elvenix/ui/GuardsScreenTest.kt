/*
 * Tests three guards around OfferwallActivity: the usage-access dialog, the VPN dialog and the
 * rooted-device dialog. The tall w411dp-h6000dp screen lets lists lay out all their rows at once.
 * Two tests swap RootBeer for NotRootedRootBeer so that only the guard under test can fire. The
 * rooted test keeps RootBeer's checks and steers them through the build tags. Dialogs are found
 * through Robolectric's ShadowDialog record of shown dialogs.
 */
package gg.elvenix.ui

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.view.View
import android.widget.TextView
import gg.elvenix.R
import gg.elvenix.ViewModelProviderHolder
import gg.elvenix.utils.getIOScopeForAPICall
import gg.elvenix.SdkTestSupport.idleUntil
import gg.elvenix.data.api.DetectVpnException
import gg.elvenix.ui.activities.offerwallActivity.OfferwallActivity
import gg.elvenix.ui.customView.PermissionsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** The usage-access dialog, and the VPN and rooted-device guards of every screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h6000dp")
class GuardsScreenTest {
    /**
     * Takes the PermissionsDialog shown most recently and returns it only while it still shows. A
     * dismissed dialog therefore reads as null rather than lingering in ShadowDialog's history.
     */
    private fun permissionsDialog() =
        ShadowDialog.getShownDialogs().filterIsInstance<PermissionsDialog>().lastOrNull()?.takeIf { it.isShowing }

    @Test
    @Config(shadows = [NotRootedRootBeer::class])
    fun theUsageAccessDialogShowsUntilAccessIsGrantedInSettings() {
        Ui.openOfferwall()
        // No dialog shows before access is denied. Only the activity built after denying access is
        // expected to show one.
        assertNull(permissionsDialog())

        Ui.setUsageAccess(false)
        val activity = Robolectric.buildActivity(OfferwallActivity::class.java).setup().get()
        val dialog = permissionsDialog()!!
        val button = dialog.findViewById<TextView>(R.id.btn_permit_usage_stats)!!
        assertEquals("Permit", button.text)
        // A tap on the card keeps the dialog; only its close icon closes it.
        dialog.findViewById<View>(R.id.cv_container)!!.performClick()
        assertTrue(dialog.isShowing)
        button.performClick()
        // The permit button starts the usage-access settings screen for a result, with a package:
        // URI that points at this app.
        val settings = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.action)
        assertEquals("package:${activity.packageName}", settings.dataString)

        // Back from settings with access granted: the dialog closes and the offerwall reopens.
        Ui.setUsageAccess(true)
        // Access is granted before the settings result is delivered, so the recheck that the
        // result triggers sees it granted.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null)
        assertFalse(dialog.isShowing)
        Ui.idle()
        // The reopen is expected only after a short delay on the main looper, so 100 ms are idled
        // before the started activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val reopened = shadowOf(activity).nextStartedActivity
        assertEquals(OfferwallActivity::class.java.name, reopened.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, reopened.flags)

        // A fresh activity with access denied again, to check that the close icon dismisses the
        // dialog.
        Ui.setUsageAccess(false)
        Robolectric.buildActivity(OfferwallActivity::class.java).setup()
        permissionsDialog()!!.findViewById<View>(R.id.iv_close)!!.performClick()
        assertNull(permissionsDialog())
    }

    @Test
    @Config(shadows = [NotRootedRootBeer::class])
    fun aVpnShowsTheVpnDialogUntilRetrySeesNoVpn() {
        val controller = Ui.openOfferwall()
        val activity = controller.get()
        assertNull(Ui.dialogWith(R.id.btn_retry))

        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        // The same caps object stays registered for the active network. Removing its VPN transport
        // later changes what the connectivity service reports without registering it again.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, caps)
        // Pausing and resuming the activity is what leads to the VPN check; the dialog is looked
        // up only after that.
        controller.pause().resume()
        Ui.idle()
        val dialog = Ui.dialogWith(R.id.btn_retry)!!
        dialog.findViewById<TextView>(R.id.btn_retry)!!.performClick()
        assertTrue(dialog.isShowing)

        shadowOf(caps).removeTransportType(NetworkCapabilities.TRANSPORT_VPN)
        dialog.findViewById<TextView>(R.id.btn_retry)!!.performClick()
        assertFalse(dialog.isShowing)

        // A screen's API error that reports a VPN brings the dialog back, through the SDK's error
        // path: CoroutineErrorHandler, ApiErrorHandler on the main thread, the screen's handleError.
        ViewModelProviderHolder.getViewModelProvider().gamesViewModel.getIOScopeForAPICall { throw DetectVpnException() }
        idleUntil { Ui.dialogWith(R.id.btn_retry)?.takeIf { it.isShowing } }
        assertTrue(Ui.dialogWith(R.id.btn_retry)!!.isShowing)
    }

    /** Without [NotRootedRootBeer]: RootBeer's own checks, made to see root by the build's tags. */
    @Test
    fun aRootedDeviceShowsTheRootedDialogAndClosesTheOfferwallAfter5s() {
        // RootBeer counts a build signed with test keys as rooted (one of its checks, no native code).
        ShadowBuild.setTags("test-keys")
        val activity = Ui.openOfferwall().get()
        val dialog = idleUntil { Ui.dialogWith(R.id.btn_error) }
        assertEquals(listOf("Rooted device", "The offerwall cannot run on a rooted device.", "Close"),
            Ui.texts(dialog.window!!.decorView))
        // The dialog is up but the activity is still running. It is expected to finish only once
        // five seconds of main-looper time have passed.
        assertFalse(activity.isFinishing)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(activity.isFinishing)
    }
}
