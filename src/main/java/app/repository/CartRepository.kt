/*
 * Declares the cart store contract: nullable getter and setter pairs for the order flags, the
 * cart's OrderData and the CreatedOrder state, a clear call, and two suspending calls that
 * validate an OrderValidationDTO, each taking a Boolean predicate alongside the nullable request.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.order.dto.CreatedOrder
import app.order.dto.OrderData
import app.order.dto.OrderFlags
import app.order.dto.OrderValidationDTO
import app.order.dto.OrderValidationResponseDTO
import app.payment.resource.Resource

interface CartRepository {

    fun getOrderFlags(): OrderFlags?
    fun setOrderFlags(sessionValue: OrderFlags?)

    fun getCart(): OrderData?
    fun setCart(cart: OrderData?)

    fun getCartState(): CreatedOrder?
    fun setCartState(cart: CreatedOrder?)

    fun clear()

    /**
     * validateOrder yields an observable LiveData; loadCart returns one Resource directly to a
     * suspending caller.
     */
    suspend fun validateOrder(
        request: OrderValidationDTO?,
        shouldRefresh: () -> Boolean,
    ): LiveData<Resource<OrderValidationResponseDTO>>

    suspend fun loadCart(
        orderRequest: OrderValidationDTO?,
        isOnlineCheck: () -> Boolean,
    ): Resource<OrderValidationResponseDTO>
}
