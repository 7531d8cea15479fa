/*
 * Gson binds the JSON keys href and type to these two nullable strings.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class MetaDTO(
    @SerializedName("href")
    val href: String? = null,
    @SerializedName("type")
    val type: String? = null
)
