/*
 * Binds a checkpoint's reward line in a detail header: the title text and its colour, the start
 * icon and the progress tint all depend on whether the checkpoint is completed.
 */
package app.checkpoint

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.DetailHeaderBinding
import app.widgets.CompactNumberFormatter
import gg.elvenix.R
import gg.elvenix.data.model.response.CheckPoint

class CheckPointItemViewHolder(val adapter: CheckpointAdapter,
	val binding: DetailHeaderBinding): RecyclerView.ViewHolder(binding.rootLayout) {

	fun bindRewardText(checkPoint: CheckPoint, context: Context) {
		binding.titleText.apply {
			text = when {
				checkPoint.isCompleted() -> context.getString(R.string.game_detail_checkpoint_completed)
				// The order of checks decides the text: completion always wins; otherwise a
				// non-null, non-zero coin reward is shown in compact form; a null or zero reward
				// falls through to the "up to" string built from coinUpToAmount.
				checkPoint.coinRewardAmount != 0L && checkPoint.coinRewardAmount != null -> CompactNumberFormatter.formatCompactNumber(checkPoint.coinRewardAmount)
				else -> {
					context.getString(R.string.coin_up_to, CompactNumberFormatter.formatCompactNumber(checkPoint.coinUpToAmount))
				}
			}
			setTextColor(if(checkPoint.isCompleted()) context.getColor(R.color.green_primary)  else context.getColor(R.color.purple_dark))
		}

		// The start icon is hidden only once the checkpoint is completed.
		binding.iconStart.visibility = if (checkPoint.isCompleted()) View.GONE else View.VISIBLE

		binding.progress.progressTintList = ColorStateList.valueOf(
			if(checkPoint.isCompleted()) context.getColor(R.color.green_primary)  else context.getColor(R.color.yellow_primary)
		)
	}
}
