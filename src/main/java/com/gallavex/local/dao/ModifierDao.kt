/*
 * Declares suspend lookups by a pair of strings or an index, an existence check, a flag update and
 * a delete-all for LocaleEntity rows, with save passing one item to the inherited insert.
 */
package com.gallavex.local.dao

import app.catalog.ContentBundle
import app.catalog.LocaleEntity

abstract class ModifierDao : BaseDao<LocaleEntity>() {

    abstract suspend fun findByCode(first: String, second: String): LocaleEntity?

    abstract suspend fun findByIndex(id: Int?): ContentBundle?

    abstract suspend fun exists(first: String, second: String): Boolean

    suspend fun save(item: LocaleEntity) {
        insert(item)
    }

    abstract suspend fun updateFlag(flag: Boolean?)

    abstract suspend fun deleteAll()
}
