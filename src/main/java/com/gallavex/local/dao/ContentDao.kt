package com.gallavex.local.dao

import app.catalog.CatalogItem

abstract class ContentDao : com.gallavex.local.dao.BaseDao<CatalogItem>() {
    /**
     * Public wrapper over the protected insertOne for a single CatalogItem.
     */
    suspend fun insertContent(item: CatalogItem) {
        insertOne(item)
    }

    /**
     * Batch form that forwards the whole list to insertMany.
     */
    suspend fun insertAllContent(items: List<CatalogItem>) {
        insertMany(items)
    }

    abstract suspend fun deleteAll()

    abstract suspend fun findBySku(sku: String?): CatalogItem?

    abstract suspend fun count(categoryId: Int?): Int

    abstract suspend fun getAll(): List<CatalogItem?>?

    abstract suspend fun updateAvailable(available: Boolean, integer: Int?)
}
