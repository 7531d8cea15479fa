/*
 * Saves ProductRef rows as one batch through insertAll, while findByName returns ProductGroups
 * results for an id string.
 */
package com.gallavex.local.dao2

import app.product.modifiers.ProductGroups
import app.product.modifiers.ProductRef
import com.gallavex.local.dao.BaseDao

abstract class ProductModifierDao : BaseDao<ProductRef>() {

    abstract suspend fun findByName(id: String): List<ProductGroups>

    suspend fun save(items: List<ProductRef>) {
        insertAll(items)
    }

    abstract suspend fun deleteAll()
}
