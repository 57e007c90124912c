/*
 * Sends the recorded per-package play times to the server and reports the resulting claim. A
 * server time request comes first. Its value seeds a generated id for each event. On a failed or
 * empty time response, onFailure runs and nothing is sent. The outcome of the send is delivered on
 * the main thread.
 */
package gg.elvenix

import android.util.Log
import app.di.PlaytimeGameModel
import app.widgets.RandomIdGenerator
import gg.elvenix.data.model.response.Claim
import gg.elvenix.data.model.response.ClaimResponse
import gg.elvenix.data.model.response.SystemTimeResponse
import gg.elvenix.data.model.request.PlayTimeEventsRequest
import gg.elvenix.data.model.request.SendPlayTimeEventRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

internal class PlayTimeEventsSender(private val viewModel: PlaytimeTracker, private val playTimeEvents: List<PlaytimeGameModel>?, private val onFailure: () -> Unit, private val onSuccess: (Claim?) -> Unit) {
    suspend operator fun invoke() {
        val systemTimeResponse: Response<SystemTimeResponse> =
            viewModel.apiRepository.getSystemTime()

        // Returning here means every id generated below gets a non-null server time.
        if (!systemTimeResponse.isSuccessful || systemTimeResponse.body()?.systemTime == null) {
            onFailure()
            Log.e("getSystemTime","error")
            return
        }

        // Play time is converted from milliseconds to seconds; empty entries are dropped
        val mappedPlayTimeEvents = playTimeEvents?.map{
            // Division happens before filtering, so 4500 ms becomes 4 and 900 ms becomes 0 and is
            // dropped; a null playTime counts as 0.
            SendPlayTimeEventRequest((it.playTime ?: 0)/1000, it.packageName, RandomIdGenerator.generateSuffixedId(systemTimeResponse.body()?.systemTime)) }?.filter {
            (it.playTime ?: 0) > 0
        }

        // When playTimeEvents is null, playTimes is sent as null rather than an empty list.
        val request = PlayTimeEventsRequest(playTimes = mappedPlayTimeEvents)

        val claimResponse: Response<ClaimResponse> =
            viewModel.apiRepository.sendPlayTimeEvents(request)

        withContext(Dispatchers.Main) {
            if (claimResponse.isSuccessful) {
                // Plain let, not ?.let, so onSuccess runs even when the body or claim is absent,
                // receiving null.
                claimResponse.body()?.claim.let{
                    onSuccess(it)
                }
            } else {
                onFailure()
                Log.e("sendPlayTimeEvent","error")
            }
        }
    }
}
