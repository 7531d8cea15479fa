/*
 * Feature flag set read via Gson; several properties differ from their JSON keys, e.g.
 * dataMigrationsEnabled binds "dataMEnabled", and only the three migration fields are nullable.
 */
package com.gallavex.core.cms.domain.model

import com.google.gson.annotations.SerializedName

data class FeatureFlags(
    @SerializedName("mobileOrderFlow")
    val mobileOrderFlow: MobileOrderFlow,

    @SerializedName("festiveTheme")
    val festiveTheme: FestiveTheme,

    @SerializedName("newRewardsPage")
    val newRewardsPage: Boolean,

    @SerializedName("dataMEnabled")
    val dataMigrationsEnabled: Boolean?,

    @SerializedName("dataMReTryIn")
    val dataMigrationReTryInSec: Int?,

    @SerializedName("mTransactionsStartDate")
    val migrationTransactionsStartDate: String?,
)
