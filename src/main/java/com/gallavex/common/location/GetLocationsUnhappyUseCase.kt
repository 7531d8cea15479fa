/*
 * Exposes the repository's LiveData of locations for a delivery address, passed through
 * Transformations.map with an identity mapper, so observers receive each Resource as the
 * repository emitted it. The mapping runs only while the returned LiveData has active observers.
 */
package com.gallavex.common.location

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.model.dto.locations.LocationList
import app.payment.resource.Resource
import app.repository.LocationRepository

class GetLocationsUnhappyUseCase(
    private val locationsRepository: LocationRepository
) {

    suspend operator fun invoke(
        deliveryAddress: String,
        isOnlineCheck: () -> Boolean,
        langCode: String
    ): LiveData<Resource<LocationList>> {

        return Transformations.map(
            locationsRepository.getLocationsUnhappy(
                deliveryAddress, isOnlineCheck, langCode
            ),
            UnhappyLocationsMapper
        )
    }

    private object UnhappyLocationsMapper : Function<Resource<LocationList>, Resource<LocationList>> {
        override fun apply(input: Resource<LocationList>): Resource<LocationList> {
            return input
        }
    }
}
