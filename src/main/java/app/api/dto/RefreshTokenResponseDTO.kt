/*
 * Maps a token response from JSON via Gson; expiration is kept as a raw string.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Only expiration and token are readable from Kotlin, and token, being a var, can be replaced.
 */
data class RefreshTokenResponseDTO(
    @SerializedName("expiration")
    val expiration: String? = null,

    @SerializedName("module")
    private val module: String? = null,

    @SerializedName("token")
    var token: String? = null,

    @SerializedName("userId")
    private var userId: Long? = null,

    @SerializedName("userName")
    private var userName: String? = null,

    @SerializedName("userType")
    private val userType: String? = null
)
