package com.gallavex.common.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.connection.mapping.four.GetAndRefreshTokenUseCase
import app.order.dto.HistoryOrdersResponse
import app.payment.resource.Resource
import app.repository.OrderHistoryRepository

class GetOrderHistoryUseCase(
    private val orderHistoryRepository: OrderHistoryRepository,
    private val getAndRefreshTokenUseCase: GetAndRefreshTokenUseCase,

    ) {

    suspend operator fun invoke(
        storeId: String,
        locale: String,
        isAvailable: () -> Boolean
    ): LiveData<Resource<HistoryOrdersResponse>> {
        // The token call runs first, so history is always requested for the user id it returns.
        val userId = getAndRefreshTokenUseCase().userId.orEmpty()
        val data = orderHistoryRepository.getOrderHistory(userId, storeId, locale, isAvailable)
        // Identity map: repository values pass through unchanged, emitted only while observed.
        return Transformations.map(data) {
            it
        }
    }
}
