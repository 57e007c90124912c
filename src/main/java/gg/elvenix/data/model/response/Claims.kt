/*
 * Holds the Claim list from the JSON "claims" key, which is null if that key is absent.
 */
package gg.elvenix.data.model.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Claims(
    @SerializedName("claims")
    val claims: ArrayList<Claim>?
)
