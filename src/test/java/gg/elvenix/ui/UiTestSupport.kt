package gg.elvenix.ui

import android.app.AppOpsManager
import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import gg.elvenix.R
import gg.elvenix.Richie
import gg.elvenix.SdkTestSupport
import gg.elvenix.SdkTestSupport.idleUntil
import gg.elvenix.ui.activities.offerwallActivity.OfferwallActivity
import org.junit.Assert.assertNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/** How the UI tests reach the screens (as a host does) and read what a user sees on them. */
object Ui {
    /** Starts the SDK against the stand-in and opens the offerwall through Richie. */
    fun openOfferwall(): ActivityController<OfferwallActivity> {
        assertNull(SdkTestSupport.start())
        val app = RuntimeEnvironment.getApplication()
        Richie.openOfferwall(app)
        return Robolectric.buildActivity(OfferwallActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The navigation destination on screen. */
    fun OfferwallActivity.screen(): Fragment {
        idle()
        val host = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** The holders of a list once all its rows are laid out. */
    fun rows(list: RecyclerView): List<RecyclerView.ViewHolder> = idleUntil {
        val count = list.adapter?.itemCount ?: 0
        (0 until count).mapNotNull { list.findViewHolderForAdapterPosition(it) }.takeIf { count > 0 && it.size == count }
    }

    /** Visible texts under a view, in layout order. */
    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
    }

    fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    /** The showing dialog that holds the view [id]. */
    fun dialogWith(id: Int): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.window?.decorView?.findViewById<View>(id) != null }

    /** Grants or denies usage access for this app, as the system settings screen does. */
    fun setUsageAccess(granted: Boolean) {
        val context: Context = RuntimeEnvironment.getApplication()
        shadowOf(context.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName,
            if (granted) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_IGNORED
        )
    }
}

/**
 * RootBeer as on a device that is not rooted. Under Robolectric RootBeer looks at the JVM host,
 * whose own `su` counts as root; the rooted dialog would then close every offerwall 5 s of looper
 * time later. Screens other than the rooted-device one run with this shadow.
 */
@Implements(com.scottyab.rootbeer.RootBeer::class)
class NotRootedRootBeer {
    @Implementation
    fun isRooted() = false
}
