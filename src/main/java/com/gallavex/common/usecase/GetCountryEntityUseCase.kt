/*
 * Exposes the repository's store-info LiveData for one country id as a mapped LiveData that
 * carries the same Resource values.
 */
package com.gallavex.common.usecase

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.loyalty.model.Country
import app.payment.resource.Resource
import app.repository.AppPreferences

class GetCountryEntityUseCase(
    private val repository: AppPreferences
) {
    /**
     * Identity function, so Transformations.map emits each Resource exactly as the source
     * delivered it.
     */
    private object CountryEntityIdentityMapper : Function<Resource<Country>, Resource<Country>> {
        override fun apply(input: Resource<Country>): Resource<Country> {
            return input
        }
    }

    suspend fun getCountryEntity(countryId: String): LiveData<Resource<Country>> {
        val apiData: LiveData<Resource<Country>> =
            repository.getStoreInfo(countryId)
        // The mapped LiveData observes apiData only while it has active observers of its own.
        return Transformations.map(apiData, CountryEntityIdentityMapper)
    }
}
