package app.widgets

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.TimerTask

/**
 * Runs on a Timer thread; each run moves the list one item on, on the main thread, and wraps from
 * the last item to the first.
 */
class AutoSlideTask(private val recyclerView: RecyclerView) : TimerTask() {
    override fun run() {
        recyclerView.post {
            val count = recyclerView.adapter?.itemCount ?: 0
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            if (count == 0 || layoutManager == null) return@post
            val next = layoutManager.findFirstCompletelyVisibleItemPosition() + 1
            recyclerView.smoothScrollToPosition(if (next in 1 until count) next else 0)
        }
    }
}
