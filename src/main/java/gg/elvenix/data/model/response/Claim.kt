/*
 * Carries one claim parsed by Gson, with each property read from the JSON key named in its
 * annotation.
 */
package gg.elvenix.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so an absent key leaves that field null.
 */
data class Claim(
    @SerializedName("id")
    val id : Int?,
    @SerializedName("title")
    val title : String?,
    @SerializedName("iconUrl")
    val iconUrl : String?,
    @SerializedName("coinRewardAmount")
    val coinRewardAmount: Long?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("type")
    val type: String?
)
