/*
 * Fills one progress-banner row from an Offer: the icon, the card and action-button colours, the
 * texts, the progress bar and the current and target checkpoint numbers. It then sets a click
 * listener that forwards the offer's action and clickUrl with a null screen name and title.
 * Everything runs inside one try, so a throw stops the remaining steps for that row and is not
 * rethrown.
 */
package offers

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.ProgressStatsBinding
import app.widgets.DeviceUtils
import com.bumptech.glide.Glide
import elvenix.offers.groups.Marker
import gg.elvenix.R
import gg.elvenix.data.model.response.Offer
import gg.elvenix.ui.fragments.games.GamesFragment

class ProgressBannerHolder(
    private val adapter: ProgressBannerAdapter,
    private val binding: ProgressStatsBinding
) : RecyclerView.ViewHolder(binding.rootLayout) {

    fun bind(offer: Offer, context: Context, clickListener: Marker?) {
        try {
            Glide.with(context)
                .load(offer.cardIconImageUrl)
                .into(binding.iconImage)

            // Only the card colour has a null or empty check, falling back to transparent. The
            // other colours always get a # prefix.
            if (offer.cardBackgroundColor.isNullOrEmpty()) {
                binding.innerCardView.setCardBackgroundColor(
                    ContextCompat.getColor(context, R.color.transparent)
                )
            } else {
                binding.innerCardView.setCardBackgroundColor(
                    DeviceUtils.parseColorOrDefault("#${offer.cardBackgroundColor}")
                )
            }

            binding.titleText.text = offer.title
            binding.subtitleText.text = offer.subtitle

            binding.cardView.setCardBackgroundColor(
                DeviceUtils.parseColorOrDefault("#${offer.actionButtonBackgroundColor}")
            )
            binding.primaryText.text = offer.actionButtonTitle
            binding.primaryText.setTextColor(
                DeviceUtils.parseColorOrDefault("#${offer.actionButtonTextColor}")
            )

            binding.progressBar.progress = offer.getViewProgress()

            // A null checkpoint value shows as 0, and toInt truncates toward zero, so 12.7
            // displays as "12".
            binding.tertiaryText.text =
                (offer.currentValueOfClosestToFinishCheckpoint ?: 0.0).toInt().toString()

            binding.secondaryText.text =
                (offer.targetValueOfClosestToFinishCheckpoint ?: 0.0).toInt().toString()

            // The listener is installed even when clickListener is null, and clicks then do
            // nothing.
            binding.rootLayout.setOnClickListener {
                if (clickListener != null) {
                    (clickListener as GamesFragment).handleDeepLink(
                        offer.action,
                        offer.clickUrl,
                        null,
                        null
                    )
                }
            }
        } catch (e: Exception) {

        }
    }
}
