/*
 * Saves OptionSummary rows as one batch and reads the same type back through findByName, keyed by
 * an option id string.
 */
package com.gallavex.local.dao2

import app.product.modifiers.OptionSummary
import com.gallavex.local.dao.BaseDao

abstract class ScheduleDao : BaseDao<OptionSummary>() {

    abstract suspend fun findByName(optionId: String): List<OptionSummary>

    suspend fun save(items: List<OptionSummary>) {
        insertAll(items)
    }

    abstract suspend fun deleteAll()
}
