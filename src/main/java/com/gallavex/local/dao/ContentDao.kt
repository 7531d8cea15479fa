package com.gallavex.local.dao

import app.catalog.CatalogItem

abstract class ContentDao : com.gallavex.local.dao.BaseDao<CatalogItem>() {
    /**
     * Wrapper over the base insert for a single CatalogItem.
     */
    suspend fun insertContent(item: CatalogItem) {
        insert(item)
    }

    /**
     * Batch form that forwards the whole list to insertAll.
     */
    suspend fun insertAllContent(items: List<CatalogItem>) {
        insertAll(items)
    }

    abstract suspend fun deleteAllContents()

    abstract suspend fun findCatalogItem(sku: String?): CatalogItem?

    abstract suspend fun countCountry(categoryId: Int?): Int

    abstract suspend fun getAllCountries(): List<CatalogItem?>?

    abstract suspend fun updateForRegistration(available: Boolean, integer: Int?)
}
