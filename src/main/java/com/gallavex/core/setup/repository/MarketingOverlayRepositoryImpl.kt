package com.gallavex.core.setup.repository

import com.gallavex.core.cms.domain.model.MarketingOverlay
import app.payment.resource.Resource
import com.gallavex.core.setup.domain.MarketingOverlayRepository
import com.gallavex.core.setup.repository.network.api.MarketingOverlayService

class MarketingOverlayRepositoryImpl(private val marketingOverlayService: MarketingOverlayService) : MarketingOverlayRepository {


    /**
     * Each call builds a new resource, so its in-memory overlay is never reused between calls.
     */
    override suspend fun getMarketingOverlay(countryAbbr: String, isPostLogin: Boolean): Resource<MarketingOverlay?> {
        return MarketingOverlayResource(countryAbbr, marketingOverlayService, isPostLogin).fetch()
    }

}
