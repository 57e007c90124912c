/*
 * Gson maps the reply's "data" object to a nullable Placement and keeps the fields inherited from
 * BaseResponse.
 */
package gg.elvenix.data.model.response

import com.google.gson.annotations.SerializedName
import gg.elvenix.data.model.BaseResponse

data class PlacementResponse (
    @SerializedName("data")
    val placement: Placement?
) : BaseResponse()
