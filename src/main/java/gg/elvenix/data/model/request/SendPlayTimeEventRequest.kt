/*
 * One play time event for Gson, with nullable playTime, appId and eventValidationId, each sent
 * under a JSON key matching its property name.
 */
package gg.elvenix.data.model.request

import com.google.gson.annotations.SerializedName

data class SendPlayTimeEventRequest(
    @SerializedName("playTime")

    val playTime: Long?,
    @SerializedName("appId")

    val appId: String?,
    @SerializedName("eventValidationId")

    val eventValidationId: String?,
)
