package app.network

import gg.elvenix.data.model.response.GetClaimsResponse
import gg.elvenix.data.model.response.SystemTimeResponse
import retrofit2.Response

class ApiRepository(
    private val apiService: ApiService
) {
    suspend fun getSystemTime(): Response<SystemTimeResponse> = apiService.getServerTime()

    /**
     * A null lastClaimDate is passed through, and Retrofit then leaves the date query parameter
     * out entirely.
     */
    suspend fun getClaimsHistory(lastClaimDate: Long?): Response<GetClaimsResponse> =
        apiService.getClaimsHistoryByDate(lastClaimDate)
}
