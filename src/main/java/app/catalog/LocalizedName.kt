package app.catalog

import com.google.gson.annotations.SerializedName

/**
 * Represents a localized name for different currencies or venue types
 */
class LocalizedName
    (
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("countryId")
    val countryId: Int?,
    @SerializedName("languageId")
    val languageId: Int?,
    val code: String?,
    val description: String?,
    val nativeName: String?
)
