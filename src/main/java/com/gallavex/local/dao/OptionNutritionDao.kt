package com.gallavex.local.dao

import app.catalog.ContactEntity
import app.catalog.CustomerProfile

abstract class OptionNutritionDao : BaseDao<ContactEntity>() {
    /**
     * Wrapper over the base insert for a single ContactEntity.
     */
    suspend fun insertOptionNutrition(item: ContactEntity) {
        insert(item)
    }

    abstract suspend fun getMember(id: String?): CustomerProfile?

    abstract suspend fun deleteAll()
}
