/*
 * Makes Richie.start fail in four ways and checks what its listener hears: a closed port, a stored
 * token the backend refuses, an unknown placement, and a 503 reply with no body. startError adds
 * an off-main marker when the error arrives on another thread, so each expected string also shows
 * the error was delivered on the main looper.
 */
package gg.elvenix

import android.os.Looper
import gg.elvenix.builder.RichieExtensions
import gg.elvenix.builder.RichieParams
import gg.elvenix.builder.RichieUserProfile
import gg.elvenix.interfaces.RichieInitializationListener
import java.net.ServerSocket
import java.util.concurrent.atomic.AtomicReference
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A failed login or placement load reaches initializationError, never initializationSuccess. */
@RunWith(RobolectricTestRunner::class)
class StartFailureTest {
    private fun startError(): String {
        val result = AtomicReference<String>()
        Richie.start(RuntimeEnvironment.getApplication(), RichieParams.Builder().setPlacement("main-placement").build(),
            RichieExtensions.Builder().build(), RichieUserProfile(null, null),
            object : RichieInitializationListener {
                override fun initializationSuccess() = result.set("SUCCESS")
                // The host hears of a failure on its main thread.
                override fun initializationError(errorMessage: String?) =
                    result.set((if (Looper.myLooper() == Looper.getMainLooper()) "" else "off main: ") + "error: $errorMessage")
            })
        return SdkTestSupport.idleUntil { result.get() }
    }

    @Test
    fun unreachableBackendEndsInInitializationError() {
        // Binding port 0 picks a free port, and closing the socket at once leaves nothing
        // listening there; the error message must then name the host.
        val port = ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
        SdkTestSupport.reset("http://127.0.0.1:$port/v1/")
        val error = startError()
        assertTrue(error, error.startsWith("error: ") && error.contains("127.0.0.1"))
    }

    @Test
    fun storedTokenRefusedByTheBackendEndsInInitializationErrorWithItsMessage() {
        // With a token stored, start tries a refresh first, and the backend's refusal message is
        // passed on unchanged.
        SdkTestSupport.reset().jwtToken = "token-that-the-backend-never-gave"
        assertEquals("error: Unknown or missing token", startError())
        assertTrue(SdkTestSupport.backend.requests().last().endsWith("/v1/login/refreshToken"))
    }

    /**
     * start returns the error message itself, without the "error: " prefix that startError adds.
     */
    @Test
    fun placementTheBackendDoesNotKnowEndsInInitializationError() =
        assertEquals("Error", SdkTestSupport.start("no-such-placement")) // PartnerErrorCallback's fixed text

    @Test
    fun httpErrorWithoutABodyCodeEndsInInitializationErrorWithTheStatusMessage() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setResponseCode(503))
            SdkTestSupport.reset(server.url("/v1/").toString())
            assertEquals("error: Server Error", startError())
        }
    }
}
