/*
 * Gson maps the reply's "data" object to a nullable GameDetail, which sits beside the fields
 * inherited from BaseResponse.
 */
package gg.elvenix.data.model.response

import com.google.gson.annotations.SerializedName
import gg.elvenix.data.model.BaseResponse

data class OfferDetailResponse (
    @SerializedName("data")
    val gameDetailData: GameDetail?
) : BaseResponse()
