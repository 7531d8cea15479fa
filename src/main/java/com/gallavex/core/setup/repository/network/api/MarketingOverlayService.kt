/*
 * Fetches the overlay content for one country, or null when there is none.
 */
package com.gallavex.core.setup.repository.network.api

import com.gallavex.core.cms.data.network.response.marketingoverlay.MarketingOverlayDTO

interface MarketingOverlayService {
    suspend fun getMarketingOverlayContent(countryAbbr: String): MarketingOverlayDTO?
}
