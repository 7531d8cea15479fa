/*
 * Gson target for a card list reply: the cards plus outcome code, messages and trader id. Each
 * field is nullable, so a reply that lacks a key leaves it null.
 */
package app.payment.dto

import com.google.gson.annotations.SerializedName

data class CardsResponseDTO(@SerializedName("cards") val cards: List<PaymentCardDTO>?,
                            @SerializedName("outcomeCode") val outcomeCode: String?,
                            @SerializedName("outcomeMessage") val outcomeMessage: String?,
                            @SerializedName("outcomeUserMessage") val outcomeUserMessage: String?,
                            @SerializedName("traderId") val traderId: Int?)
