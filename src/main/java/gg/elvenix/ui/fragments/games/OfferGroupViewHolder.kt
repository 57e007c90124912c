/*
 * Binds one offer group row. It sets the title, fills a horizontal SliderCardAdapter with the
 * group's offers, and auto-scrolls the list with a Timer kept per holder. The adapter and layout
 * manager are created only when the list has no SliderCardAdapter yet, and later binds reuse that
 * adapter. Any exception during binding is printed and not rethrown.
 */
package gg.elvenix.ui.fragments.games

import android.content.Context
import android.view.View
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.HorizontalCardBinding
import app.widgets.AutoSlideTask
import elvenix.offers.groups.Marker
import elvenix.offers.groups.OfferGroupAdapter
import gg.elvenix.data.model.response.OfferGroup
import offers.SliderCardAdapter
import java.util.Timer

class OfferGroupViewHolder(private val groupAdapter: OfferGroupAdapter, private val binding: HorizontalCardBinding) : RecyclerView.ViewHolder(binding.root) {
    // Each slider row keeps its own timer, so other rows' timers are not overwritten.
    private var scrollTimer: Timer? = null

    fun bind(model: OfferGroup, context: Context, clickListener: Marker?) {
        try {
            // A null showTitle counts as false, so the title is hidden.
            binding.tvTitle.visibility = if(model.showTitle == true) View.VISIBLE else View.GONE
            binding.tvTitle.text = model.groupTitle
            val adapter = binding.rvGames.adapter

            // Auto-scroll every 4 seconds while attached, stop when detached. A rebind while
            // attached cancels this row's earlier timer before it starts the next one.
            binding.rvGames.doOnAttach {
                // doOnAttach runs once per call, right away if the list is already attached.
                scrollTimer?.cancel()
                val timer = Timer()
                scrollTimer = timer
                // The task runs first with no delay and then every 4000 ms, on the Timer's own
                // thread rather than the UI thread.
                timer.schedule(AutoSlideTask(binding.rvGames), 0L, 4000L)
            }
            binding.rvGames.doOnDetach {
                scrollTimer?.cancel()
                scrollTimer = null
            }

            if (adapter is SliderCardAdapter) {
                adapter.apply {
                    // Clearing first means a group with null offers leaves the list empty instead
                    // of showing the previous group's offers.
                    offers.clear()
                    model.offers?.let { offers ->
                        this.offers = ArrayList(offers)
                    }
                    notifyDataSetChanged()
                }
            } else {
                val sliderCardAdapter = SliderCardAdapter(context, model.viewStyle?.name, model.groupTitle).apply {
                    offers.clear()
                    model.offers?.let { offers ->
                        this.offers = ArrayList(offers)
                    }
                    notifyDataSetChanged()
                    // The listener is set only here, so a reused adapter keeps the listener from
                    // the bind that created it.
                    this.clickListener = clickListener
                }
                binding.rvGames.adapter = sliderCardAdapter
                binding.rvGames.layoutManager = SliderCardLayoutManager(context)
            }

            SliderCardCleanup(groupAdapter, binding.rvGames)
        } catch (e: Exception) {
            // Steps after the one that threw are skipped for this bind.
            e.printStackTrace()
        }
    }
}
