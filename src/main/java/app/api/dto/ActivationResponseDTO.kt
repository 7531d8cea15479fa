/*
 * Gson-mapped result of an activation call: an outcome code and messages, an optional nested
 * LoginDTO, a trader id and an flOldUser flag.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so Kotlin callers must pass every field; traderId is the only
 * non-nullable one.
 */
data class ActivationResponseDTO(
    @SerializedName("login")
    var login: LoginDTO?,
    @SerializedName("outComeCode")
    var outComeCode: Int?,
    @SerializedName("outComeMessage")
    var outComeMessage: String?,
    @SerializedName("outComeUserMessage")
    var outComeUserMessage: Any?,
    @SerializedName("traderId")
    var traderId: Long,
    @SerializedName("flOldUser")
    var flOldUser: Int?
)
