/*
 * Stops the host adapter's auto-scroll timer once the watched RecyclerView detaches, cancelling it
 * and clearing the field; the listener removes itself, so it fires once.
 */
package elvenix.offers.groups

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TimerDetachListener(private val view: RecyclerView, private val host: OfferGroupAdapter) : View.OnAttachStateChangeListener{
    override fun onViewAttachedToWindow(view: View) {
    }

    override fun onViewDetachedFromWindow(view: View) {
        this.view.removeOnAttachStateChangeListener(this)
        host.scrollTimer?.cancel()
        host.scrollTimer = null
    }
}
