/*
 * Loads placement details from the API service inside getIOScopeForAPICall and publishes them
 * through placementLiveData on the main thread. It also sends a fixed bonus coin amount for a user
 * key.
 */
package gg.elvenix.ui.fragments.games

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.network.ApiRepository
import gg.elvenix.data.model.response.Placement
import gg.elvenix.utils.getIOScopeForAPICall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import viewmodel.base.WeakReferenceViewModel

class GamesViewModel(private val apiRepository: ApiRepository) : WeakReferenceViewModel() {

    /**
     * Stays null until the first successful load.
     */
    val placementLiveData = MutableLiveData<Placement?>(null)

    fun getPlacementDetailsByPlacementId(placementId: String, onComplete: (() -> Unit)?, onError: (() -> Unit)? = null) {
        getApiErrorReceiver()
        getIOScopeForAPICall(onError) {
            val response = apiRepository.apiService.getPlacementDetails(placementId)
            // LiveData.value may only be set on the main thread, so the response is handled after
            // switching to Dispatchers.Main.
            withContext(Dispatchers.Main) {
                if (response.isSuccessful && response.body() != null) {
                    placementLiveData.value = response.body()?.placement
                    onComplete?.invoke()
                } else {
                    // A failed or empty response is only logged, and onComplete is not called.
                    Log.e("getDashboardData", "error")
                }
                getApiErrorReceiver()
            }
        }
    }

    fun giveBonusCoinToUserKeyId(userKeyId: String) {
        // Every call sends this same amount, and the response is not read.
        val coins = 500

        getIOScopeForAPICall {
            apiRepository.apiService.addBonusCoin(userKeyId, coins)
        }
    }
}
