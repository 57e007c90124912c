/*
 * Checks the wire form of request encryption and the helpers around it. One test sends play time
 * events through the SDK's repository and reads the body the backend received. That body must be
 * opaque text that CipherUtils.decrypt turns back into the exact JSON. The other tests cover
 * CipherUtils round trips in both output forms, and BaseUrlInterceptor's URL rewriting with a
 * final interceptor answering in place of a server.
 */
package gg.elvenix

import app.network.BaseUrlInterceptor
import app.widgets.CipherUtils
import gg.elvenix.SdkTestSupport.backend
import gg.elvenix.data.model.request.PlayTimeEventsRequest
import gg.elvenix.data.model.request.SendPlayTimeEventRequest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.PrefManager

/** The encPlaytimeEvents bodies go out encrypted; CipherUtils and BaseUrlInterceptor rules. */
@RunWith(RobolectricTestRunner::class)
class RequestEncryptionTest {
    @Test
    fun playtimeEventsBodyIsEncryptedOnTheWireAndDecryptsToTheEvents() {
        assertNull(SdkTestSupport.start())
        val tracker = ViewModelProviderHolder.getViewModelProvider().richieViewModel
        val request = PlayTimeEventsRequest(listOf(SendPlayTimeEventRequest(42, "com.example.tiletower", "enc-test-1")))
        // runBlocking calls the suspend repository method directly on the test thread, and the
        // claim is read from the reply's body.
        val claim = runBlocking { tracker.apiRepository.sendPlayTimeEvents(request) }.body()!!.claim!!
        val wire = backend.lastEncryptedBody()
        // No package name, brace or newline may appear, so the body is neither plain JSON nor
        // line-wrapped output.
        assertFalse(wire, wire.contains("tiletower") || wire.contains("{") || wire.contains("\n"))
        assertEquals(
            """{"playTimeEvents":[{"playTime":42,"appId":"com.example.tiletower","eventValidationId":"enc-test-1"}]}""",
            CipherUtils.decrypt(wire)
        )
        assertEquals(7L, claim.coinRewardAmount) // 42 s at 10 coins a minute
    }

    @Test
    fun cipherUtilsDecryptsBothFormsWithAFreshIvEachTime() {
        val text = "play time ".repeat(20)
        // The boolean picks the form: true gives a single line, false gives text with line breaks.
        val oneLine = CipherUtils.encrypt(text, true)
        val mime = CipherUtils.encrypt(text, false)
        assertFalse(oneLine.contains("\n"))
        assertTrue(mime.contains("\n"))
        // Encrypting the same text twice gives different output, as a fresh IV each time requires,
        // yet decrypt must still read both forms.
        assertNotEquals(oneLine, CipherUtils.encrypt(text, true))
        assertEquals(listOf(text, text), listOf(CipherUtils.decrypt(oneLine), CipherUtils.decrypt(mime)))
        // Reversed ciphertext must make decrypt throw rather than return text.
        assertTrue(runCatching { CipherUtils.decrypt(oneLine.reversed()) }.isFailure)
    }

    @Test
    fun baseUrlSettingReplacesSchemeHostAndPortButKeepsPathAndQuery() {
        val prefs = PrefManager(RuntimeEnvironment.getApplication())
        val seen = mutableListOf<String>()
        // The second interceptor records the rewritten URL and answers 200 itself, so no socket is
        // opened.
        val client = OkHttpClient.Builder().addInterceptor(BaseUrlInterceptor(prefs)).addInterceptor { chain ->
            seen += chain.request().url.toString()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody()).build()
        }.build()
        val call = { client.newCall(Request.Builder().url("https://api.old.example/v1/offer/details/x?offerGroupTitle=a%20b").build()).execute().close() }
        // The stored base URL supplies the scheme, host and port, but its /other/ path is not
        // used; the request keeps its own /v1 path and its encoded query.
        prefs.put("BASE_URL", "http://127.0.0.1:8123/other/")
        call()
        // With the setting cleared, the request goes to the default host shown in the second
        // expected URL.
        prefs.put("BASE_URL", "")
        call()
        assertEquals(
            listOf(
                "http://127.0.0.1:8123/v1/offer/details/x?offerGroupTitle=a%20b",
                "https://testapi.service.example/v1/offer/details/x?offerGroupTitle=a%20b"
            ), seen
        )
    }
}
