/*
 * Holds one offer's detail as Gson reads it from the JSON keys named in each SerializedName. Every
 * field is nullable, so a key missing from the JSON leaves that property null. Parcelize generates
 * the Parcelable code, so the whole object, including the checkpoints list, can be passed in a
 * Bundle or an Intent.
 */
package gg.elvenix.data.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and reads the constructor properties in declaration order, and CheckPoint must
 * be parcelable for checkpoints to be written.
 */
@Parcelize
data class GameDetail(
    @SerializedName("title") val title: String?,
    @SerializedName("subTitle") val subTitle: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("bundleID") val bundleID: String?,
    @SerializedName("cardIconImageUrl") val cardIconImageUrl: String?,
    @SerializedName("offerDetailButtonLabel") val offerDetailButtonLabel: String?,
    @SerializedName("mediaUrl") val mediaUrl: String?,
    @SerializedName("checkpoints") val checkpoints: ArrayList<CheckPoint>?,
    @SerializedName("videoUrl") val videoUrl: String?,
    @SerializedName("clickUrl") val clickUrl: String?,
    @SerializedName("offerSource") val offerSource: String?,
    @SerializedName("action") val action: String?,
    @SerializedName("clickId") val clickId: String?,
    @SerializedName("isPlaytimeHandledByOffer") val isPlaytimeHandledByOffer: Boolean?,
    @SerializedName("impressionURL") val impressionURL: String?,
) : Parcelable
