/*
 * Describes one content version read by Gson, with its country and language nested as full
 * objects.
 */
package app.dto

import com.google.gson.annotations.SerializedName

/**
 * All properties are read-only and nullable, so a missing key, id included, comes through as null
 * rather than 0.
 */
data class DetailedContentVersionDTO(
    @SerializedName("created_at")
    val createdAt: String? = null,

    @SerializedName("device")
    val device: String? = null,

    @SerializedName("environment")
    val environment: String? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("mastercountries")
    val mastercountries: CountryDTO2? = null,

    @SerializedName("masterlanguages")
    val masterlanguages: LanguageDTO2? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("updated_at")
    val updatedAt: String? = null,

    @SerializedName("version")
    val version: String? = null
)
