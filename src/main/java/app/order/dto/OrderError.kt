/*
 * Gson-mapped order error payload; each field is nullable, so a key missing from the JSON stays
 * null.
 */
package app.order.dto

import com.google.gson.annotations.SerializedName

data class OrderError(
    @SerializedName("code") var code: String?,
    @SerializedName("outcomeCode") var outcomeCode: String?,
    @SerializedName("outcomeMessage") var outcomeMessage: String?,
    @SerializedName("message") var message: String?,
    @SerializedName("retry") var retry: Boolean?
)
