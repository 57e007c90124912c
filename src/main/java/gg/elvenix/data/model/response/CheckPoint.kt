/*
 * Holds one checkpoint that Gson reads from JSON and Android passes between components as a
 * Parcelable. Its progress and completion figures come from either the value fields or the count
 * fields, and isCountBased picks which pair is used.
 */
package gg.elvenix.data.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckPoint(
    @SerializedName("checkpointId")
    val checkpointId: String?,

    @SerializedName("eventType")
    val eventType: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("subTitle")
    val subtitle: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("iconUrl")
    val iconUrl: String?,

    @SerializedName("type")
    val type: String?,

    @SerializedName("targetValue")
    val targetValue: Double?,

    @SerializedName("currentValue")
    val currentValue: Double?,

    @SerializedName("coinRewardAmount")
    val coinRewardAmount: Long?,

    @SerializedName("coinUpToAmount")
    val coinUpToAmount: Long?,

    // Blockage fields
    @SerializedName("isBlocked")
    val isBlocked: Boolean?,

    @SerializedName("blockedReasonText")
    val blockedReasonText: String?,

    @SerializedName("blockageType")
    val blockageType: String?,

    // Count-based fields
    @SerializedName("isCountBased")
    val isCountBased: Boolean?,

    @SerializedName("currentCount")
    val currentCount: Double?,

    @SerializedName("targetCount")
    val targetCount: Double?
) : Parcelable {
    /**
     * Progress is current over target as a truncated percentage. A missing current counts as 0 and
     * a missing target as 1, so 30.0 of 120.0 gives 25. Going past the target gives more than 100,
     * so 150.0 of 100.0 gives 150.
     */
    val viewProgress: Int
        get() {
            return try {
                if (isCountBased != true) {
                    val current = currentValue ?: 0.0
                    val target = targetValue ?: 1.0
                    ((current / target) * 100.0).toInt()
                } else {
                    // A count target of -1.0 always shows 0 progress, and no division is done.
                    if (targetCount == -1.0) {
                        0
                    } else {
                        val current = currentCount ?: 0.0
                        val target = targetCount ?: 1.0
                        ((current / target) * 100.0).toInt()
                    }
                }
            } catch (e: Exception) {
                0
            }
        }

    /**
     * Only the exact string "play_time" gives TIME_BASED; any other event type, or null, gives
     * LEVEL.
     */
    val checkpointType: CheckpointViewType
        get() = if (eventType == "play_time") CheckpointViewType.TIME_BASED else CheckpointViewType.LEVEL

    /**
     * A null or zero target never counts as completed, and a count target must also be positive.
     */
    fun isCompleted(): Boolean {
        return if (isCountBased != true) {
            // Value-based completion check
            targetValue != null &&
                    targetValue != 0.0 &&
                    (currentValue ?: 0.0) >= targetValue
        } else {
            // Count-based completion check
            targetCount != null &&
                    targetCount > 0 &&
                    (currentCount ?: 0.0) >= targetCount
        }
    }
}
