package gg.elvenix

import android.util.Log
import gg.elvenix.data.api.CommonException
import gg.elvenix.data.model.DeviceInfo
import gg.elvenix.data.model.Profile
import gg.elvenix.data.model.request.GuestLoginRequest
import gg.elvenix.data.model.response.LoginResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.PrefManager
import retrofit2.Response

internal class PartnerInfoLoader(
    private val prefManager: PrefManager,
    private val viewModel: PlaytimeTracker,
    private val deviceInfo: DeviceInfo,
    private val callback: (String?) -> Unit
) {
    suspend operator fun invoke() {
        try {
            val response: Response<LoginResponse>
            // A stored token is refreshed, otherwise a new guest login is made
            if(prefManager.jwtToken.isNotEmpty()) {
                response = viewModel.apiRepository.refreshGuestLogin(
                    GuestLoginRequest(deviceInfo)
                )
            }
            else{
                response = viewModel.apiRepository.guestLogin(
                    GuestLoginRequest(deviceInfo)
                )
            }

            withContext(Dispatchers.Main) {
                // A successful reply still counts as a failure unless it carries a non-empty
                // token.
                if (response.isSuccessful && response.body() != null && !response.body()?.loginData?.token.isNullOrEmpty()) {
                    Profile.profileData = response.body()?.loginData?.user
                    Log.d("Richie","${Profile.profileData}")
                    // The token is saved before callback(null), so callers are told of success
                    // only after it is stored.
                    prefManager.jwtToken = response.body()?.loginData?.token?:""
                    callback(null)
                    viewModel.apiErrorReceiver?.finishLoading()
                } else {
                    callback(response.message())
                    Log.e("guestLogin","error")
                    viewModel.apiErrorReceiver?.handleError(CommonException(null))
                    viewModel.apiErrorReceiver?.finishLoading()
                }
            }
        }catch (e: Throwable) {
            // Exceptions, including ones thrown inside the main-thread block, report e.message on
            // the main thread and end the loading state, like the failure branch.
            withContext(Dispatchers.Main) {
                callback(e.message)
                viewModel.apiErrorReceiver?.handleError(e)
                viewModel.apiErrorReceiver?.finishLoading()
            }
            return
        }
    }
}
