/*
 * Maps the login payload under JSON key data onto LoginData, extending BaseResponse.
 */
package gg.elvenix.data.model.response

import com.google.gson.annotations.SerializedName
import gg.elvenix.data.model.BaseResponse

data class LoginResponse(
    @SerializedName("data") val loginData: LoginData?
) : BaseResponse()
