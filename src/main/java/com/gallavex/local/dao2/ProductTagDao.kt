/*
 * Saves OptionItemKey rows as one batch through insertAll, while findByName returns
 * SelectionSummary results for an id, the same type that ProductImageDao yields.
 */
package com.gallavex.local.dao2

import app.product.modifiers.OptionItemKey
import app.product.modifiers.SelectionSummary
import com.gallavex.local.dao.BaseDao

abstract class ProductTagDao : BaseDao<OptionItemKey>() {

    abstract suspend fun findByName(id: String): List<SelectionSummary>

    suspend fun save(items: List<OptionItemKey>) {
        insertAll(items)
    }

    abstract suspend fun deleteAll()
}
