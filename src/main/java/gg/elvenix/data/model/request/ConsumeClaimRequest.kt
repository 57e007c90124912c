/*
 * Gson request body that carries a single pending claim id under the JSON key pendingClaimId.
 */
package gg.elvenix.data.model.request

import com.google.gson.annotations.SerializedName

data class ConsumeClaimRequest(
    @SerializedName("pendingClaimId")
    val pendingClaimId: Int
)
