/*
 * Saves ProductModifierItemKey rows as one batch through insertAll, while findByName returns
 * SelectionSummary results for an id, as ProductTagDao.findByName also does.
 */
package com.gallavex.local.dao2

import app.product.modifiers.ProductModifierItemKey
import app.product.modifiers.SelectionSummary
import com.gallavex.local.dao.BaseDao

abstract class ProductImageDao : BaseDao<ProductModifierItemKey>() {

    abstract suspend fun findByName(id: String): List<SelectionSummary>

    suspend fun save(items: List<ProductModifierItemKey>) {
        insertAll(items)
    }

    abstract suspend fun deleteAll()
}
