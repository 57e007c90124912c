/*
 * Wraps ApiService and exposes some of its endpoints as suspend functions that return the raw
 * Retrofit Response, so callers check status and body themselves. sendPlaytime instead returns a
 * cold Flow.
 */
package app.network

import gg.elvenix.SendPlaytimeRequest
import gg.elvenix.data.model.BaseResponse
import gg.elvenix.data.model.request.GuestLoginRequest
import gg.elvenix.data.model.request.PlayTimeEventsRequest
import gg.elvenix.data.model.response.ClaimResponse
import gg.elvenix.data.model.response.GetClaimsResponse
import gg.elvenix.data.model.response.LoginResponse
import gg.elvenix.data.model.response.SystemTimeResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class ApiRepository(
    val apiService: ApiService
) {
    suspend fun getSystemTime(): Response<SystemTimeResponse> = apiService.getServerTime()

    /**
     * A null lastClaimDate makes Retrofit leave the date query parameter out of the URL.
     */
    suspend fun getClaimsHistory(lastClaimDate: Long?): Response<GetClaimsResponse> =
        apiService.getClaimsHistoryByDate(lastClaimDate)

    suspend fun guestLogin(request: GuestLoginRequest): Response<LoginResponse> = apiService.guestLogin(request)

    /**
     * Refresh takes the same request type as guest login but posts it to login/refreshToken.
     */
    suspend fun refreshGuestLogin(request: GuestLoginRequest): Response<LoginResponse> = apiService.refreshToken(request)

    suspend fun sendPlayTimeEvents(request: PlayTimeEventsRequest?): Response<ClaimResponse> =
        apiService.sendPlaytimeEvents(request)

    /**
     * The request runs only when the Flow is collected, and runs again on every collection. An
     * exception from the call reaches the collector.
     */
    fun sendPlaytime(request: SendPlaytimeRequest): Flow<Response<BaseResponse>> = flow {
        emit(apiService.sendPlaytime(request))
    }
}
