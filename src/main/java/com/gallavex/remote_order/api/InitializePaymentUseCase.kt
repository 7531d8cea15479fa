/*
 * Initializes a payment for the current user and returns LiveData of
 * Resource<InitializePaymentResponseDTO>. The user id from getAndRefreshTokenUseCase, the request
 * and the isTokenExpired callback are handed to paymentRepository.retryOrder. The LiveData it
 * returns is mapped through an identity mapper.
 */
package com.gallavex.remote_order.api

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.payment.dto.InitializePaymentDTO
import app.payment.dto.InitializePaymentResponseDTO
import app.repository.OrderApi
import app.payment.resource.Resource
import app.connection.mapping.four.GetAndRefreshTokenUseCase

class InitializePaymentUseCase(
    private val paymentRepository: OrderApi,
    private val getAndRefreshTokenUseCase: GetAndRefreshTokenUseCase
) {

    suspend fun initializePayment(
        request: InitializePaymentDTO,
        isTokenExpired :()-> Boolean
    ): LiveData<Resource<InitializePaymentResponseDTO>> {
        val rawData = paymentRepository.retryOrder(getAndRefreshTokenUseCase.invoke().getUserId().orEmpty(),request,isTokenExpired)
        // The mapping leaves each Resource unchanged, and the wrapper subscribes to rawData only
        // while something observes the result.
        return Transformations.map(rawData, InitializePaymentResultMapper)
    }

    // Passes each result through unchanged.
    private object InitializePaymentResultMapper : Function<Resource<InitializePaymentResponseDTO>, Resource<InitializePaymentResponseDTO>> {
        override fun apply(e: Resource<InitializePaymentResponseDTO>): Resource<InitializePaymentResponseDTO> {
            return e
        }
    }
}
