/*
 * Gson-mapped logon outcome: an flActive flag plus an outcome code and three messages, all
 * optional.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Gson matches keys case-sensitively, and outComeCode and outComeUserMessage differ in
 * capitalisation from their properties; outcomeCode is a String here.
 */
data class LogonResponseDTO(
    @SerializedName("flActive")
    val flActive: Int? = null,
    @SerializedName("outComeCode")
    val outcomeCode: String? = null,
    @SerializedName("outcomeDeveloperMessage")
    val outcomeDeveloperMessage: String? = null,
    @SerializedName("outComeUserMessage")
    val outcomeUserMessage: String? = null,
    @SerializedName("outcomeMessage")
    val outcomeMessage: String? = null
)
