/*
 * Retrofit endpoint for marketing overlays filtered by country; the absolute URL in @GET overrides
 * the client's base URL.
 */
package com.gallavex.core.setup.repository.network.api

import com.gallavex.core.cms.data.network.response.marketingoverlay.MarketingOverlayDTO
import retrofit2.http.GET
import retrofit2.http.Query

interface MarketingOverlayApi {
    @GET("https://cms.example/mastermarketingoverlays")
    suspend fun getMarketingOverlays(@Query("mastercountries.abbr") countryAbbr: String): List<MarketingOverlayDTO>
}
