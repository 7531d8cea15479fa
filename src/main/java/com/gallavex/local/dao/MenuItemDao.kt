/*
 * Declares suspend reads, counts and deletes for SessionEntity rows that a subclass implements,
 * plus one concrete save that hands a single item to the inherited insert.
 */
package com.gallavex.local.dao

import app.catalog.SessionEntity

abstract class MenuItemDao : BaseDao<SessionEntity>() {

    abstract suspend fun getAll(): List<SessionEntity>

    abstract suspend fun deleteById(id: Long?)

    /**
     * When callers omit read, it defaults to true.
     */
    abstract suspend fun deleteByIds(vararg ids: Long?, read: Boolean = true)

    abstract suspend fun deleteAll()

    abstract suspend fun count(): Int

    suspend fun save(item: SessionEntity) {
        insert(item)
    }
}
