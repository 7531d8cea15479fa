/*
 * Wraps one feature flag record, pairing a single CountryDTO with the FeatureFlagsDTO that belongs
 * to it.
 */
package com.gallavex.core.cms.data.network.response.featureflags

import com.google.gson.annotations.SerializedName
import com.gallavex.core.cms.data.network.response.countries.CountryDTO

/**
 * The property featureFlags is read from the singular key featureFlag, and mastercountries maps to
 * one CountryDTO object, not a list.
 */
data class FeatureFlagsResponseDTO(
    @SerializedName("id") val id: Int,
    @SerializedName("mastercountries") val mastercountries: CountryDTO,
    @SerializedName("featureFlag") val featureFlags: FeatureFlagsDTO,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String
)
