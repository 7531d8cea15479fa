package com.gallavex.local.dao

import app.catalog.MenuItem2

abstract class MenuOptionDao : BaseDao<MenuItem2>() {
    /**
     * Wrapper over the base insert for one MenuItem2.
     */
    suspend fun insertMenuOption(item: MenuItem2) {
        insert(item)
    }

    /**
     * Batch form that forwards the whole list to insertAll.
     */
    suspend fun insertAllMenuOptions(list: List<MenuItem2>) {
        insertAll(list)
    }

    abstract suspend fun deleteMenuOptions(id: Int?, name: String?)

    abstract suspend fun findById(id: Int?): MenuItem2?

    abstract suspend fun countMenuOptions(id: Int?): Int
}
