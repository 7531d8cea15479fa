package com.gallavex.local.dao

import app.catalog.OfferBundle
import app.catalog.ServiceSettings

abstract class CampaignDao : com.gallavex.local.dao.BaseDao<ServiceSettings>() {
    /**
     * Wraps the base insertAll for a batch of ServiceSettings.
     */
    suspend fun insertAllCampaigns(list: List<ServiceSettings>) {
        insertAll(list)
    }

    abstract suspend fun deleteAllCampaigns()

    abstract suspend fun getAllCampaigns(): List<OfferBundle>
}
