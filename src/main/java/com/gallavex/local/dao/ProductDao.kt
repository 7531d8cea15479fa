/*
 * Declares queries over StoreDetails and OfferSet rows. Lookups take one id or an id array, and
 * deletes run in bulk or by id. Three link calls each attach an integer to an offer set.
 */
package com.gallavex.local.dao

import app.catalog.OfferSet
import app.catalog.StoreDetails

abstract class ProductDao : com.gallavex.local.dao.BaseDao<StoreDetails>() {
    abstract suspend fun findStoresById(id: Int?): List<StoreDetails?>?

    abstract suspend fun deleteAll()

    /**
     * Takes any number of ids as a vararg and returns an Int.
     */
    abstract suspend fun deleteByIds(vararg ids: Int?): Int

    abstract suspend fun getOfferSetsByIds(ids: Array<Int?>?): List<OfferSet?>?

    abstract suspend fun findAllByIds(ids: Array<Int?>?): List<OfferSet>

    abstract suspend fun findById(id: Int?): OfferSet?

    abstract suspend fun getById(id: Int?): OfferSet?

    abstract suspend fun getAllOfferSets(): List<OfferSet>

    abstract suspend fun linkMenuItem(offerSetId: Int?, integer: Int?)

    abstract suspend fun linkOffer(offerSetId: Int?, integer: Int?)

    abstract suspend fun linkExtraItem(offerSetId: Int?, integer: Int?)
}
