/*
 * Retrofit endpoints for app setup data, filtered by query parameters. The paths are relative, so
 * they resolve against the client's base URL.
 */
package com.gallavex.core.setup.repository.network.api

import com.gallavex.core.cms.data.network.response.bottommenu.MenuDTO
import com.gallavex.core.cms.data.network.response.countries.CountryDTO
import com.gallavex.core.cms.data.network.response.featureflags.FeatureFlagsResponseDTO
import com.gallavex.core.cms.data.network.response.urls.UrlDTO
import retrofit2.http.GET
import retrofit2.http.Query

interface AppSetupApi {

    /**
     * Returns a list even though AppSetupServiceImpl uses only its first element.
     */
    @GET("/featureflags")
    suspend fun getFeatureFlags(
        @Query("mastercountries.abbr") countryAbbr: String,
        @Query("masterlanguages.abbr") language: String,
    ): List<FeatureFlagsResponseDTO>

    @GET("/mastermenus")
    suspend fun getMenus(@Query("mastercountries.abbr") countryAbbr: String): List<MenuDTO>

    @GET("/mastercountries")
    suspend fun getCountries(): List<CountryDTO>

    /**
     * Without an argument, the request sends _limit=500.
     */
    @GET("/masterurls")
    suspend fun getSetupUrls(@Query("_limit") pageSize: Int = 500): List<UrlDTO>
}
