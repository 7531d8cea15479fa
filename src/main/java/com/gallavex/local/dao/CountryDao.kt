package com.gallavex.local.dao

import app.catalog.LocalizedName

abstract class CountryDao : com.gallavex.local.dao.BaseDao<LocalizedName>() {
    /**
     * The row is picked by the countryId and id pair, the same keys as findLocalizedName.
     */
    abstract suspend fun updateCode(countryId: Int?, id: Int?, name: String?)

    abstract suspend fun findLocalizedName(countryId: Int?, id: Int?): LocalizedName?
}
