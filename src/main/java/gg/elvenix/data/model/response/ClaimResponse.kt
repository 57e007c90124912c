/*
 * Wraps one Claim, read from the JSON "data" key, as a BaseResponse subtype.
 */
package gg.elvenix.data.model.response

import com.google.gson.annotations.SerializedName

import gg.elvenix.data.model.BaseResponse

data class ClaimResponse(
    @SerializedName("data")
    val claim: Claim?
) : BaseResponse()
