/*
 * Saves ProductNutritionKey rows as one batch through insertAll, while findByName takes a product
 * id and returns HeaderBundle results rather than the saved type.
 */
package com.gallavex.local.dao2

import app.product.modifiers.HeaderBundle
import app.product.modifiers.ProductNutritionKey
import com.gallavex.local.dao.BaseDao

abstract class DiscountDao : BaseDao<ProductNutritionKey>() {

    abstract suspend fun findByName(productId: String): List<HeaderBundle>

    suspend fun save(items: List<ProductNutritionKey>) {
        insertAll(items)
    }

    abstract suspend fun deleteAll()
}
