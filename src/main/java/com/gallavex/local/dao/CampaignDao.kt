package com.gallavex.local.dao

import app.catalog.OfferBundle
import app.catalog.ServiceSettings

abstract class CampaignDao : com.gallavex.local.dao.BaseDao<ServiceSettings>() {
    /**
     * Exposes the protected insertMany for a batch of ServiceSettings.
     */
    suspend fun insertAllCampaigns(list: List<ServiceSettings>) {
        insertMany(list)
    }

    abstract suspend fun deleteAll()

    abstract suspend fun getAll(): List<OfferBundle?>?
}
