/*
 * Stores the current wall-clock time in milliseconds as the last playtime claim, then forwards the
 * claim to the wrapped callback.
 */
package gg.elvenix

import gg.elvenix.data.model.response.Claim
import java.util.Calendar

internal class PlaytimeClaimCallback(
    val viewModel: PlaytimeTracker,
    private val callback: (Claim) -> Unit
) : (Claim) -> Unit {
    override fun invoke(claim: Claim) {
        viewModel.prefManager.lastPlaytimeClaim = Calendar.getInstance().timeInMillis
        callback(claim)
    }
}
