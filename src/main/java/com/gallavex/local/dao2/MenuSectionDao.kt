/*
 * Saves DefaultOptionNutrition rows as one batch through insertAll, while findByName returns
 * HeaderBundle results for an id, the same result type as DiscountDao.findByName.
 */
package com.gallavex.local.dao2

import app.product.modifiers.DefaultOptionNutrition
import app.product.modifiers.HeaderBundle
import com.gallavex.local.dao.BaseDao

abstract class MenuSectionDao : BaseDao<DefaultOptionNutrition>() {

    abstract suspend fun findByName(id: String): List<HeaderBundle>

    suspend fun save(items: List<DefaultOptionNutrition>) {
        insertAll(items)
    }

    abstract suspend fun deleteAll()
}
