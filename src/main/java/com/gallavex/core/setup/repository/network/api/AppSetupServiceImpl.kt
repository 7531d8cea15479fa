/*
 * Passes each call straight to AppSetupApi, except feature flags, where only the first list entry
 * is returned.
 */
package com.gallavex.core.setup.repository.network.api

import com.gallavex.core.cms.data.network.response.bottommenu.MenuDTO
import com.gallavex.core.cms.data.network.response.countries.CountryDTO
import com.gallavex.core.cms.data.network.response.featureflags.FeatureFlagsResponseDTO
import com.gallavex.core.cms.data.network.response.urls.UrlDTO

class AppSetupServiceImpl(
    private val appSetupApi: AppSetupApi,
) : AppSetupService {

    override suspend fun getFeatureFlags(
        countryAbbr: String,
        language: String,
    ): FeatureFlagsResponseDTO =
        appSetupApi.getFeatureFlags(countryAbbr, language).first()

    override suspend fun getMenus(countryAbbr: String): List<MenuDTO> =
        appSetupApi.getMenus(countryAbbr)

    override suspend fun getCountries(): List<CountryDTO> = appSetupApi.getCountries()

    /**
     * Relies on the API's default page size of 500.
     */
    override suspend fun getSetupUrls(): List<UrlDTO> = appSetupApi.getSetupUrls()
}
