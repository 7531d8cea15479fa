/*
 * Gson-mapped login result with tokens, expiration, module, user identity and type, plus a
 * MemberMetaData read from the JSON key member.
 */
package app.api.dto

import app.model2.MemberMetaData
import com.google.gson.annotations.SerializedName

/**
 * token, userId and userName are var, so they can be reassigned after parsing; the other fields
 * are read-only.
 */
data class LoginResponseDTO(
    @SerializedName("expiration")
    val expiration: String? = null,
    @SerializedName("masterToken")
    val masterToken: String? = null,
    @SerializedName("member")
    val memberMetaData: MemberMetaData? = null,
    @SerializedName("module")
    val module: String? = null,
    @SerializedName("token")
    var token: String? = null,
    @SerializedName("userId")
    var userId: Long? = null,
    @SerializedName("userName")
    var userName: String? = null,
    @SerializedName("userType")
    val userType: String? = null
)
