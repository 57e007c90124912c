/*
 * Callback contract delivering earned reward claims as a list, or an amount string.
 */
package gg.elvenix.interfaces

import gg.elvenix.data.model.response.Claim

interface RichieRewardCallback {
    fun onRewardEarned(claims: java.util.ArrayList<Claim>)
    fun onRewardEarnedAmount(rewardedAmount: String)
}
