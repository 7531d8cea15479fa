package com.gallavex.local.dao

import app.catalog.SubSquadsEntity

abstract class SettingsDao : BaseDao<SubSquadsEntity>() {

    /**
     * Returns null when nothing is stored.
     */
    abstract suspend fun get(): SubSquadsEntity?

    abstract suspend fun upsert(item: SubSquadsEntity)

    abstract suspend fun deleteAll()

    // Not a suspend function, unlike the other members.
    abstract fun put(first: String?, second: String)
}
