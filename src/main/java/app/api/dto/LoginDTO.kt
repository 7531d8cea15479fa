/*
 * Token set held in ActivationResponseDTO.login: optional exp, masterToken and token strings.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class LoginDTO(
    @SerializedName("exp")
    val exp: String? = null,
    @SerializedName("masterToken")
    val masterToken: String? = null,
    @SerializedName("token")
    val token: String? = null
)
