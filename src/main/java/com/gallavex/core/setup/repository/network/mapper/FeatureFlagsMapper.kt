/*
 * Turns the CMS feature-flag response into the FeatureFlags domain model. The flow and theme are
 * resolved through MobileOrderFlow.getFlow and FestiveTheme.getTheme.
 */
package com.gallavex.core.setup.repository.network.mapper

import com.gallavex.core.cms.data.network.response.featureflags.FeatureFlagsResponseDTO
import com.gallavex.core.cms.domain.model.FeatureFlags
import com.gallavex.core.cms.domain.model.FestiveTheme
import com.gallavex.core.cms.domain.model.MobileOrderFlow

object FeatureFlagsMapper {
    /**
     * Missing booleans become false, a missing retry value becomes 1800, and a missing migration
     * start date becomes a fixed timestamp string.
     */
    fun mapToFeatureFlags(response: FeatureFlagsResponseDTO): FeatureFlags {
        val featureFlags = response.featureFlags

        return FeatureFlags(
            mobileOrderFlow = MobileOrderFlow.getFlow(featureFlags.mobileOrderFlow),
            festiveTheme = FestiveTheme.getTheme(featureFlags.festiveTheme),
            newRewardsPage = featureFlags.newRewardsPage ?: false,
            dataMigrationReTryInSec = featureFlags.dataMigrationReTryInMs
                ?: 1800,
            dataMigrationsEnabled = featureFlags.dataMigrationsEnabled ?: false,
            migrationTransactionsStartDate = featureFlags.migrationTransactionsStartDate
                ?: "2023-04-17 23:59:00",
        )
    }
}
