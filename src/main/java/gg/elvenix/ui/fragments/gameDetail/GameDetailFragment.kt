/*
 * setupUi reads offerKeyId, clickUrl and fromTitle from the arguments, clears the view model's
 * gameDetail, observes it and then requests the offer details. The observer fills the views once
 * the reply is stored. Because gameDetail is set to null before observe, the observer first runs
 * with null and blanks the views instead of showing an earlier value. onResume rebinds the
 * checkpoint rows.
 */
package gg.elvenix.ui.fragments.gameDetail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkpoint.CheckpointAdapter
import app.checkpoint.PermissionRequester
import app.ui.bindings.ShineButtonBinding
import app.widgets.CircleBorderTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import gg.elvenix.R
import gg.elvenix.ViewModelProviderHolder
import gg.elvenix.ui.base.BasePermissionFragment
import gg.elvenix.utils.NavigationUtils
import gg.elvenix.utils.getIOScopeForAPICall
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The offer detail opened from an offer row: the offer's texts, images, its shine button and its
 * visible checkpoints. The subtitle opens the list of all checkpoints.
 */
class GameDetailFragment : BasePermissionFragment<ShineButtonBinding>(), PermissionRequester {

    override val bindingInflater: (LayoutInflater) -> ShineButtonBinding
        get() = ShineButtonBinding::inflate
    val viewModel = ViewModelProviderHolder.getViewModelProvider().gamesDetailViewModel

    override fun setupUi() {
        // A weak reference lets the view model reach this fragment without holding it beyond its
        // life.
        viewModel.reference = WeakReference(this)
        viewModel.gameDetail.value = null
        // Without offerKeyId, setupUi returns before observing or fetching, so the views keep
        // their inflated state.
        val offerKeyId = arguments?.getString("offerKeyId") ?: return
        val clickUrl = arguments?.getString("clickUrl")
        val fromTitle = arguments?.getString("fromTitle")

        // Each emission builds a new adapter and new click listeners, so they always match the
        // latest detail.
        viewModel.gameDetail.observe(viewLifecycleOwner, Observer { detail ->
            binding.titleText.text = detail?.title
            binding.subtitleText.text = detail?.subTitle
            Glide.with(this).load(detail?.cardIconImageUrl)
                .transform(CircleCrop(), CircleBorderTransformation()).into(binding.leadingIcon)
            Glide.with(this).load(detail?.mediaUrl).into(binding.trailingIcon)
            binding.btnShineButton.setText(detail?.offerDetailButtonLabel)
            binding.btnShineButton.setOnClickListener {
                (detail?.clickUrl ?: clickUrl)?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            }

            val adapter = CheckpointAdapter(binding.list.context, this) { openUsageSettings() }
            // Rows come from the view model's visible checkpoints, not straight from
            // detail.checkpoints.
            adapter.items = viewModel.getVisibleCheckpoints()
            binding.list.adapter = adapter
            binding.list.layoutManager = LinearLayoutManager(binding.list.context, RecyclerView.VERTICAL, false)

            binding.subtitleText.setOnClickListener {
                val bundle = Bundle().apply {
                    // The see-all screen gets every checkpoint of the detail. With a null detail
                    // the list is null and the flag is false.
                    putParcelableArrayList("checkPointList", detail?.checkpoints)
                    putBoolean("isPlaytimeHandledByOffer", detail?.isPlaytimeHandledByOffer == true)
                }
                val request = NavigationUtils.navigateToGameDetail(
                    R.id.action_gameDetailFragment_to_checkPointsSeeAllFragment, bundle
                )
                findNavController().navigate(request.navDirections, request.navOptions)
            }
        })

        // The request runs through getIOScopeForAPICall, and the result is stored on Main because
        // LiveData.value must be set on the main thread. A failed response or empty body leaves
        // gameDetail null.
        viewModel.getIOScopeForAPICall {
            val response = viewModel.apiRepository.apiService.getOfferDetails(offerKeyId, fromTitle.orEmpty())
            withContext(Dispatchers.Main) {
                if (response.isSuccessful && response.body() != null) {
                    viewModel.gameDetail.value = response.body()?.gameDetailData
                }
            }
        }
    }

    override fun requestPermissions() {

    }

    override fun onResume() {
        super.onResume()
        // Rows are bound again on each resume, so a permit overlay goes once usage access is there.
        binding.list.adapter?.notifyDataSetChanged()
    }
}
