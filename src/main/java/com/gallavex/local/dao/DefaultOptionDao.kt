package com.gallavex.local.dao

import app.catalog.CountryName

abstract class DefaultOptionDao : BaseDao<CountryName>() {
    /**
     * Public wrapper over the protected insertOne for one CountryName.
     */
    suspend fun insertDefaultOption(item: CountryName) {
        insertOne(item)
    }

    suspend fun insertAllDefaultOptions(list: List<CountryName>) {
        insertMany(list)
    }

    /**
     * Looks the row up by its filename text.
     */
    abstract suspend fun getByName(filename: String): CountryName?

    abstract suspend fun deleteAll()
}
