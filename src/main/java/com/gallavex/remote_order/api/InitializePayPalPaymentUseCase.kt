/*
 * Starts a PayPal payment for the current user and returns LiveData of
 * Resource<InitializePaymentResponseDTO>. It calls paymentRepository.placeOrder with the user id
 * read from getAndRefreshTokenUseCase, the request and the isTokenExpired callback. It then wraps
 * the result in Transformations.map with an identity mapper.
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

class InitializePayPalPaymentUseCase(
    private val paymentRepository: OrderApi,
    private val getAndRefreshTokenUseCase: GetAndRefreshTokenUseCase
) {

    suspend fun initializePayPalPayment(
        request: InitializePaymentDTO,
        isTokenExpired :()-> Boolean
    ): LiveData<Resource<InitializePaymentResponseDTO>> {
        // The user id is fetched again on every call and is not kept in this class, and a null id
        // becomes an empty string.
        val rawData = paymentRepository.placeOrder(getAndRefreshTokenUseCase.invoke().getUserId().orEmpty(),request,isTokenExpired)
        return Transformations.map(rawData, InitializePayPalResultMapper)
    }

    // Passes each result through unchanged.
    private object InitializePayPalResultMapper : Function<Resource<InitializePaymentResponseDTO>, Resource<InitializePaymentResponseDTO>> {
        override fun apply(e: Resource<InitializePaymentResponseDTO>): Resource<InitializePaymentResponseDTO> {
            return e
        }
    }
}
