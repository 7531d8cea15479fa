/*
 * Credentials body Gson writes under the keys password and username; both default to null.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class LoginRequestDTO(
    @SerializedName("password")
    val password: String? = null,
    @SerializedName("username")
    val username: String? = null
)
