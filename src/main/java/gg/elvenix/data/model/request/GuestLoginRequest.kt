/*
 * Gson request body that wraps the device details under the JSON key deviceInfo.
 */
package gg.elvenix.data.model.request

import com.google.gson.annotations.SerializedName
import gg.elvenix.data.model.DeviceInfo

data class GuestLoginRequest(
    @SerializedName("deviceInfo")
    val deviceInfo: DeviceInfo
)
