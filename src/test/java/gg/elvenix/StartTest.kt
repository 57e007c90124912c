/*
 * Checks the SDK's start sequence from end to end: a guest login, a stored JWT, the profile's
 * coins and the games placement. A handler on the root java.util.logging logger collects every
 * message logged during start. The test can then check that the token never appeared in any log
 * line.
 */
package gg.elvenix

import gg.elvenix.SdkTestSupport.backend
import gg.elvenix.data.model.Profile
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startLogsInStoresTheTokenAndLoadsThePlacement() {
        // The host here is no debuggable build, so no request or response body reaches the log.
        val logged = mutableListOf<String>()
        val handler = object : Handler() {
            // Records can be published from any thread that logs, so the list is guarded by its
            // own monitor, both here and at the final check.
            override fun publish(record: LogRecord) { synchronized(logged) { logged += record.message } }
            override fun flush() {}
            override fun close() {}
        }
        Logger.getLogger("").addHandler(handler)
        assertNull(SdkTestSupport.start())
        val prefs = SdkTestSupport.sdkPrefs()
        assertTrue(prefs.jwtToken.startsWith("token-"))
        Logger.getLogger("").removeHandler(handler)
        assertTrue(synchronized(logged) { logged.none { prefs.jwtToken in it } })
        assertEquals(1200L, Profile.profileData?.coins?.toLong())
        assertNotNull(ViewModelProviderHolder.getViewModelProvider().gamesViewModel.placementLiveData.value)
        assertTrue(backend.requests().contains("POST /v1/login/guest"))
    }
}
