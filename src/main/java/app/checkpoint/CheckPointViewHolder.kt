/*
 * Binds one checkpoint footer row inside CheckpointAdapter. bind fills the permission banner,
 * click handlers, progress and lock state, title, icon and reward text from a CheckPoint, and
 * relies on adapter helpers for count progress and locking. The help icon opens a Balloon tooltip
 * that closes when tapped.
 */
package app.checkpoint

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.DetailFooterBinding
import app.widgets.CircleBorderTransformation
import app.widgets.CompactNumberFormatter
import app.widgets.UsageAccessChecker
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import gg.elvenix.R
import gg.elvenix.data.model.response.CheckPoint

class CheckPointViewHolder(private val adapter: CheckpointAdapter,
	private val binding: DetailFooterBinding): RecyclerView.ViewHolder(binding.rootLayout) {

	fun bind(model: CheckPoint, context: Context, hideDivider: Boolean) {
		try {
			binding.apply {
				// The banner below the row is shown only while usage-stats access has not been
				// granted.
				bottom.visibility = when{
					!UsageAccessChecker.hasUsageStatsPermission(context) -> View.VISIBLE
					else ->View.GONE
				}

				// Setting a listener makes the banner clickable, so taps on it are consumed here
				// and go no further.
				bottom.setOnClickListener {
					// Do nothing;
				}

				// Asks the listener for permissions, then notifies the adapter.
				infoContainer.setOnClickListener {
					adapter.listener.requestPermissions()
					adapter.onPermitAndEarnClicked()
				}

				iconCenter.setOnClickListener { showHelpTooltip(context, binding, it) }

				// The count and lock binders run first; the block below may then override the
				// progress visibility and top background they set.
				adapter.bindCountProgress(model, progress, top, subtitleText)

				adapter.bindLockState(model, premiumLottieView, progress, top, bottom)

				// A null flag counts as false here, so checkpoints that are neither blocked nor
				// count-based always get a visible bar and a white top.
				if(model.isBlocked != true && model.isCountBased != true){
					progress.visibility = View.VISIBLE
					top.setBackgroundColor(ContextCompat.getColor(adapter.context, R.color.white))
				}

				titleBottomText.text = model.title
				detailText.text = model.subtitle

				Glide.with(context)
					.load(model.iconUrl)
					.transform(CircleCrop(), CircleBorderTransformation())
					.into(iconEnd)

				// Reward text also re-tints the progress bar, so it must run after the binders
				// above that touch the same views.
				bindRewardText(model, context)

				divider.visibility = if (hideDivider) View.GONE else View.VISIBLE
				// The progress value is set last, after visibility and tint are settled.
				progress.progress = model.viewProgress
			}
		} catch (ex: Exception) {
			ex.printStackTrace()
		}
	}

	/**
	 * Uses the same rules as the header's reward binding: completed shows green text, hides the
	 * start icon and tints the bar green; otherwise the text is purple and the bar yellow.
	 */
	fun bindRewardText(checkPoint: CheckPoint, context: Context) {
		binding.titleText.apply {
			text = when {
				checkPoint.isCompleted() -> context.getString(R.string.game_detail_checkpoint_completed)
				checkPoint.coinRewardAmount != 0L && checkPoint.coinRewardAmount != null -> CompactNumberFormatter.formatCompactNumber(checkPoint.coinRewardAmount)
				else -> context.getString(R.string.coin_up_to, CompactNumberFormatter.formatCompactNumber(checkPoint.coinUpToAmount))
			}
			setTextColor(if(checkPoint.isCompleted()) context.getColor(R.color.green_primary) else context.getColor(R.color.purple_dark))
		}

		binding.iconStart.visibility = when{
			checkPoint.isCompleted() -> View.GONE
			else -> View.VISIBLE
		}

		binding.progress.progressTintList = ColorStateList.valueOf(
			if (checkPoint.isCompleted()) context.getColor(R.color.green_primary) else context.getColor(R.color.yellow_primary)
		)
	}

	/**
	 * The tooltip is tied to the context's lifecycle only when that context is a LifecycleOwner;
	 * otherwise null is passed.
	 */
	private fun showHelpTooltip(context: Context, binding: DetailFooterBinding, view: View) {
		val tooltip = Balloon.Builder(context).setArrowSize(10)
			.setArrowOrientation(ArrowOrientation.TOP)
			.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
			.setArrowPosition(0.5f).setWidth(BalloonSizeSpec.WRAP)
			.setHeight(BalloonSizeSpec.WRAP)
			.setTextSize(11f)
			.setCornerRadius(4f)
			.setPadding(8)
			.setText(context.getString(R.string.time_based_checkpoint_tooltip_text))
			.setTextColor(ContextCompat.getColor(context, R.color.grayscale400))
			.setTextIsHtml(true)
			.setBackgroundColor(ContextCompat.getColor(context, R.color.grayscale200))
			.setBalloonAnimation(BalloonAnimation.FADE)
			.setLifecycleOwner(context as? LifecycleOwner)
			.build()
		tooltip.setOnBalloonClickListener { dismissBalloon(tooltip, it) }
		// The tooltip is always anchored below iconCenter, whichever view was passed in.
		tooltip.showAlignBottom(binding.iconCenter)
	}

	private fun dismissBalloon(balloon: Balloon, view: View) {
		balloon.dismiss()
	}
}
