package app.repository

import androidx.lifecycle.LiveData
import app.order.dto.CreatedOrder
import app.order.dto.OrderData
import app.order.dto.OrderFlags
import app.order.dto.OrderValidationDTO
import app.order.dto.OrderValidationResponseDTO
import app.payment.resource.Resource

interface CartRepository {

    fun getSession(): OrderFlags?
    fun setSession(sessionValue: OrderFlags?)

    fun getCart(): OrderData?
    fun setCart(cart: OrderData?)

    fun getCartState(): CreatedOrder?
    fun setCartState(cart: CreatedOrder?)

    fun clear()

    /**
     * loadCartState yields an observable LiveData; loadCart returns one Resource directly to a
     * suspending caller.
     */
    suspend fun loadCartState(
        request: OrderValidationDTO?,
        shouldRefresh: () -> Boolean,
    ): LiveData<Resource<OrderValidationResponseDTO>>

    suspend fun loadCart(
        orderRequest: OrderValidationDTO?,
        isOnlineCheck: () -> Boolean,
    ): Resource<OrderValidationResponseDTO>
}
