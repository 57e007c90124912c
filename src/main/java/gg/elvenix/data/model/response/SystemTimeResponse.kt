/*
 * Gson reads the reply's "data" number as a nullable Long system time, which stays null when the
 * key is absent.
 */
package gg.elvenix.data.model.response

import com.google.gson.annotations.SerializedName
import gg.elvenix.data.model.BaseResponse

data class SystemTimeResponse (
    @SerializedName("data")
    val systemTime: Long?
) : BaseResponse()
