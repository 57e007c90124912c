package gg.elvenix

import app.di.PlaytimeGameModel
import com.google.gson.annotations.SerializedName

/**
 * The played games (milliseconds each) for the placement the SDK was started with.
 */
data class SendPlaytimeRequest(
    @SerializedName("games")
    val games: List<PlaytimeGameModel>,
    @SerializedName("placementId")
    val placementId: String
)
