/*
 * Drives Richie.getRewards and reads both of its callbacks: the claim list and the coin total as a
 * string. The first test uses the shared backend with a fixed last-check time, to see which claims
 * come back and that the check time then moves forward. The second uses a MockWebServer to trace a
 * first check, when no time is stored yet.
 */
package gg.elvenix

import android.provider.Settings
import gg.elvenix.data.model.response.Claim
import gg.elvenix.interfaces.RichieRewardCallback
import java.util.concurrent.atomic.AtomicReference
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Claims since the last check reach the host; ClaimsLoader's date bookkeeping. */
@RunWith(RobolectricTestRunner::class)
class RewardsTest {
    private val prefs get() = SdkTestSupport.sdkPrefs()

    private fun rewards(): Pair<List<Claim>, String> {
        val earned = AtomicReference<List<Claim>>()
        val amount = AtomicReference<String>()
        Richie.getRewards(object : RichieRewardCallback {
            override fun onRewardEarned(claims: ArrayList<Claim>) = earned.set(claims)
            override fun onRewardEarnedAmount(rewardedAmount: String) = amount.set(rewardedAmount)
        })
        // Only the amount is waited on, and the claims are read after it arrives.
        SdkTestSupport.idleUntil { amount.get() }
        return earned.get() to amount.get()
    }

    @Test
    fun claimsAfterTheLastCheckReachTheHostWithTheirCoinTotal() {
        // A device of its own, so no other test's claims or consumed claims show here.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "rewards-device")
        assertNull(SdkTestSupport.start())
        prefs.lastClaimHistoryCheck = 1740000000000L // after claim 1 of the data file, before claims 2 and 3
        val before = System.currentTimeMillis()
        val (claims, amount) = rewards()
        assertEquals(listOf(2, 3), claims.map { it.id })
        // 310 is the coin total of claims 2 and 3 together.
        assertEquals("310", amount)
        assertTrue(prefs.lastClaimHistoryCheck > before)
    }

    @Test
    fun firstCheckQueriesFromServerTimeAndStoresServerTimePlusPlaytimeLimit() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("""{"code":200,"data":1000}"""))
            server.enqueue(MockResponse().setBody("""{"code":200,"data":[]}"""))
            SdkTestSupport.reset(server.url("/v1/").toString())
            assertEquals(-1L, prefs.lastClaimHistoryCheck)
            assertEquals(emptyList<Claim>() to "0", rewards())
            // The first request is the server-time call, so the second one is the history query.
            server.takeRequest()
            assertEquals("1000", server.takeRequest().requestUrl!!.queryParameter("date"))
            // With no stored time, the history is queried from the server time of 1000, and 1005
            // is then stored, meaning the playtime limit added here is 5.
            assertEquals(1005L, prefs.lastClaimHistoryCheck)
        }
    }
}
