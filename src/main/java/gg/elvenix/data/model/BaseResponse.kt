package gg.elvenix.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every reply carries a code (200 on success) and a message.
 */
open class BaseResponse(
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("message")
    val message: String? = null
)
