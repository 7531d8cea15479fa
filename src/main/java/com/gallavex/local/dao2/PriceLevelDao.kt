package com.gallavex.local.dao2

import app.product.modifiers.ProductDetail
import com.gallavex.local.dao.BaseDao

abstract class PriceLevelDao : BaseDao<ProductDetail>() {

    /**
     * Lookup is by store id and returns stored ProductDetail rows unchanged.
     */
    abstract suspend fun findByName(storeId: String): List<ProductDetail>

    suspend fun save(items: List<ProductDetail>) {
        insertAll(items)
    }

    abstract suspend fun deleteAll()
}
