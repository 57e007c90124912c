/*
 * Shows the full list of checkpoints passed in the fragment's arguments, with the first incomplete
 * one shown in a header above it. setupUi loads the list into the view model, picks the current
 * checkpoint and observes both values. The header observer fills the title, subtitle, circular
 * icon and progress bar, and the list observer rebuilds the RecyclerView.
 * setupCheckPointRecyclerView drops hidden blocked checkpoints, then refills the existing
 * CheckpointAdapter or creates one on first use. The adapter calls back to this fragment as its
 * PermissionRequester, and its permit-and-earn action opens usage settings.
 */
package gg.elvenix.ui.fragments.gameDetail.checkPointsSeeAll

import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkpoint.CheckpointAdapter
import app.checkpoint.PermissionRequester
import app.ui.bindings.NestedScrollBinding
import app.widgets.CircleBorderTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import gg.elvenix.ViewModelProviderHolder
import gg.elvenix.data.model.response.CheckPoint
import gg.elvenix.ui.base.BasePermissionFragment
import gg.elvenix.ui.fragments.gameDetail.BlockageType
import java.lang.ref.WeakReference

class CheckPointsSeeAllFragment :
    BasePermissionFragment<NestedScrollBinding>(), PermissionRequester {
    companion object {
        var onePositiveTIme = 0
    }

    override val bindingInflater: (LayoutInflater) -> NestedScrollBinding
        get() = NestedScrollBinding::inflate
    /**
     * Obtained from the holder when the fragment is constructed, before any view exists.
     */
    val viewModel = ViewModelProviderHolder.getViewModelProvider().checkPointsSeeAllViewModel
    override fun setupUi() {

        // A weak reference lets the view model reach this fragment without keeping it alive after
        // it is destroyed.
        viewModel.reference = WeakReference(this)

        // With no arguments this becomes null, so the current checkpoint is null and the list is
        // empty.
        viewModel.checkpoints.value =
            arguments?.getParcelableArrayList("checkPointList")
        arguments?.getBoolean("isPlaytimeHandledByOffer")

        // The current checkpoint is the first one not yet completed
        viewModel.currentCheckpoint.value =
            viewModel.checkpoints.value?.firstOrNull {
                !it.isCompleted()
            }

        viewModel.currentCheckpoint.observe(this, Observer {
            binding.apply {
                titleText.text = it?.title
                subtitleText.text = it?.subtitle

                // A null checkpoint, such as when every checkpoint is completed, hides the header.
                container.isVisible = it != null

                // The icon load is skipped while the fragment has no context.
                context?.let { ctx ->
                    Glide.with(ctx)
                        .load(it?.iconUrl)
                        .transform(
                            CircleCrop(),
                            CircleBorderTransformation()
                        )
                        .into(icon)
                }

                // With no checkpoint, the progress bar resets to 0.
                progress.progress = it?.viewProgress ?: 0

            }
        })

        viewModel.checkpoints.observe(this, Observer {

            setupCheckPointRecyclerView()
        })


    }

    fun setupCheckPointRecyclerView() {

        // Update RecyclerView
        binding.recyclerView?.let { rvCheckpoints ->
            val adapter = rvCheckpoints.adapter


            // Blocked checkpoints of the hidden type are not listed
            val filtered = viewModel.checkpoints.value?.filter { checkpoint ->
                !(checkpoint.isBlocked == true &&
                        checkpoint.blockageType == BlockageType.HIDDEN.toString())
            } ?: emptyList()

            // The adapter and layout manager are reused after the first call, so later calls only
            // swap the items. For example, if the list is [A blocked with type HIDDEN, B], only B
            // is shown.
            if (adapter is CheckpointAdapter) {
                adapter.items.clear()
                adapter.items = ArrayList(filtered)
                adapter.notifyDataSetChanged()
            } else {
                val newAdapter = CheckpointAdapter(
                    context = rvCheckpoints.context,
                    listener = this,
                    onPermitAndEarnClicked = { openUsageSettings() }
                )
                newAdapter.items.clear()
                newAdapter.items = ArrayList(filtered)
                newAdapter.notifyDataSetChanged()

                rvCheckpoints.adapter = newAdapter
                // The layout manager is set only when the adapter is first created.
                rvCheckpoints.layoutManager =
                    LinearLayoutManager(rvCheckpoints.context, RecyclerView.VERTICAL, false)
            }
        }

    }

    override fun requestPermissions() {

    }

    override fun onResume() {
        super.onResume()
        // The list is rebuilt each time the fragment resumes, not only when checkpoints change.
        setupCheckPointRecyclerView()
    }
}
