/*
 * Gson reads one titled group of offers along with its view style and its show and active flags.
 */
package gg.elvenix.data.model.response

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Offers and isActive are var, so they can be replaced after parsing, while the other fields stay
 * fixed.
 */
data class OfferGroup (
    @SerializedName("viewStyle")
    val viewStyle: GamesFragmentOfferType?,
    @SerializedName("groupTitle")
    val groupTitle: String?,
    @SerializedName("offers")
    var offers : ArrayList<Offer>?,
    @SerializedName("showTitle")
    val showTitle: Boolean?,
    @SerializedName("isActive")
    var isActive: Boolean?
)
