// Example host app: points the SDK at the backend stand-in (stubs/backend) through the BASE_URL
// setting, starts it through Richie and opens the offerwall, then prints what the offerwall shows.
// Run under Robolectric: mvn -q test -Dtest=ExampleHost -Dsurefire.failIfNoSpecifiedTests=false
package gg.elvenix.example

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import gg.elvenix.Richie
import gg.elvenix.ViewModelProviderHolder
import gg.elvenix.builder.RichieExtensions
import gg.elvenix.builder.RichieParams
import gg.elvenix.builder.RichieUserProfile
import gg.elvenix.interfaces.RichieInitializationListener
import gg.elvenix.stub.BackendStandIn
import gg.elvenix.ui.activities.offerwallActivity.OfferwallActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prefs.PrefManager

/**
 * The BASE_URL extra is written to PrefManager before Richie.start is called. A missing extra
 * stores an empty string.
 */
class ExampleHostActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrefManager(this).put("BASE_URL", intent.getStringExtra("BASE_URL") ?: "")
        // Richie.start answers through the listener. On success the offerwall opens from this
        // activity; on error the message is only printed, so the test's first waitFor ends in
        // "timed out".
        Richie.start(
            this,
            RichieParams.Builder().setPlacement("main-placement").build(),
            RichieExtensions.Builder().setSubId1("example").build(),
            RichieUserProfile("FEMALE", "2000-01-01"),
            object : RichieInitializationListener {
                // openOfferwall starts OfferwallActivity with FLAG_ACTIVITY_NEW_TASK. Under
                // Robolectric that intent is recorded rather than launched, and the test reads it
                // back with nextStartedActivity.
                override fun initializationSuccess() = Richie.openOfferwall(this@ExampleHostActivity)
                override fun initializationError(errorMessage: String?) = println("SDK error: $errorMessage")
            })
    }
}

/**
 * The 4000 dp tall screen lets the offerwall list lay out many rows before any scrolling.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
class ExampleHost {
    @Test
    fun run() {
        val backend = BackendStandIn.start()
        val intent = android.content.Intent().putExtra("BASE_URL", backend.baseUrl())
        val host = Robolectric.buildActivity(ExampleHostActivity::class.java, intent).setup().get()
        // nextStartedActivity stays null until initializationSuccess has run, which happens only
        // after login and the placement load finish.
        val started = waitFor { shadowOf(host).nextStartedActivity }
        // Robolectric does not launch the recorded intent itself, so the test builds
        // OfferwallActivity from that intent.
        val offerwall = Robolectric.buildActivity(OfferwallActivity::class.java, started).setup().get()
        // takeIf makes waitFor keep polling until the list has bound at least one row, not just
        // until the view exists.
        val list = waitFor { offerwall.findViewById<RecyclerView>(gg.elvenix.R.id.list)?.takeIf { it.childCount > 0 } }
        val placement = ViewModelProviderHolder.getViewModelProvider().gamesViewModel.placementLiveData.value
        println("Offerwall of placement main-placement, header image ${placement?.headerImageUrl}, ${list.adapter?.itemCount} rows:")
        // Each position is scrolled to first, because findViewByPosition returns null for rows
        // that are not laid out.
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(i)
            val row = waitFor { list.layoutManager?.findViewByPosition(i) }
            val texts = mutableListOf<String>()
            collectTexts(row, texts)
            println("  row $i: ${texts.joinToString(" | ")}")
        }
        backend.shutdown()
    }

    /**
     * Walks the tree depth first in child order. An INVISIBLE or GONE view skips its whole
     * subtree, and blank texts are dropped.
     */
    private fun collectTexts(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }

    /**
     * Makes up to 200 tries. Each try idles the main looper so posted work and LiveData updates
     * run, then returns the first non-null result. With a 50 ms sleep between tries, that is about
     * 10 s of sleep before the error.
     */
    private fun <T> waitFor(get: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(50)
        }
        error("timed out")
    }
}
