package com.gallavex.common.location

import app.repository.OrderRepository

/**
 * Passes a product id on to the menu repository.
 */
class MenuItemUseCase(private val menuRepository: OrderRepository) {
    /**
     * Stores the given id in the menu repository.
     */
    fun selectMenuItem(productId: Long?) {
        // A null id is passed through, as no check is made here.
        menuRepository.setLastOrderId(productId)
    }
}
