package com.gallavex.common.location

import app.menu.model.MenuSnapshot
import app.repository.OrderRepository
import app.payment.resource.Resource

/**
 * Use case responsible for retrieving the menu snapshot from the menu repository.
 */
class FetchMenuUseCase(private val menuRepository: OrderRepository) {
    /**
     * Fetches the menu for the given parameters.
     */
    suspend fun fetchMenu(
        cartId: String,
        cartType: String,
        isDelivery: Boolean,
        language: String,
        storeId: String
    ): Resource<MenuSnapshot> {
        // The repository's Resource is returned as is; no error mapping happens here.
        return menuRepository.createOrder(
            cartId, cartType,
            isDelivery, language, storeId
        )
    }
}
