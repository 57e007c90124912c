/*
 * Gson request body batching play time events; the JSON key is playTimeEvents, while the Kotlin
 * property is playTimes.
 */
package gg.elvenix.data.model.request

import com.google.gson.annotations.SerializedName

data class PlayTimeEventsRequest(
    @SerializedName("playTimeEvents")
    val playTimes: List<SendPlayTimeEventRequest>?
)
