/*
 * Write-only store for ItemHeader rows that batches saves through insertAll and declares only
 * deleteAll besides.
 */
package com.gallavex.local.dao2

import app.product.modifiers.ItemHeader
import com.gallavex.local.dao.BaseDao

abstract class NutritionDao : BaseDao<ItemHeader>() {

    suspend fun save(items: List<ItemHeader>) {
        insertAll(items)
    }

    abstract suspend fun deleteAll()
}
