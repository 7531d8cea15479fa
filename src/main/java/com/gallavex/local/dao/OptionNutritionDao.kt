package com.gallavex.local.dao

import app.catalog.ContactEntity
import app.catalog.CustomerProfile

abstract class OptionNutritionDao : BaseDao<ContactEntity>() {
    /**
     * Public wrapper over the protected insertOne for a single ContactEntity.
     */
    suspend fun insertOptionNutrition(item: ContactEntity) {
        insertOne(item)
    }

    abstract suspend fun getProfile(id: String?): CustomerProfile?

    abstract suspend fun deleteAll()
}
