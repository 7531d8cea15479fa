/*
 * Supplies marketing-overlay hooks for the inherited fetch. The request gets the content for
 * overlayId, and a non-null DTO is mapped with the preview flag. The result is kept only in this
 * instance's field. The repository passes its country abbreviation as overlayId and isPostLogin as
 * preview.
 */
package com.gallavex.core.setup.repository

import com.gallavex.core.cms.data.network.response.marketingoverlay.MarketingOverlayDTO
import com.gallavex.core.cms.domain.model.MarketingOverlay
import com.gallavex.core.network.NetworkBoundResource
import com.gallavex.core.setup.repository.network.api.MarketingOverlayService
import com.gallavex.core.setup.repository.network.mapper.MarketingOverlayMapper

class MarketingOverlayResource(private val overlayId: String, private val marketingOverlayService: MarketingOverlayService, private val preview: Boolean) : NetworkBoundResource<MarketingOverlay?, MarketingOverlayDTO?>() {

    // Cached in memory only, for the lifetime of this resource
    private var overlay: MarketingOverlay? = null
    override suspend fun fetchRequest(): MarketingOverlayDTO? {
        return marketingOverlayService.getMarketingOverlayContent(overlayId)
    }

    /**
     * A new instance has no overlay, so this returns null until saveResult runs.
     */
    override suspend fun loadFromDb(): MarketingOverlay? {
         return overlay
    }

    /**
     * Returns true whatever the in-memory overlay holds.
     */
    override fun shouldFetch(data: MarketingOverlay?): Boolean {
        return true
    }

    override suspend fun saveResult(data: MarketingOverlay?) {
        overlay = data
    }

    override fun mapResponse(response: MarketingOverlayDTO?): MarketingOverlay? {
        // A null response maps to null without calling the mapper.
        return response?.let { MarketingOverlayMapper.mapToMarketingOverlay(it, preview) }
    }
}
