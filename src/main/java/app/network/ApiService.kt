/*
 * Declares the HTTP endpoints as a Retrofit interface; Retrofit builds the implementation and
 * resolves each relative path against the client's base URL. Every method is a suspend function
 * returning Response, so a non-2xx status does not throw from Retrofit itself. The OkHttp
 * interceptors can still throw before the response arrives.
 */
package app.network

import gg.elvenix.SendPlaytimeRequest
import gg.elvenix.data.model.BaseResponse
import gg.elvenix.data.model.request.ConsumeClaimRequest
import gg.elvenix.data.model.request.GuestLoginRequest
import gg.elvenix.data.model.request.PlayTimeEventsRequest
import gg.elvenix.data.model.response.ClaimResponse
import gg.elvenix.data.model.response.GetClaimsResponse
import gg.elvenix.data.model.response.LoginResponse
import gg.elvenix.data.model.response.OfferDetailResponse
import gg.elvenix.data.model.response.PlacementResponse
import gg.elvenix.data.model.response.SystemTimeResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {
    /**
     * placementId is URL-encoded into the path segment.
     */
    @GET("offer/placementDetails/{placementId}")
    suspend fun getPlacementDetails(
        @Path("placementId") placementId: String
    ): Response<PlacementResponse>

    @POST("login/guest")
    suspend fun guestLogin(
        @Body request: GuestLoginRequest
    ): Response<LoginResponse>

    @POST("login/refreshToken")
    suspend fun refreshToken(
        @Body request: GuestLoginRequest
    ): Response<LoginResponse>

    /**
     * A null date leaves the query parameter out entirely.
     */
    @GET("offer/claims/history/byDate")
    suspend fun getClaimsHistoryByDate(
        @Query("date") lastClaimDate: Long?
    ): Response<GetClaimsResponse>

    /**
     * offerKeyId fills the path segment, and offerGroupTitle is URL-encoded as a query parameter.
     */
    @GET("offer/details/{offerKeyId}")
    suspend fun getOfferDetails(
        @Path("offerKeyId") offerKeyId: String,
        @Query("offerGroupTitle") offerGroupTitle: String
    ): Response<OfferDetailResponse>

    /**
     * The path contains encPlaytimeEvents, which RequestEncryptInterceptor matches, so this body
     * is encrypted before it is sent.
     */
    @POST("encPlaytimeEvents")
    suspend fun sendPlaytimeEvents(
        @Body request: PlayTimeEventsRequest?
    ): Response<ClaimResponse>

    @GET("dev/getSystemTime")
    suspend fun getServerTime(): Response<SystemTimeResponse>

    /**
     * Both values travel as query parameters with no request body, and the response body is read
     * as untyped Any?.
     */
    @POST("dashboard/bonusCoin")
    suspend fun addBonusCoin(
        @Query("userKeyId") userKeyId: String,
        @Query("rewardCoinAmount") rewardCoinAmount: Int
    ): Response<Any?>

    @POST("offer/sendPlaytime")
    suspend fun sendPlaytime(
        @Body request: SendPlaytimeRequest
    ): Response<BaseResponse>

    @POST("offer/claims/consume")
    suspend fun consumeClaim(
        @Body request: ConsumeClaimRequest
    ): Response<BaseResponse>
}
