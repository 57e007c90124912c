/*
 * Starts the host adapter's auto-scroll timer when the watched RecyclerView attaches, scheduling
 * AutoSlideTask on the recycler with no delay and a 4000 ms period.
 */
package elvenix.offers.groups

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.widgets.AutoSlideTask
import java.util.Timer

class AutoScrollAttachListener(
    private val view: RecyclerView,
    private val host: OfferGroupAdapter,
    private val recyclerView: RecyclerView
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // Removing itself first makes this fire once, so a later re-attach schedules nothing.
        this.view.removeOnAttachStateChangeListener(this)
        host.scrollTimer = Timer()
        host.scrollTimer?.schedule(
            AutoSlideTask(
                recyclerView
            ), 0, 4000
        )
    }

    override fun onViewDetachedFromWindow(view: View) {
    }
}
