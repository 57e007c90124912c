package gg.elvenix

import gg.elvenix.SdkTestSupport.backend
import gg.elvenix.data.model.Profile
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
        assertNull(SdkTestSupport.start())
        val prefs = SdkTestSupport.sdkPrefs()
        assertTrue(prefs.jwtToken.startsWith("token-"))
        assertEquals(1200L, Profile.profileData?.coins?.toLong())
        assertNotNull(ViewModelProviderHolder.getViewModelProvider().gamesViewModel.placementLiveData.value)
        assertTrue(backend.requests().contains("POST /v1/login/guest"))
    }
}
