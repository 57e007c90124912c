/*
 * Shows a list of checkpoints in a RecyclerView, choosing a header-style row, a footer-style row
 * or a blank row from the type code each item reports. For header rows, onBindViewHolder runs
 * bindCountProgress before bindLockState, and then the unlocked non-count step, so later steps can
 * override visibility and background set earlier. Footer rows bind themselves through their
 * holder. A locked row's top area opens a dialog explaining the lock, and an unlocked row's top
 * area calls onPermitAndEarnClicked.
 */
package app.checkpoint

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.ui.bindings.DetailFooterBinding
import app.ui.bindings.DetailHeaderBinding
import app.ui.bindings.EmptyLayoutBinding
import app.widgets.CircleBorderTransformation
import app.widgets.CompactNumberFormatter
import app.widgets.LockedCheckpointDialog
import app.widgets.UsageAccessChecker
import gg.elvenix.R
import gg.elvenix.data.model.response.CheckPoint
import gg.elvenix.data.model.response.CheckpointViewType
import elvenix.offers.groups.BlankViewHolder

class CheckpointAdapter(
    val context: Context,
    val listener: PermissionRequester,
    val onPermitAndEarnClicked: () -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both getItemViewType and onBindViewHolder index this list by position, so after replacing or
     * editing it the RecyclerView must be notified, and the adapter does not do that itself.
     */
    var items = ArrayList<CheckPoint>()

    fun bindCountProgress(
        point: CheckPoint,
        progress: ProgressBar,
        topLayout: ConstraintLayout,
        subtitleText: TextView
    ) {
        // A null isCountBased counts as not count-based. These rows only hide the subtitle,
        // leaving the background and progress bar to the later binding steps.
        if (point.isCountBased != true || point.targetCount == null) {
            subtitleText.visibility = View.GONE
            return
        }

        // Any exception here is logged under the adapter's tag instead of stopping the rest of the
        // row binding.
        runCatching {
            topLayout.setBackgroundResource(R.drawable.bg_count_based_checkpoint)

            // A target of -1 means the count has no upper limit
            val isUnlimited = point.targetCount == -1.0

            progress.isVisible = !isUnlimited
            subtitleText.visibility = View.VISIBLE

            val current = point.currentCount?.toInt() ?: 0
            // The count is truncated, not rounded: currentCount 3.7 with targetCount 10.0 shows "3
            // / 10", and with targetCount -1.0 it shows "3 / ∞".
            val target = if (isUnlimited) "\u221e" else point.targetCount!!.toInt()

            subtitleText.text = "$current / $target"

        }.onFailure {
            Log.e("CheckpointAdapter", it.message, it)
        }
    }

    /* ---------- RecyclerView ---------- */

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The header layout is picked when the code equals LEVEL's order value and the footer
        // layout when it equals TIME_BASED's ordinal. Any other code from getItemViewType gets an
        // empty layout.
        return when (viewType) {

            CheckpointViewType.LEVEL.order -> {
                val binding = DetailHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CheckPointItemViewHolder(this, binding)
            }

            CheckpointViewType.TIME_BASED.ordinal -> {
                val binding = DetailFooterBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                CheckPointViewHolder(this, binding)
            }

            else -> {
                val binding = EmptyLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                BlankViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items[position]

        when (holder) {

            is CheckPointItemViewHolder -> {
                // The last row hides its divider.
                val isLast = position == items.lastIndex

                // An exception partway through leaves the row partly bound and is only printed.
                try {

                    with(holder.binding) {

                        /* ---------- Bind texts ---------- */
                        titleBottomText.text = data.title
                        detailText.text = data.subtitle

                        Glide.with(context)
                            .load(data.iconUrl)
                            .transform(CircleCrop(), CircleBorderTransformation())
                            .into(iconEnd)

                        /* ---------- Layout configuration ---------- */
                        val isLinear =
                            data.isCountBased != true && data.targetValue == 1.0

                        // isLinear means not count-based and targetValue exactly 1.0, for example
                        // a single-step checkpoint. Such a row hides the progress bar and shows
                        // the bottom area until it is completed, whereas targetValue 5.0 keeps the
                        // bar.
                        progress.isGone = isLinear
                        bottom.isVisible =
                            isLinear && !data.isCompleted()

                        /* ---------- Count-based handling ---------- */
                        holder.adapter.bindCountProgress(data, progress, top, subtitleText)

                        /* ---------- Lock state handling ---------- */
                        holder.adapter.bindLockState(
                            data,
                            premiumLottieView,
                            progress,
                            top,
                            null
                        )

                        /* ---------- Unlocked, non-count-based state ---------- */
                        if (data.isBlocked != true && data.isCountBased != true) {
                            // Only unlocked, non-count rows get here. Count-based rows keep the
                            // drawable from bindCountProgress, and locked rows keep the locked
                            // drawable and hidden progress bar from bindLockState.
                            progress.isVisible = !isLinear
                            top.setBackgroundColor(
                                ContextCompat.getColor(holder.adapter.context, R.color.white)
                            )
                        }

                        /* ---------- Reward display ---------- */
                        holder.bindRewardText(data, context)

                        /* ---------- Divider ---------- */
                        divider.isVisible = !isLast

                        /* ---------- Progress value ---------- */
                        progress.progress = data.viewProgress
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            is CheckPointViewHolder -> {
                val isLast = position == items.lastIndex
                // The footer holder does its own binding and gets isLast so it can treat the final
                // row differently.
                holder.bind(data, context, isLast)
            }
        }
    }


    override fun getItemViewType(position: Int): Int {
        // This code must match one of the codes tested in onCreateViewHolder, otherwise the row is
        // blank.
        return items[position].checkpointType.order
    }

    override fun getItemCount(): Int = items.size

    fun bindLockState(
        data: CheckPoint,
        animation: LottieAnimationView,
        progress: ProgressBar,
        topLayout: ConstraintLayout,
        bottomLayout: ConstraintLayout?
    ) {
        // A null isBlocked is treated as unlocked. Both branches replace the top layout's click
        // listener, so a recycled row never keeps the previous item's action.
        if (data.isBlocked == true) {
            runCatching {
                animation.visibility = View.VISIBLE
                progress.visibility = View.GONE
                bottomLayout?.visibility = View.GONE
                topLayout.setBackgroundResource(R.drawable.bg_locked_checkpoint)

                topLayout.setOnClickListener { showDetailsDialog(this, data, it) }
            }
        } else {
            animation.visibility = View.GONE
            // The bottom area appears only while usage-stats permission is missing. The header
            // rows pass null here, so this affects only callers that supply a layout.
            bottomLayout?.isVisible = !UsageAccessChecker.hasUsageStatsPermission(context)

            topLayout.setOnClickListener { onPermitAndEarnClick(this, it) }
        }
    }

    /**
     * The dialog is built entirely from the checkpoint's fields, and blockedReasonText becomes the
     * shown rule.
     */
    private fun showDetailsDialog(adapter: CheckpointAdapter, data: CheckPoint, view: View?) {
        val dialog = LockedCheckpointDialog(
            adapter.context,
            iconUrl = data.iconUrl,
            title = data.title,
            subtitle = data.subtitle,
            rule = data.blockedReasonText
        )
        dialog.show()
    }

    private fun onPermitAndEarnClick(adapter: CheckpointAdapter, view: View?) {
        adapter.onPermitAndEarnClicked()
    }
}
