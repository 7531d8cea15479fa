/*
 * Holds one country record that Gson parses from a JSON response, with each property bound to its
 * JSON key through SerializedName.
 */
package com.gallavex.core.cms.data.network.response.countries

import com.google.gson.annotations.SerializedName

/**
 * The first five properties are declared non-nullable, while the last five are nullable and come
 * out null when their keys are missing or null in the JSON.
 */
data class CountryDTO(
    @SerializedName("abbr") val abbr: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("countryId") val countryId: Int?,
    @SerializedName("environment") val environment: String?,
    @SerializedName("plasticVisibility") val plasticVisibility: Boolean?,
    @SerializedName("forRegistration") val forRegistration: Boolean?,
    @SerializedName("mobileCode") val mobileCode: String?
)
