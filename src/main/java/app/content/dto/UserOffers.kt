/*
 * Gson reads a user's offers into this, together with the reply's outcome code and messages.
 */
package app.content.dto

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so absent keys stay null.
 */
data class UserOffers(
    @SerializedName("offers")
    val offers: List<OfferDTO>? = null,
    @SerializedName("outComeCode")
    val outComeCode: String? = null,
    @SerializedName("outComeMessage")
    val outComeMessage: String? = null,
    @SerializedName("outComeUserMessage")
    val outComeUserMessage: String? = null,
)
