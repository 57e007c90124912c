package gg.elvenix.data.model

import com.google.gson.annotations.SerializedName
import gg.elvenix.builder.RichieExtensions
import gg.elvenix.builder.RichieParams
import gg.elvenix.builder.RichieUserProfile

/**
 * The guest-login payload: this device and what the host passed when starting the SDK.
 */
data class DeviceInfo(
    @SerializedName("deviceId")
    val deviceId: String?,
    @SerializedName("deviceModel")
    val deviceModel: String?,
    @SerializedName("osVersion")
    val osVersion: String?,
    @SerializedName("params")
    val params: RichieParams,
    @SerializedName("extensions")
    val extensions: RichieExtensions,
    @SerializedName("userProfile")
    val userProfile: RichieUserProfile
)
