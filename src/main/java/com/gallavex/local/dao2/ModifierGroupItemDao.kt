package com.gallavex.local.dao2

import app.product.modifiers.QuantityRange
import com.gallavex.local.dao.BaseDao

abstract class ModifierGroupItemDao : BaseDao<QuantityRange>() {

    abstract suspend fun deleteAll()

    // Skips the insert when there is nothing to save.
    suspend fun save(items: List<QuantityRange>?) {
        // The isNullOrEmpty contract smart-casts items to a non-null list for insertAll.
        if (!items.isNullOrEmpty()) insertAll(items)
    }
}
