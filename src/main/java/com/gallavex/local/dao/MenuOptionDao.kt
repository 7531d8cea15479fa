package com.gallavex.local.dao

import app.catalog.MenuItem2

abstract class MenuOptionDao : BaseDao<MenuItem2>() {
    /**
     * Public wrapper over the protected insertOne for one MenuItem2.
     */
    suspend fun insertMenuOption(item: MenuItem2) {
        insertOne(item)
    }

    /**
     * Batch form that forwards the whole list to insertMany.
     */
    suspend fun insertAllMenuOptions(list: List<MenuItem2>) {
        insertMany(list)
    }

    abstract suspend fun updateName(id: Int?, name: String)

    abstract suspend fun getById(id: Int?): MenuItem2?

    abstract suspend fun count(id: Int?): Int
}
