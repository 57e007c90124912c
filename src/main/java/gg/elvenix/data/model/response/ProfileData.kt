/*
 * Holds a user profile decoded from JSON, with Gson matching each field by its @SerializedName
 * key. Every field is nullable, so the small helper methods below replace null with a default
 * before building display text or totals.
 */
package gg.elvenix.data.model.response

import android.content.Context
import com.google.gson.annotations.SerializedName
import gg.elvenix.R

/**
 * The JSON key "sex" is read into gender. All other fields keep their key's name.
 */
data class ProfileData(
    @SerializedName("id")
    val id: Int?,

    @SerializedName("invitedUserKeyId")
    val invitedUserKeyId: String?,

    @SerializedName("userKeyId")
    val userKeyId: String?,

    @SerializedName("email")
    val email: String?,

    @SerializedName("username")
    val username: String?,

    @SerializedName("age")
    val age: Int?,

    @SerializedName("sex")
    val gender: Int?,

    @SerializedName("avatarUrl")
    val avatarUrl: String?,

    @SerializedName("isEmailVerified")
    val isEmailVerified: Boolean?,

    @SerializedName("isGuest")
    val isGuest: Boolean?,

    @SerializedName("isActive")
    val isActive: Boolean?,

    @SerializedName("isAutoOptimizationRewardAvailable")
    val isAutoOptimizationRewardAvailable: Boolean?,

    @SerializedName("isCompleteProfileRewardAvailable")
    val isCompleteProfileRewardAvailable: Boolean?,

    @SerializedName("dailyRewardAvailable")
    val dailyRewardAvailable: Boolean?,

    @SerializedName("coins")
    val coins: Int?,

    @SerializedName("consecutiveDailyRewardDays")
    var consecutiveDailyRewardDays: Int?,

    @SerializedName("hasPassword")
    val hasPassword: Boolean?,

    @SerializedName("isDailyRewardClaimed")
    val isDailyRewardClaimed: Boolean?,

    @SerializedName("passwordAvailable")
    var passwordAvailable: Boolean?,

    @SerializedName("numSpins")
    var numSpins: Int?,

    @SerializedName("numRewardedSpins")
    var numRewardedSpins: Int?,

    @SerializedName("countryCode")
    var countryCode: String?,

    @SerializedName("cid")
    val cid: String?,

    @SerializedName("totalEarnedCoins")
    val totalEarnedCoins: Long?,

    @SerializedName("isEnforcedVerificationPassed")
    val isEnforcedVerificationPassed: Boolean?
) {
    // A null username yields just "@"; "alex" yields "@alex".
    internal fun getDisplayUserName(): String {
        return "@" + (username ?: "")
    }

    // Only an explicit false for isGuest shows the email, which may itself be null. Both true and
    // null show the localized anonymous label.
    internal fun getDisplayEmail(context: Context): String? {
        return if (isGuest == false) email
        else context.getString(R.string.profile_anonymous_user)
    }

    // A null coin count is shown as "0".
    internal fun getDisplayCurrentCoin(): String {
        return (coins ?: 0).toString()
    }

    // Adds free and rewarded spins, counting null as 0; for example, 2 and 3 give 5, and null and
    // 3 give 3.
    internal fun getTotalSpinAvailable(): Int {
        return (numSpins ?: 0) + (numRewardedSpins ?: 0)
    }
}
