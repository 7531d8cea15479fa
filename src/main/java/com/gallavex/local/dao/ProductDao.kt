package com.gallavex.local.dao

import app.catalog.OfferSet
import app.catalog.StoreDetails

/**
 * Stores StoreDetails and also reads OfferSets and the links between offer sets and items.
 */
abstract class ProductDao : com.gallavex.local.dao.BaseDao<StoreDetails>() {
    /**
     * Public entry to the protected insertMany. The whole list goes through in one call.
     */
    suspend fun insertAll(list: List<StoreDetails>) {
        insertMany(list)
    }

    abstract suspend fun findStoresById(id: Int?): List<StoreDetails?>?

    abstract suspend fun deleteAll()

    abstract suspend fun countByIds(ids: Array<Int?>?): Int

    abstract suspend fun getOfferSetsByIds(ids: Array<Int?>?): List<OfferSet?>?

    abstract suspend fun findOfferSets(ids: Array<Int?>?): List<OfferSet?>?

    abstract suspend fun getOfferSet(id: Int?): OfferSet?

    abstract suspend fun getOfferSetDetails(id: Int?): OfferSet?

    abstract suspend fun getAllOfferSets(): List<OfferSet?>?

    abstract suspend fun linkMenuItem(offerSetId: Int?, integer: Int?)

    /**
     * Each link call joins one offer set id to one item id. Several items need one call each.
     */
    abstract suspend fun linkOffer(offerSetId: Int?, integer: Int?)

    abstract suspend fun linkExtraItem(offerSetId: Int?, integer: Int?)
}
