/*
 * Carries a login result: a token and the user profile, either possibly null.
 */
package gg.elvenix.data.model.response

import com.google.gson.annotations.SerializedName

data class LoginData(
    @SerializedName("token") val token: String?,
    @SerializedName("user") val user: ProfileData?,
)
