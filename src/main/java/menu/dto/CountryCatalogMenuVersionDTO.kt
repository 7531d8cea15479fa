/*
 * Pairs a country with a numeric catalog menu version, both nullable.
 */
package menu.dto

import com.google.gson.annotations.SerializedName

data class CountryCatalogMenuVersionDTO(
    @SerializedName("country") val country: String? = null,
    @SerializedName("version") val version: Long? = null
)
