/*
 * Requests all overlays for the country and keeps only the first, returning null when the list is
 * empty.
 */
package com.gallavex.core.setup.repository.network.api

import com.gallavex.core.cms.data.network.response.marketingoverlay.MarketingOverlayDTO

class MarketingOverlayServiceImpl(
    private val marketingOverlayApi: MarketingOverlayApi,
) : MarketingOverlayService {

    override suspend fun getMarketingOverlayContent(countryAbbr: String): MarketingOverlayDTO? =
        marketingOverlayApi.getMarketingOverlays(countryAbbr).firstOrNull()
}
