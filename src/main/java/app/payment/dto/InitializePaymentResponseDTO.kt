/*
 * Gson target for a payment initialization reply: expiration, outcome code and messages, redirect
 * URL and token. Every field is nullable, so a reply that lacks a key yields null.
 */
package app.payment.dto

import com.google.gson.annotations.SerializedName

data class InitializePaymentResponseDTO(@SerializedName("expiration") val expiration: String?,
                                        @SerializedName("outcomeCode") val outcomeCode: String?,
                                        @SerializedName("outcomeMessage") val outcomeMessage: String?,
                                        @SerializedName("outcomeUserMessage") val outcomeUserMessage: String?,
                                        @SerializedName("redirectUrl") val redirectUrl: String?,
                                        @SerializedName("token") val token: String?)
