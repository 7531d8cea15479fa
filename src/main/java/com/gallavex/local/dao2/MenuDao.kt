/*
 * Saves MasterProductCategory rows as one batch and reads them three ways: findByCode returns the
 * saved type, while findByName and findByCategoryId return ProductOptions and ItemSelection
 * results.
 */
package com.gallavex.local.dao2

import app.product.modifiers.ItemSelection
import app.product.modifiers.MasterProductCategory
import app.product.modifiers.ProductOptions
import com.gallavex.local.dao.BaseDao

abstract class MenuDao : BaseDao<MasterProductCategory>() {

    abstract suspend fun findByCode(id: String): List<MasterProductCategory>

    abstract suspend fun findByName(menuId: String): List<ProductOptions>

    abstract suspend fun findByCategoryId(categoryId: String): List<ItemSelection>

    suspend fun save(items: List<MasterProductCategory>) {
        insertAll(items)
    }

    abstract suspend fun deleteAll()
}
