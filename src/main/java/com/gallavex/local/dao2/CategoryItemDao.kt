/*
 * Saves OptionChoice rows as one batch through the inherited insertAll, while getFor returns
 * ModifierSelection results for an id string and deleteAll is left to a subclass.
 */
package com.gallavex.local.dao2

import app.product.modifiers.ModifierSelection
import app.product.modifiers.OptionChoice
import com.gallavex.local.dao.BaseDao

abstract class CategoryItemDao : BaseDao<OptionChoice>() {

    abstract suspend fun getFor(id: String): List<ModifierSelection>

    suspend fun save(items: List<OptionChoice>) {
        insertAll(items)
    }

    abstract suspend fun deleteAll()
}
