/*
 * Suspending access to setup data that hides the Retrofit list shapes. Feature flags come back as
 * a single response object instead of the list AppSetupApi returns.
 */
package com.gallavex.core.setup.repository.network.api

import com.gallavex.core.cms.data.network.response.bottommenu.MenuDTO
import com.gallavex.core.cms.data.network.response.countries.CountryDTO
import com.gallavex.core.cms.data.network.response.featureflags.FeatureFlagsResponseDTO
import com.gallavex.core.cms.data.network.response.urls.UrlDTO

interface AppSetupService {

    suspend fun getFeatureFlags(countryAbbr: String, language: String): FeatureFlagsResponseDTO

    suspend fun getMenus(countryAbbr: String): List<MenuDTO>

    suspend fun getCountries(): List<CountryDTO>

    suspend fun getSetupUrls(): List<UrlDTO>
}
