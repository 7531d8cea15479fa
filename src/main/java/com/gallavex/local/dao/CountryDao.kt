package com.gallavex.local.dao

import app.catalog.LocalizedName

abstract class CountryDao : com.gallavex.local.dao.BaseDao<LocalizedName>() {
    /**
     * The row is picked by the languageId and countryId pair, the same keys as findLocalizedName.
     */
    abstract suspend fun updateCode(languageId: Int?, countryId: Int?, name: String?)

    abstract suspend fun findLocalizedName(languageId: Int?, countryId: Int?): LocalizedName?
}
