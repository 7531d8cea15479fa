/*
 * Carries the feature flag values that Gson parses from a JSON response; every field is nullable,
 * so a missing key yields null.
 */
package com.gallavex.core.cms.data.network.response.featureflags

import com.google.gson.annotations.SerializedName

/**
 * Several property names differ from their JSON keys, for example dataMReTryIn maps to
 * dataMigrationReTryInMs, so renaming a property leaves parsing unchanged but editing a
 * SerializedName value does not.
 */
data class FeatureFlagsDTO(
    @SerializedName("mobileOrderFlow") val mobileOrderFlow: Int?,
    @SerializedName("festiveTheme") val festiveTheme: Int?,
    @SerializedName("newRewardsPage") val newRewardsPage: Boolean?,
    @SerializedName("dataMReTryIn") val dataMigrationReTryInMs: Int?,
    @SerializedName("mTransactionsStartDate") val migrationTransactionsStartDate: String?,
    @SerializedName("dataMEnabled") val dataMigrationsEnabled: Boolean?
)
