/*
 * Saves ModifierGroupOption rows as one batch through the inherited insertAll and reads
 * ItemWithChildren results back for an id string.
 */
package com.gallavex.local.dao2

import app.product.modifiers.ItemWithChildren
import app.product.modifiers.ModifierGroupOption
import com.gallavex.local.dao.BaseDao

abstract class AllergenDao : BaseDao<ModifierGroupOption>() {

    abstract suspend fun getFor(id: String): List<ItemWithChildren>

    suspend fun save(items: List<ModifierGroupOption>) {
        insertAll(items)
    }

    abstract suspend fun deleteAll()
}
