/*
 * Outcome code, message and user-facing message of a service reply, read by Gson; each defaults to
 * null.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class BaseResponse(
    @SerializedName("outComeCode")
    val outComeCode: String? = null,
    @SerializedName("outComeMessage")
    val outComeMessage: String? = null,
    @SerializedName("outComeUserMessage")
    val outComeUserMessage: String? = null
)
