package com.gallavex.common.location

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.connection.mapping.four.GetAndRefreshTokenUseCase
import app.order.dto.OrderDetails
import app.payment.resource.Resource
import app.repository.OrderHistoryRepository

class GetOrderDetailsUseCase(
    private val orderHistoryRepository: OrderHistoryRepository,
    private val getAndRefreshTokenUseCase: GetAndRefreshTokenUseCase
) {

    suspend operator fun invoke(
        orderId: String,
        isOnlineCheck: () -> Boolean
    ): LiveData<Resource<OrderDetails>> {
        // The token refresh runs and suspends before the request; its userId scopes the lookup.
        val userId = getAndRefreshTokenUseCase().userId.orEmpty()
        return Transformations.map(
            orderHistoryRepository.getOrderDetails(
                id = userId,
                orderId = orderId,
                shouldRefresh = isOnlineCheck
            ), OrderDetailsMapper
        )
    }

    /**
     * This mapper returns its input unchanged, so every Resource status reaches observers as the
     * repository sent it.
     */
    private object OrderDetailsMapper : Function<Resource<OrderDetails>, Resource<OrderDetails>> {
        override fun apply(input: Resource<OrderDetails>): Resource<OrderDetails> {
            return input
        }
    }
}
