package gg.elvenix

import android.os.Looper
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import gg.elvenix.builder.RichieExtensions
import gg.elvenix.builder.RichieParams
import gg.elvenix.builder.RichieUserProfile
import gg.elvenix.interfaces.RichieInitializationListener
import gg.elvenix.stub.BackendStandIn
import org.robolectric.Shadows.shadowOf
import prefs.PrefManager

/**
 * What the tests share: one backend stand-in on 127.0.0.1 per Robolectric sandbox, the SDK's own
 * settings (the providers build them once, like in a host process) pointed at it, and a wait
 * that runs the main looper while the SDK's IO calls finish.
 */
object SdkTestSupport {
    val backend: BackendStandIn by lazy { BackendStandIn.start() }

    /** The PrefManager that the SDK's client and trackers read. */
    fun sdkPrefs(): PrefManager {
        Richie.context = RuntimeEnvironment.getApplication()
        return ViewModelProviderHolder.getViewModelProvider().richieViewModel.prefManager
    }

    /** Clears the SDK's settings and points it at the stand-in. */
    fun reset(baseUrl: String = backend.baseUrl()): PrefManager {
        val prefs = sdkPrefs()
        prefs.preferences.edit().clear().commit()
        prefs.put("BASE_URL", baseUrl)
        return prefs
    }

    private var devices = 0

    /**
     * Starts the SDK as a host does; returns null on success, else the error message. A test that
     * set no device id logs in as a new device, so no other test's coins or claims reach it.
     */
    fun start(placement: String = "main-placement"): String? {
        reset()
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        if (Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID) == null)
            Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "device-${++devices}")
        var result: Any? = null
        Richie.start(
            RuntimeEnvironment.getApplication(),
            RichieParams.Builder().setPlacement(placement).build(),
            RichieExtensions.Builder().build(),
            RichieUserProfile(null, null),
            object : RichieInitializationListener {
                override fun initializationSuccess() { result = Unit }
                override fun initializationError(errorMessage: String?) { result = errorMessage ?: "" }
            })
        return idleUntil { result }.let { it as? String }
    }

    fun <T> idleUntil(seconds: Int = 20, get: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
