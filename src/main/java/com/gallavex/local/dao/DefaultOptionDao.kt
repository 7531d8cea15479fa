/*
 * Stores CountryName rows through the inherited BaseDao inserts, with single and batch wrappers.
 * It also offers a lookup by filename and a bulk delete.
 */
package com.gallavex.local.dao

import app.catalog.CountryName

abstract class DefaultOptionDao : BaseDao<CountryName>() {
    /**
     * Wrapper over the base insert for one CountryName.
     */
    suspend fun insertDefaultOption(item: CountryName) {
        insert(item)
    }

    suspend fun insertAllDefaultOptions(list: List<CountryName>) {
        insertAll(list)
    }

    /**
     * Returns null when no row matches the filename.
     */
    abstract suspend fun findCountryName(filename: String): CountryName?

    abstract suspend fun deleteAllDefaultOptions()
}
