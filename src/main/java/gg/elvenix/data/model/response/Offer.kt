/*
 * Holds one offer card parsed by Gson from the JSON keys named in @SerializedName, with every
 * field nullable. It turns either its checkpoint values or the profile's earned coins into
 * whole-number percentages. The premium percentage reads the shared Profile.profileData each time
 * it is called.
 */
package gg.elvenix.data.model.response

import com.google.gson.annotations.SerializedName
import gg.elvenix.data.model.Profile
import kotlin.math.ceil
import kotlin.math.roundToInt

data class Offer(
    @SerializedName("bundleID")
    val bundleID: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subTitle")
    val subtitle: String?,
    @SerializedName("clickUrl")
    var clickUrl: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("action")
    val action: String?,

    @SerializedName("horizontalCardImageUrl")
    val horizontalCardImageUrl: String?,
    @SerializedName("verticalCardImageUrl")
    val verticalCardImageUrl: String?,

    @SerializedName("actionButtonTitle")
    val actionButtonTitle: String?,

    @SerializedName("targetValueOfClosestToFinishCheckpoint")
    val targetValueOfClosestToFinishCheckpoint: Double?,
    @SerializedName("currentValueOfClosestToFinishCheckpoint")
    val currentValueOfClosestToFinishCheckpoint: Double?,
    @SerializedName("cardBackgroundColor")
    val cardBackgroundColor: String?,
    @SerializedName("actionButtonBackgroundColor")
    val actionButtonBackgroundColor: String?,
    @SerializedName("actionButtonTextColor")
    val actionButtonTextColor: String?,
    @SerializedName("cardIconImageUrl")
    val cardIconImageUrl: String?,
    @SerializedName("titleTextColor")
    val titleTextColor: String?,
    @SerializedName("cardLabel")
    val cardLabel: String?,
    @SerializedName("cardLabelTextColor")
    val cardLabelTextColor: String?,
    @SerializedName("cardLabelBackgroundColor")
    val cardLabelBackgroundColor: String?,
    @SerializedName("cardLabelIconUrl")
    val cardLabelIconUrl: String?,

    @SerializedName("isPremiumOffer")
    val isPremiumOffer: Boolean?,
    @SerializedName("premiumUnlockCoinAmount")
    val premiumUnlockCoinAmount: Long?,
    @SerializedName("isPremiumUnlocked")
    val isPremiumUnlocked: Boolean?,
)

{
    fun getViewProgress(): Int {
        return try {
            // A missing current value counts as 0.0 and a missing target as 1.0. toInt truncates,
            // so 2.0 of 3.0 gives 66, and nothing caps the result at 100.
            val progress = currentValueOfClosestToFinishCheckpoint ?: 0.0
            val target = targetValueOfClosestToFinishCheckpoint ?: 1.0

            ((progress.div(target)) * 100).toInt()

        } catch (e: Exception) {
            0
        }

    }

    fun getPremiumCoinViewProgress(): Int {
        return try {
            // If there is no profile, earned coins count as 0.
            val progress = Profile.profileData?.totalEarnedCoins ?: 0
            val target = premiumUnlockCoinAmount ?: 1

            // ceil rounds up, so 1 of 3 coins gives 34. 0 coins against a 0 target gives NaN,
            // roundToInt throws on it, and the catch below returns 0.
            ceil((progress.div(target.toDouble()) * 100)).roundToInt()

        } catch (e: Exception) {
            0
        }
    }
}
