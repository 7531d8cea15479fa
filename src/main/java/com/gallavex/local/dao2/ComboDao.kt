package com.gallavex.local.dao2

import app.product.modifiers.ProductInfo
import app.product.modifiers.ProductModifiers
import com.gallavex.local.dao.BaseDao

abstract class ComboDao : BaseDao<ProductInfo>() {

    abstract suspend fun findByName(id: String): List<ProductModifiers>

    /**
     * A batch form of findByName that looks up many ids in a single call.
     */
    abstract suspend fun findByNames(ids: List<String>): List<ProductModifiers>

    suspend fun save(items: List<ProductInfo>) {
        insertAll(items)
    }

    abstract suspend fun deleteAll()
}
