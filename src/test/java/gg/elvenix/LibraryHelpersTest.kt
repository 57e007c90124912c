/*
 * Exercises helpers that a host or a screen calls directly: the Richie.start builders, whose
 * values must land in the guest login's deviceInfo JSON, then parseGender, compact number
 * formatting, suffixed id generation and NavigationUtils.navigateToGameDetail. Only the first test
 * uses the network, through a MockWebServer that SdkTestSupport.reset sets as the base URL. The
 * other tests are plain calls checked against fixed expected values.
 */
package gg.elvenix

import android.os.Bundle
import app.widgets.CompactNumberFormatter.formatCompactNumber
import app.widgets.RandomIdGenerator
import com.google.gson.JsonParser
import gg.elvenix.builder.RichieExtensions
import gg.elvenix.builder.RichieParams
import gg.elvenix.builder.RichieUserProfile
import gg.elvenix.builder.UserGender
import gg.elvenix.builder.parseGender
import gg.elvenix.interfaces.RichieInitializationListener
import gg.elvenix.utils.NavigationUtils
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The public helpers a host or the screens call. */
@RunWith(RobolectricTestRunner::class)
class LibraryHelpersTest {
    @Test
    fun builderValuesReachTheGuestLoginPayload() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("""{"code":200,"data":{}}"""))
            // reset clears every stored setting, the token included, so start begins with a guest
            // login to this server rather than a token refresh.
            SdkTestSupport.reset(server.url("/v1/").toString())
            val done = AtomicReference<String>()
            Richie.start(
                RuntimeEnvironment.getApplication(),
                RichieParams.Builder().setUaNetwork("net").setUaChannel("chan").setUaSubPublisherCleartext("pub")
                    .setUaSubPublisherEncrypted("enc").setPlacement("place").build(),
                RichieExtensions.Builder().setSubId1("s1").setSubId2("s2").setSubId3("s3").setSubId4("s4")
                    .setSubId5("s5").build(),
                RichieUserProfile("FEMALE", "2000-01-31"),
                object : RichieInitializationListener {
                    override fun initializationSuccess() = done.set("success")
                    override fun initializationError(errorMessage: String?) = done.set("error")
                })
            // takeRequest waits up to 20 seconds for the SDK's IO thread to send the login, and
            // the non-null assertion fails the test if nothing arrives.
            val login = server.takeRequest(20, TimeUnit.SECONDS)!!
            assertEquals("/v1/login/guest", login.path)
            // Each expected value is read from deviceInfo by an object.field path, so the two
            // lists pair up by position: params.uaNetwork must be "net", and so on through the
            // profile's gender and birth day, which are sent exactly as given.
            val info = JsonParser.parseString(login.body.readUtf8()).asJsonObject["deviceInfo"].asJsonObject
            assertEquals(
                listOf("net", "chan", "pub", "enc", "place", "s1", "s2", "s3", "s4", "s5", "FEMALE", "2000-01-31"),
                listOf("params.uaNetwork", "params.uaChannel", "params.uaSubPublisherCleartext",
                    "params.uaSubPublisherEncrypted", "params.placement", "extensions.subId1", "extensions.subId2",
                    "extensions.subId3", "extensions.subId4", "extensions.subId5", "userProfile.gender",
                    "userProfile.birthDay"
                ).map { path -> path.split('.').let { (o, f) -> info[o].asJsonObject[f].asString } })
            // A reply without a token is a failed login.
            assertEquals("error", SdkTestSupport.idleUntil { done.get() })
        }
    }

    @Test
    fun parseGenderMatchesOnlyTheExactUppercaseNames() {
        // Only "MALE" and "FEMALE" match. Lower case, a trailing space and null all fall back to
        // NOT_PREFER_TO_SAY.
        assertEquals(
            listOf(UserGender.MALE, UserGender.FEMALE, UserGender.NOT_PREFER_TO_SAY, UserGender.NOT_PREFER_TO_SAY,
                UserGender.NOT_PREFER_TO_SAY),
            listOf("MALE", "FEMALE", "female", "MALE ", null).map { parseGender(it) })
    }

    @Test
    fun compactNumbersTruncateToMillionsBillionsAndTrillions() {
        // Values are truncated, not rounded: 1,999,999 gives "1M" and 2,500,000,000,000 gives
        // "2T". Anything below one million prints as plain digits, and null gives an empty string.
        val cases = linkedMapOf(
            null to "", 999_999L to "999999", 1_000_000L to "1M", 1_999_999L to "1M", 999_999_999L to "999M",
            1_000_000_000L to "1B", 999_999_999_999L to "999B", 1_000_000_000_000L to "1T", 2_500_000_000_000L to "2T",
        )
        assertEquals(cases.values.toList(), cases.keys.map { formatCompactNumber(it) })
    }

    @Test
    fun suffixedIdIsFourLettersOrDigitsThenTheSeed() {
        // The seed is appended unchanged after four random letters or digits, so only the shape
        // can be asserted, not the prefix.
        val id = RandomIdGenerator.generateSuffixedId(1735689600000L)
        assertTrue(id, id.matches(Regex("[A-Za-z0-9]{4}1735689600000")))
    }

    @Test
    fun navigateToGameDetailCopiesTheArgumentsAndMarksTheRedirect() {
        // The caller's bundle already carries its own EXTRA_REDIRECT, which makes it visible
        // whether the sent arguments replace that value.
        val args = Bundle().apply { putBoolean("isPlaytimeHandledByOffer", true); putString("EXTRA_REDIRECT", "caller") }
        val request = NavigationUtils.navigateToGameDetail(R.id.gameDetailFragment, args)
        assertEquals(R.id.gameDetailFragment, request.navDirections.actionId)
        val sent = request.navDirections.arguments
        // In the sent arguments, EXTRA_REDIRECT becomes "GameDetailFragment" and the playtime flag
        // is carried over.
        assertEquals(true to "GameDetailFragment", sent.getBoolean("isPlaytimeHandledByOffer") to sent.getString("EXTRA_REDIRECT"))
        // The caller's bundle still has its two entries and its own redirect, so the helper wrote
        // into a copy.
        assertEquals(2 to "caller", args.size() to args.getString("EXTRA_REDIRECT"))
        // The options must launch single-top and enter with the slide_to_up animation.
        assertTrue(request.navOptions.shouldLaunchSingleTop())
        assertEquals(R.anim.slide_to_up, request.navOptions.enterAnim)
    }
}
