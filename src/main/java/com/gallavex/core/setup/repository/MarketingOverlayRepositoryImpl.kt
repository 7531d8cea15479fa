package com.gallavex.core.setup.repository

import com.gallavex.core.cms.domain.model.MarketingOverlay
import com.gallavex.core.network.Resource
import com.gallavex.core.setup.domain.MarketingOverlayRepository
import com.gallavex.core.setup.repository.network.api.MarketingOverlayService

class MarketingOverlayRepositoryImpl(private val marketingOverlayService: MarketingOverlayService) : MarketingOverlayRepository {


    /**
     * Each call builds a new resource, so its in-memory overlay is never reused between calls.
     * overlayId may be null and is passed through unchanged.
     */
    override suspend fun getMarketingOverlay(overlayId: String?, preview: Boolean): Resource<MarketingOverlay?> {
        return MarketingOverlayResource(overlayId, marketingOverlayService, preview).fetch()
    }

}
