package gg.elvenix

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import gg.elvenix.builder.RichieExtensions
import gg.elvenix.builder.RichieParams
import gg.elvenix.builder.RichieUserProfile
import gg.elvenix.data.model.DeviceInfo
import gg.elvenix.data.model.request.ConsumeClaimRequest
import gg.elvenix.interfaces.ConsumeClaimResultListener
import gg.elvenix.interfaces.RichieInitializationListener
import gg.elvenix.interfaces.RichieRewardCallback
import gg.elvenix.ui.activities.offerwallActivity.OfferwallActivity
import gg.elvenix.utils.getIOScopeForAPICall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The SDK's entry point for the host app. start must run first: it keeps the application context
 * that the providers build everything from.
 */
object Richie {
    lateinit var context: Context

    // The placement the SDK was started with.
    internal var placementId: String = ""

    private val tracker: PlaytimeTracker
        get() = RichieOfferwallProvider.richieInstance.value as PlaytimeTracker

    /**
     * Logs in (guest login, or a token refresh when a token is stored), then loads the placement
     * before reporting success. A failure reaches initializationError.
     */
    @JvmStatic
    fun start(
        context: Context,
        params: RichieParams,
        extensions: RichieExtensions,
        userProfile: RichieUserProfile,
        listener: RichieInitializationListener
    ) {
        this.context = context.applicationContext
        placementId = params.placement
        val deviceInfo = DeviceInfo(
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID),
            Build.MODEL, Build.VERSION.RELEASE, params, extensions, userProfile
        )
        val tracker = tracker
        tracker.getIOScopeForAPICall(PartnerErrorCallback(listener::initializationError), false) {
            PartnerInfoLoader(tracker.prefManager, tracker, deviceInfo) { error ->
                if (error != null) {
                    listener.initializationError(error)
                } else {
                    ViewModelProviderHolder.getViewModelProvider().gamesViewModel
                        .getPlacementDetailsByPlacementId(
                            params.placement, listener::initializationSuccess,
                            PartnerErrorCallback(listener::initializationError)
                        )
                }
            }()
        }
    }

    @JvmStatic
    fun openOfferwall(context: Context) {
        context.startActivity(
            Intent(context, OfferwallActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * Claims earned since the last check, and their coin total.
     */
    @JvmStatic
    fun getRewards(callback: RichieRewardCallback) {
        val tracker = tracker
        tracker.getIOScopeForAPICall(null, false) {
            ClaimsLoader(tracker) { claims ->
                callback.onRewardEarned(claims)
                callback.onRewardEarnedAmount(claims.sumOf { it.coinRewardAmount ?: 0L }.toString())
            }()
        }
    }

    /**
     * Sends the play time of the placement's games since the last claim; a claim it earns reaches
     * the callback.
     */
    @JvmStatic
    fun reportPlaytime(context: Context, callback: RichieRewardCallback) {
        val tracker = tracker
        val onClaim = PlaytimeClaimCallback(tracker) { claim ->
            callback.onRewardEarned(arrayListOf(claim))
            callback.onRewardEarnedAmount((claim.coinRewardAmount ?: 0L).toString())
        }
        tracker.calculatePlaytime(context, { games ->
            tracker.getIOScopeForAPICall(null, false) {
                PlayTimeEventsSender(tracker, games, {}, { claim -> claim?.let(onClaim) })()
            }
        }, {})
    }

    @JvmStatic
    fun consumeClaim(pendingClaimId: Int, listener: ConsumeClaimResultListener) {
        val tracker = tracker
        tracker.getIOScopeForAPICall(null, false) {
            val result = runCatching {
                tracker.apiRepository.apiService.consumeClaim(ConsumeClaimRequest(pendingClaimId))
            }
            withContext(Dispatchers.Main) {
                result.onSuccess { if (it.isSuccessful) listener.onSuccess() else listener.onError(it.message()) }
                    .onFailure { listener.onError(it.message) }
            }
        }
    }
}
