/*
 * Wraps the repository's nearby-store lookup as a callable use case and returns its LiveData
 * passed through unchanged.
 */
package com.gallavex.common.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.loyalty.model.CountryLanguagePair
import app.repository.StoreRepository
import app.payment.resource.Resource

class GetCountryLanguagePairsUseCase(
    private val setupRepository: StoreRepository
) {
    suspend operator fun invoke(
        isManualLocation: Boolean,
        isConnectedToServer: () -> Boolean
    ): LiveData<Resource<List<CountryLanguagePair>>> {
        // The repository takes the connectivity lambda before the manual-location flag, the
        // reverse of the order invoke receives them in.
        val result = setupRepository.getNearbyStores(isConnectedToServer, isManualLocation)
        // Identity mapping that only narrows the resource's list type.
        return Transformations.map(result) {
            it
        }
    }
}
