/*
 * Saves ModifierOption rows as one batch through the inherited insertAll, while findByName returns
 * ProductOptions results for an id rather than the saved type.
 */
package com.gallavex.local.dao2

import app.product.modifiers.ModifierOption
import app.product.modifiers.ProductOptions
import com.gallavex.local.dao.BaseDao

abstract class CategoryDao : BaseDao<ModifierOption>() {

    abstract suspend fun findByName(id: String): List<ProductOptions>

    suspend fun save(items: List<ModifierOption>) {
        insertAll(items)
    }

    abstract suspend fun deleteAll()
}
