/*
 * Holds the selected game's detail and derives which of its checkpoints to display.
 * getVisibleCheckpoints returns a new list each call and yields an empty list when no detail is
 * loaded.
 */
package app.checkpoint

import androidx.lifecycle.MutableLiveData
import app.network.ApiRepository
import gg.elvenix.data.model.response.CheckPoint
import gg.elvenix.data.model.response.GameDetail
import gg.elvenix.ui.fragments.gameDetail.BlockageType
import viewmodel.base.WeakReferenceViewModel

class CheckpointViewModel(
    val apiRepository: ApiRepository
) : WeakReferenceViewModel() {

    val gameDetail = MutableLiveData<GameDetail?>(null)
    val checkpointsData = MutableLiveData<Any?>(null)
    val loadingState = MutableLiveData<Any?>(null)

    var selectedGameId: String? = null
    var selectedGameName: String? = null


    fun getVisibleCheckpoints(): ArrayList<CheckPoint> {
        return gameDetail.value?.checkpoints
            ?.filter { !it.isCompleted() }
            ?.flatMap { checkpoint ->
                when {
                    // A null isBlocked counts as unblocked, and blockageType is compared against
                    // the enum's string form. A blocked checkpoint with any other blockage type
                    // stays visible.
                    checkpoint.isBlocked ?:false &&
                            checkpoint.blockageType == BlockageType.HIDDEN.toString() -> emptyList()
                    else -> listOf(checkpoint)
                }
            }
            .orEmpty().toCollection(ArrayList<CheckPoint>())

    }
}
