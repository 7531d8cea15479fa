/*
 * Wraps OrderApi's order validation in two forms: placeOrder returns a Deferred, and
 * placeOrderAsync suspends. A null order is forwarded as it is.
 */
package app.payment.datasource

import app.api.OrderApi
import app.order.dto.OrderValidationDTO
import app.order.dto.OrderValidationResponseDTO
import kotlinx.coroutines.Deferred

class OrderRepository(
    private val orderService: OrderApi
) {
    fun placeOrder(order: OrderValidationDTO?): Deferred<OrderValidationResponseDTO>
    { return orderService.validateOrderDeferred(order)
    }
    suspend fun placeOrderAsync(order: OrderValidationDTO?): OrderValidationResponseDTO
    { return orderService.validateOrder(order)
    }
}
