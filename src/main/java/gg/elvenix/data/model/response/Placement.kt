/*
 * Gson reads a placement as a header image URL followed by its list of offer groups, in JSON
 * order.
 */
package gg.elvenix.data.model.response

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class Placement (
    @SerializedName("headerImageUrl")
    val headerImageUrl: String?,
    @SerializedName("offerGroups")
    val offerGroups: ArrayList<OfferGroup>?
)
