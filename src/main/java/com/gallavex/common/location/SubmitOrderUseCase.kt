package com.gallavex.common.location

import app.order.dto.CreatedOrder
import app.repository.CartRepository

/**
 * Use case for submitting a created order to the order repository.
 */
class SubmitOrderUseCase(private val orderRepository: CartRepository) {
    /**
     * Hands the created order to the order repository.
     */
    fun submitOrder(createdOrder: CreatedOrder) {
        // Returns nothing, so callers get no result from this hand-off.
        orderRepository.setCartState(createdOrder)
    }
}
