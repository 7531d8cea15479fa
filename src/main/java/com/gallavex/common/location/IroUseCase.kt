/*
 * Requests an IroUrl from the repository for the given request and availability callback, and
 * returns the repository's LiveData re-emitted unchanged through an identity map.
 */
package com.gallavex.common.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.loyalty.IroUrl
import app.model2.IroRequest
import app.payment.resource.Resource
import app.repository.IroRepository

class IroUseCase(
    private val iroRepository: IroRepository
) {
    suspend operator fun invoke(iroRequest: IroRequest, isAvailablePrices: () -> Boolean): LiveData<Resource<IroUrl>> {
        return Transformations.map(iroRepository.getIroUrl(iroRequest, isAvailablePrices)) {
            it
        }
    }
}
