/*
 * Fetches claims made since the last stored check and hands them to the callback. A server time
 * request comes first and seeds the stored check time on the first run. After a successful claims
 * request, the next check time is moved forward. Stored preferences are updated and the callback
 * runs on the main thread.
 */
package gg.elvenix

import android.util.Log
import gg.elvenix.data.model.response.Claim
import gg.elvenix.data.model.response.GetClaimsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal class ClaimsLoader(
    private val viewModel: PlaytimeTracker,
    private val callback: (ArrayList<Claim>) -> Unit
) {
    suspend operator fun invoke(){
        val systemTimeResponse = viewModel.apiRepository.getSystemTime()
        Log.d("getClaims", "System time : ${systemTimeResponse.body()?.systemTime}")
        if(!systemTimeResponse.isSuccessful) {
            Log.e("getClaims","systemTimeError")
            return
        }
        // -1 marks that no check has been made yet. If the time body is null, the value stays -1.
        if (viewModel.prefManager.lastClaimHistoryCheck == -1L) {
            Log.d("getClaims","prefManager.lastClaimHistoryCheck is -1, setting to System time : ${systemTimeResponse.body()?.systemTime}")
            viewModel.prefManager.lastClaimHistoryCheck = systemTimeResponse.body()?.systemTime ?: -1
        }
        Log.d("getClaims","LastClaimHistoryBefore : ${viewModel.prefManager.lastClaimHistoryCheck}")
        val response: Response<GetClaimsResponse> =
            viewModel.apiRepository.getClaimsHistory(viewModel.prefManager.lastClaimHistoryCheck)
        // Only the preference write and the callback run on Main; both network calls above run in
        // the caller's context.
        withContext(Dispatchers.Main) {
            if (response.isSuccessful) {
                // The next check time is the earlier server time plus playtimeLimit, so 1000 with
                // a limit of 60 stores 1060. A null time stores -1.
                viewModel.prefManager.lastClaimHistoryCheck = systemTimeResponse.body()?.systemTime?.let {
                    viewModel.playtimeLimit +
                            it
                } ?: -1

                Log.d("getClaims","LastClaimHistoryAfter : ${viewModel.prefManager.lastClaimHistoryCheck}")

                // The callback is skipped when the body or its claims list is null.
                response.body()?.claims?.let {
                    Log.d("getClaims", "Claims : $it")
                    callback(it)
                }
            } else {
                Log.e("getClaims","error")
            }

        }
    }
}
