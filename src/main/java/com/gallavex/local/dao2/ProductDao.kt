/*
 * Saves OptionItem rows as one batch and reads ItemSelection results by category id, by a pair of
 * strings, or by several keys plus a culture string. Callers must pass the culture string by name
 * because it follows the vararg.
 */
package com.gallavex.local.dao2

import app.product.modifiers.ItemSelection
import app.product.modifiers.OptionItem
import com.gallavex.local.dao.BaseDao

abstract class ProductDao : BaseDao<OptionItem>() {

    abstract suspend fun findByName(categoryId: String): List<ItemSelection>

    abstract suspend fun findOne(first: String, second: String): ItemSelection?

    abstract suspend fun findByIds(vararg keys: String, culture: String): List<ItemSelection>

    suspend fun save(items: List<OptionItem>) {
        insertAll(items)
    }

    abstract suspend fun deleteAll()
}
