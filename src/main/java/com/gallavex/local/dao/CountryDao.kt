package com.gallavex.local.dao

import app.catalog.LocalizedName

abstract class CountryDao : com.gallavex.local.dao.BaseDao<LocalizedName>() {
    /**
     * Public wrapper over the protected insertOne for a single LocalizedName.
     */
    suspend fun insert(name: LocalizedName) {
        insertOne(name)
    }

    /**
     * The row is picked by the countryId and id pair, the same keys as findByCountryAndLanguage.
     */
    abstract suspend fun updateName(countryId: Int?, id: Int?, name: String?)

    abstract suspend fun findByCountryAndLanguage(countryId: Int?, id: Int?): LocalizedName?
}
