/*
 * Carries a status reply with a description and a code.
 */
package app.dto

import com.google.gson.annotations.SerializedName

/**
 * responseCode is parsed as text, not as a number.
 */
data class ResponseDTO(
    @SerializedName("description")
    val description: String? = null,

    @SerializedName("responseCode")
    val responseCode: String? = null
)
