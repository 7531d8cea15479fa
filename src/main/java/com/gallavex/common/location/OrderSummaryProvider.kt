/*
 * Passes the injected repository's cart state straight through on every getSummary call.
 */
package com.gallavex.common.location

import app.repository.CartRepository

class OrderSummaryProvider(private val orderRepository: CartRepository) {
    fun getSummary() = orderRepository.getCartState()
}
