/*
 * Exposes the repository's getMenuCategory lookup as a callable use case, returning its Resource
 * result for the given id unchanged.
 */
package com.gallavex.common.location

import app.repository.OrderRepository
import app.payment.resource.Resource
import menu.dto.UnavailableItemsDTO

class GetMenuPriceUseCase(
    private val menuRepository: OrderRepository,
) {
    suspend operator fun invoke(id: String): Resource<UnavailableItemsDTO?> {
        return menuRepository.getMenuCategory(id)
    }

}
