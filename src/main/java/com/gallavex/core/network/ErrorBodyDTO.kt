/*
 * Gson model of a server error payload; every field is nullable, so keys missing from the JSON
 * stay null. The alternate names also accept the spellings outComeCode and outComeMessage.
 */
package com.gallavex.core.network

import com.google.gson.annotations.SerializedName

data class ErrorBodyDTO(
    @SerializedName(
        "outcomeCode", alternate = ["outComeCode"]
    ) var outcomeCode: String? = null,
    @SerializedName(
        "outcomeMessage", alternate = ["outComeMessage"]
    ) var outcomeMessage: String? = null,
    @SerializedName("outcomeUserMessage")
    var outComeUserMessage: String? = null,
    @SerializedName("outcomeDeveloperMessage")
    var outComeDeveloperMessage: String? = null,
    @SerializedName("processorResult")
    var processorResult: String? = null
) {
    companion object
}
