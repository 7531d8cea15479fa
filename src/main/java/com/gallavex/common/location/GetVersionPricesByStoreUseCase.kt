/*
 * Asks the repository for a device's favorite items, passing the availability callback through,
 * and returns the resulting LiveData.
 */
package com.gallavex.common.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.payment.resource.Resource
import app.repository.OrderRepository
import menu.dto.MenuVersionDTO

class GetVersionPricesByStoreUseCase(
    private val menuRepository: OrderRepository,
) {

    suspend operator fun invoke(
        deviceId: String,
        isAvailable: () -> Boolean
    ): LiveData<Resource<MenuVersionDTO>> {
        val data = menuRepository.getFavoriteItems(deviceId, isAvailable)
        // The identity map yields a new LiveData that re-emits each source value unchanged.
        return Transformations.map(data) {
            it
        }

    }
}
