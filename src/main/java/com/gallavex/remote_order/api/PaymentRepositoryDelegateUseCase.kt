/*
 * Forwards a card submission for an order straight to paymentRepository.getOrderQuote and returns
 * its Resource directly, with no LiveData, no mapping and no user id lookup.
 */
package com.gallavex.remote_order.api

import app.payment.dto.CardFormResponseDTO
import app.payment.dto.CardValues
import app.repository.OrderApi
import app.payment.resource.Resource

class PaymentRepositoryDelegateUseCase(
    private val paymentRepository: OrderApi,
) {
    suspend fun process(
        orderId : String,
        cardValues: CardValues,
        isTokenExpired :()-> Boolean
    ): Resource<CardFormResponseDTO> {
        return paymentRepository.getOrderQuote(orderId,cardValues,isTokenExpired)
    }
}
