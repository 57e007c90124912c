/*
 * Covers how the SDK turns app usage into reported play time. Resume and pause events are fed into
 * Robolectric's UsageStatsManager shadow. Then either Richie.reportPlaytime runs end to end
 * against the backend, or calculatePlaytime is called on the view model to capture the list it
 * sends. The tests fix the pairing rule, the per-package totals in milliseconds, the seconds sent
 * in the events request, the coin amount, and the window the events are read from. That window
 * starts at the stored last playtime claim or, when there is none, covers the last seven days.
 * Each test first starts the SDK with the main-placement placement.
 */
package gg.elvenix

import android.app.usage.UsageEvents.Event.ACTIVITY_PAUSED
import android.app.usage.UsageEvents.Event.ACTIVITY_RESUMED
import android.app.usage.UsageStatsManager
import app.di.PlaytimeGameModel
import com.google.gson.JsonParser
import gg.elvenix.SdkTestSupport.backend
import gg.elvenix.data.model.response.Claim
import gg.elvenix.interfaces.RichieRewardCallback
import java.util.concurrent.TimeUnit.DAYS
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Play time of offered games from UsageStatsManager, sent, encrypted as events, paid as a claim. */
@RunWith(RobolectricTestRunner::class)
class PlaytimeTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val tracker get() = ViewModelProviderHolder.getViewModelProvider().richieViewModel
    /**
     * now is fixed once per test instance, so the sessions and the later lastPlaytimeClaim check
     * are measured from the same moment.
     */
    private val now = System.currentTimeMillis()

    @Before
    fun startWithPlacement() = assertNull(SdkTestSupport.start())

    private fun event(packageName: String, at: Long, type: Int) =
        shadowOf(app.getSystemService(UsageStatsManager::class.java)).addEvent(packageName, at, type)

    /**
     * A resume at from and a pause at to make one session lasting to minus from milliseconds.
     */
    private fun session(packageName: String, from: Long, to: Long) {
        event(packageName, from, ACTIVITY_RESUMED)
        event(packageName, to, ACTIVITY_PAUSED)
    }

    /** What calculatePlaytime sends (and hands on) once the backend took it. */
    private fun sentGames(): List<PlaytimeGameModel> {
        val sent = AtomicReference<Any>()
        // The first lambda receives what calculatePlaytime passes on after a successful send. The
        // second stores a string, so an error makes the cast below throw instead of leaving the
        // wait to time out.
        tracker.calculatePlaytime(app, { sent.set(it) }, { sent.set("onError") })
        @Suppress("UNCHECKED_CAST")
        return SdkTestSupport.idleUntil { sent.get() } as List<PlaytimeGameModel>
    }

    @Test
    fun reportedPlaytimeIsSentAsMillisThenAsEncryptedSecondsAndItsClaimReachesTheHost() {
        // The session runs from 200,000 to 110,000 ms before now, which is 90,000 ms, or 90 s in
        // the events request.
        session("com.example.starfall", now - 200_000, now - 110_000)
        val earned = AtomicReference<List<Claim>>()
        val amount = AtomicReference<String>()
        Richie.reportPlaytime(app, object : RichieRewardCallback {
            override fun onRewardEarned(claims: ArrayList<Claim>) = earned.set(claims)
            override fun onRewardEarnedAmount(rewardedAmount: String) = amount.set(rewardedAmount)
        })
        // The test waits for the amount callback before reading what the backend recorded.
        SdkTestSupport.idleUntil { amount.get() }

        // The first request carries milliseconds under placementId and games, and the events
        // request carries the same time in seconds.
        val sent = JsonParser.parseString(backend.lastSentPlaytime()).asJsonObject
        assertEquals("main-placement", sent["placementId"].asString)
        val game = sent["games"].asJsonArray.single().asJsonObject
        assertEquals("com.example.starfall" to 90_000L, game["packageName"].asString to game["playTime"].asLong)
        val events = JsonParser.parseString(backend.lastPlaytimeEvents()).asJsonObject["playTimeEvents"].asJsonArray
        val sentEvent = events.single().asJsonObject
        assertEquals("com.example.starfall" to 90L, sentEvent["appId"].asString to sentEvent["playTime"].asLong)
        // 90 s at the data file's 10 coins a minute.
        assertEquals(listOf(15L), earned.get().map { it.coinRewardAmount })
        assertEquals("15", amount.get())
        // Reporting moves lastPlaytimeClaim to at least the test's now, so the next report starts
        // after these sessions.
        assertTrue(SdkTestSupport.sdkPrefs().lastPlaytimeClaim >= now)
    }

    @Test
    fun eachPauseClosesTheLatestResumeAndUnpairedEventsCountNothing() {
        // Starting ten minutes back keeps every event before now and inside the default window.
        val base = now - 600_000
        event("com.example.starfall", base, ACTIVITY_PAUSED) // pause without resume: ignored
        session("com.example.starfall", base + 10_000, base + 20_000)
        event("com.example.pixelfarm", base + 30_000, ACTIVITY_RESUMED) // left open by the next resume
        session("com.example.pixelfarm", base + 40_000, base + 60_000)
        event("com.example.orbitracer", base + 70_000, ACTIVITY_RESUMED) // never paused
        session("com.not.offered", base + 80_000, base + 90_000)
        // Per package: Starfall's 10,000 ms session counts, and Pixel Farm gets 20,000 ms from its
        // second session, not 30,000 ms. Orbit Racer and com.not.offered produce no entry.
        assertEquals(
            listOf(
                PlaytimeGameModel(10_000, "com.example.starfall", "Starfall Tactics"),
                PlaytimeGameModel(20_000, "com.example.pixelfarm", "Pixel Farm")
            ), sentGames()
        )
        assertTrue(SdkTestSupport.sdkPrefs().lastPlaytimeClaim >= now)
    }

    @Test
    fun sessionsBeforeTheLastPlaytimeClaimAreNotCountedAgain() {
        // Five minutes back: the session that ends 30 s before the last claim is skipped, and the
        // 30,000 ms session after it is the only entry.
        val last = now - 300_000
        SdkTestSupport.sdkPrefs().lastPlaytimeClaim = last
        session("com.example.starfall", last - 60_000, last - 30_000)
        session("com.example.orbitracer", last + 10_000, last + 40_000)
        assertEquals(listOf(PlaytimeGameModel(30_000, "com.example.orbitracer", "Orbit Racer")), sentGames())
    }

    @Test
    fun withoutAnEarlierClaimOnlyTheLastSevenDaysCount() {
        // A session eight days back falls outside the default window, and one six days back falls
        // inside it.
        session("com.example.starfall", now - DAYS.toMillis(8), now - DAYS.toMillis(8) + 60_000)
        session("com.example.orbitracer", now - DAYS.toMillis(6), now - DAYS.toMillis(6) + 60_000)
        assertEquals(listOf(PlaytimeGameModel(60_000, "com.example.orbitracer", "Orbit Racer")), sentGames())
    }
}
