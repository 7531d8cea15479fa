/*
 * Returns the repository's non-null stores, dropping development entries unless forceRefresh is
 * set.
 */
package com.gallavex.common.usecase

import app.loyalty.model.CountryLanguagePair
import app.repository.StoreRepository

class GetCountryListUseCase(
    private val repository: StoreRepository,
    private val forceRefresh: Boolean = false
) {

    suspend fun getCountries(): List<CountryLanguagePair> {
        // forceRefresh is fixed per instance: with the default false, an entry whose isDevelopment
        // is true is removed, and true keeps every non-null entry.
        return  repository.getAllStores().filterNotNull().filter {
            (forceRefresh || it.isDevelopment.not())
        }
    }
}
