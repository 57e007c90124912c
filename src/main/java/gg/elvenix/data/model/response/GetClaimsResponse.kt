/*
 * Wraps the claims list, read from JSON key data, in BaseResponse.
 */
package gg.elvenix.data.model.response

import com.google.gson.annotations.SerializedName
import gg.elvenix.data.model.BaseResponse

data class GetClaimsResponse(
    @SerializedName("data") val claims: ArrayList<Claim>?
) : BaseResponse()
