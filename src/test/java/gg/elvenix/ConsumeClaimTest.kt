package gg.elvenix

import android.provider.Settings
import gg.elvenix.SdkTestSupport.backend
import gg.elvenix.interfaces.ConsumeClaimResultListener
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A pending claim is consumed once; the backend's refusal reaches onError with its message. */
@RunWith(RobolectricTestRunner::class)
class ConsumeClaimTest {
    private fun consume(id: Int): String {
        val result = AtomicReference<String>()
        Richie.consumeClaim(id, object : ConsumeClaimResultListener {
            override fun onSuccess() = result.set("success")
            override fun onError(message: String?) = result.set("error: $message")
        })
        return SdkTestSupport.idleUntil { result.get() }
    }

    @Test
    fun aClaimIsConsumedOnceThenItsConsumeIsRefused() {
        // A device of its own, so the claim is still pending for this user.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "consume-device")
        assertNull(SdkTestSupport.start())
        assertEquals("success", consume(2))
        assertEquals(2, backend.consumedClaimIds().last())
        assertEquals("error: Claim 2 is already consumed", consume(2))
    }
}
