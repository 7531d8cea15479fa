/*
 * Pairs a location id with a numeric menu version, both nullable.
 */
package menu.dto

import com.google.gson.annotations.SerializedName

data class MenuVersionDTO(
    @SerializedName("locationId") val locationId: String? = null,
    @SerializedName("version") val version: Long? = null
)
