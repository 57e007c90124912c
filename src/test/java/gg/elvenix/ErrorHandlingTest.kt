/*
 * Checks three failure paths against local servers: ErrorHandlingInterceptor turning a reply
 * body's code into an exception type, ConnectivityInterceptor refusing to send when the active
 * network has no Wi-Fi, cellular or Ethernet transport, and getIOScopeForAPICall handing a failed
 * repository call to its onError lambda on the main looper. Each interceptor test builds a
 * one-interceptor OkHttp client through outcome, so the result string depends only on that
 * interceptor and the queued reply. The last test goes through the SDK's own client after
 * SdkTestSupport.reset, which clears the stored token.
 */
package gg.elvenix

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.network.ConnectivityInterceptor
import app.network.ErrorHandlingInterceptor
import gg.elvenix.data.api.CommonException
import gg.elvenix.data.api.InactiveCountryException
import gg.elvenix.data.api.NoInternetConnectivityException
import gg.elvenix.data.api.NotAuthorizedException
import gg.elvenix.utils.getIOScopeForAPICall
import java.util.concurrent.atomic.AtomicReference
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Code mapping, the offline guard, and failures reaching onError on the main thread. */
@RunWith(RobolectricTestRunner::class)
class ErrorHandlingTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The exception (class and message) a call through the interceptor ends in, or "passes". */
    private fun outcome(server: MockWebServer, interceptor: Interceptor): String = try {
        // A new client per call means only the given interceptor sits between the request and the
        // server. The body is closed by use without being read, so a reply counts as "passes"
        // whenever no IOException escapes execute.
        OkHttpClient.Builder().addInterceptor(interceptor).build()
            .newCall(Request.Builder().url(server.url("/v1/any")).build()).execute().use { "passes" }
    } catch (e: java.io.IOException) {
        "${e.javaClass.simpleName}: ${e.message}"
    }

    @Test
    fun errorHandlingInterceptorMapsTheBodyCode() {
        // A linked map keeps insertion order, and that order must match the order in which the
        // bodies are queued, because the server answers first in, first out. Per these cases, 401
        // and 403 both give NotAuthorizedException and 481 gives InactiveCountryException. Any
        // other non-200 code gives CommonException, and a body that is not JSON gives
        // CommonException with a null message.
        val bodies = linkedMapOf(
            """{"code":200,"message":"fine"}""" to "passes",
            """{"code":401,"message":"who"}""" to "${NotAuthorizedException::class.simpleName}: who",
            """{"code":403,"message":"no"}""" to "${NotAuthorizedException::class.simpleName}: no",
            """{"code":481,"message":"region"}""" to "${InactiveCountryException::class.simpleName}: region",
            """{"code":404,"message":"gone"}""" to "${CommonException::class.simpleName}: gone",
            "not json" to "${CommonException::class.simpleName}: null",
        )
        MockWebServer().use { server ->
            bodies.keys.forEach { server.enqueue(MockResponse().setBody(it)) }
            // Each key makes one call, so the i-th call reads the i-th queued body; a new
            // interceptor per call carries no state between cases.
            assertEquals(bodies.values.toList(), bodies.keys.map { outcome(server, ErrorHandlingInterceptor(app)) })
        }
    }

    @Test
    fun connectivityInterceptorSendsNothingWithoutAWifiCellularOrEthernetNetwork() {
        // The shadow manager already has an active default network, whose capabilities are
        // replaced below to choose the transport under test.
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val cm = shadowOf(manager)
        val network = manager.activeNetwork!!
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("{}"))
            val noInternet = "${NoInternetConnectivityException::class.simpleName}: No internet connection"
            // With Bluetooth as the only transport, the interceptor throws before the request
            // reaches the server.
            cm.setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
            })
            assertEquals(noInternet, outcome(server, ConnectivityInterceptor(app)))
            // With the default network marked inactive the check fails again, and a requestCount
            // of 0 shows neither refused call was sent.
            cm.setDefaultNetworkActive(false)
            assertEquals(noInternet, outcome(server, ConnectivityInterceptor(app)))
            assertEquals(0, server.requestCount)
            cm.setDefaultNetworkActive(true)
            // Restoring the network with a Wi-Fi transport lets the call through to the one queued
            // reply.
            cm.setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            })
            assertEquals("passes", outcome(server, ConnectivityInterceptor(app)))
        }
    }

    @Test
    fun aFailedApiCallReachesOnErrorOnTheMainThread() {
        SdkTestSupport.reset() // no token: the backend answers 401
        val tracker = ViewModelProviderHolder.getViewModelProvider().richieViewModel
        // onError stores Looper.myLooper() for whatever thread it runs on, or a marker string when
        // that thread has no looper, so the assertion can tell a background thread from the main
        // one.
        val onErrorLooper = AtomicReference<Any>()
        // onError is the first argument and showErrors is false. execute runs on Dispatchers.IO,
        // so its failure must be passed back to the main looper for the assertion to hold.
        tracker.getIOScopeForAPICall({ onErrorLooper.set(Looper.myLooper() ?: "no looper") }, false) {
            tracker.apiRepository.getClaimsHistory(0L)
        }
        // idleUntil runs the main looper between polls, which is what lets a callback posted there
        // execute.
        assertSame(Looper.getMainLooper(), SdkTestSupport.idleUntil { onErrorLooper.get() })
        // The last request path shows that the call reached the claims-history endpoint, so the
        // failure came from the backend's reply and not from the offline guard.
        assertTrue(SdkTestSupport.backend.requests().last().endsWith("/v1/offer/claims/history/byDate"))
    }
}
