/*
 * Write-only store for PriceInfo rows that batches saves through insertAll and declares deleteAll,
 * with no lookup.
 */
package com.gallavex.local.dao2

import app.product.modifiers.PriceInfo
import com.gallavex.local.dao.BaseDao

abstract class ComponentDao : BaseDao<PriceInfo>() {

    suspend fun save(items: List<PriceInfo>) {
        insertAll(items)
    }

    abstract suspend fun deleteAll()
}
