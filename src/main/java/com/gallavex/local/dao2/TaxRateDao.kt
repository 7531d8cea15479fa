/*
 * Saves OptionNutrition rows as one batch and reads the same type back through find, which takes
 * an Int id rather than a string.
 */
package com.gallavex.local.dao2

import app.product.modifiers.OptionNutrition
import com.gallavex.local.dao.BaseDao

abstract class TaxRateDao : BaseDao<OptionNutrition>() {

    abstract suspend fun find(id: Int): List<OptionNutrition>

    suspend fun save(items: List<OptionNutrition>) {
        insertAll(items)
    }

    abstract suspend fun deleteAll()
}
