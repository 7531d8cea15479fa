/*
 * Wraps a single masterToken value as a Gson-mapped JSON object.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class RefreshTokenRequestDTO(

    @SerializedName("masterToken")
    private val masterToken: String? = null
)
