/*
 * Saves ModifierGroup rows as one batch through insertAll, while findByName takes an id string and
 * returns ItemWithChildren results, the same type that AllergenDao.getFor returns.
 */
package com.gallavex.local.dao2

import app.product.modifiers.ItemWithChildren
import app.product.modifiers.ModifierGroup
import com.gallavex.local.dao.BaseDao

abstract class IngredientDao : BaseDao<ModifierGroup>() {

    abstract suspend fun findByName(id: String): List<ItemWithChildren>

    suspend fun save(items: List<ModifierGroup>) {
        insertAll(items)
    }

    abstract suspend fun deleteAll()
}
