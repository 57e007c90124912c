/*
 * Fills one slider row from an Offer and wires its click. bind sets the card and action-button
 * colours, the texts and two images from the offer's fields. It then installs a click listener
 * that forwards the offer's action and clickUrl together with the adapter's screenName and
 * screenTitle. All steps run inside one try, so a throw part-way leaves the rest of the row unset
 * for that bind, including the click listener.
 */
package offers

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.DualImageBinding
import app.widgets.DeviceUtils
import com.bumptech.glide.Glide
import elvenix.offers.groups.Marker
import gg.elvenix.R
import gg.elvenix.data.model.response.Offer
import gg.elvenix.ui.fragments.games.GamesFragment

class HorizontalSliderHolder(
    private val adapter: HorizontalSliderAdapter,
    private val binding: DualImageBinding
) : RecyclerView.ViewHolder(binding.rootLayout) {

    fun bind(model: Offer, context: Context, clickListener: Marker?) {

        try {
            // A null or empty card colour falls back to the transparent colour resource. Otherwise
            // the value gets a leading #, so "FF8800" becomes "#FF8800".
            if (model.cardBackgroundColor.isNullOrEmpty()) {
                binding.innerCardView.setCardBackgroundColor(
                    ContextCompat.getColor(context, R.color.transparent)
                )
            } else {
                binding.innerCardView.setCardBackgroundColor(
                    DeviceUtils.parseColorOrDefault("#${model.cardBackgroundColor}")
                )
            }

            binding.tertiaryText.text = model.title
            binding.secondaryText.text = model.subtitle

            // The action-button colours have no empty check and are always prefixed with # before
            // parsing.
            binding.cardView.setCardBackgroundColor(
                DeviceUtils.parseColorOrDefault("#${model.actionButtonBackgroundColor}")
            )
            binding.primaryText.text = model.actionButtonTitle
            binding.primaryText.setTextColor(
                DeviceUtils.parseColorOrDefault("#${model.actionButtonTextColor}")
            )

            // The Glide loads start on every bind, so a recycled row loads the new offer's images
            // into the same views, replacing any earlier request on them.
            Glide.with(context)
                .load(model.cardIconImageUrl)
                .into(binding.secondIcon)

            Glide.with(context)
                .load(model.cardLabelIconUrl)
                .into(binding.iconImage)

            // The lambda runs on click, outside the try above. clickListener must then be a
            // GamesFragment, and screenName and screenTitle are read from the adapter at that
            // moment, not at bind time.
            binding.rootLayout.setOnClickListener {
                if (clickListener != null) {
                    (clickListener as GamesFragment).handleDeepLink(
                        model.action,
                        model.clickUrl,
                        adapter.screenName,
                        adapter.screenTitle
                    )
                }
            }

        } catch (e: Exception) {
        }
    }
}
