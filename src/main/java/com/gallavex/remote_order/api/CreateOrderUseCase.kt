/*
 * Creates an order for the current user and exposes the outcome as LiveData of
 * Resource<CreateOrderResponse>. The user id from getAndRefreshTokenUseCase, the request and the
 * isTokenExpired callback go to paymentRepository.getDeliveryOptions. Its LiveData is passed
 * through an identity mapper.
 */
package com.gallavex.remote_order.api

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.order.dto.CreateOrderRequest
import app.order.dto.CreateOrderResponse
import app.repository.OrderApi
import app.payment.resource.Resource
import app.connection.mapping.four.GetAndRefreshTokenUseCase

class CreateOrderUseCase(
    private val paymentRepository: OrderApi,
    private val getAndRefreshTokenUseCase: GetAndRefreshTokenUseCase
) {

    suspend fun createOrder(
        request: CreateOrderRequest,
        isTokenExpired :()-> Boolean
    ): LiveData<Resource<CreateOrderResponse>> {
        // orEmpty turns a missing user id into an empty string, so the repository call always gets
        // a non-null id.
        val rawData = paymentRepository.getDeliveryOptions(getAndRefreshTokenUseCase.invoke().getUserId().orEmpty(),request,isTokenExpired)
        return Transformations.map(rawData, CreateOrderResultMapper)
    }

    // Passes each result through unchanged.
    private object CreateOrderResultMapper : Function<Resource<CreateOrderResponse>, Resource<CreateOrderResponse>> {
        override fun apply(e: Resource<CreateOrderResponse>): Resource<CreateOrderResponse> {
            return e
        }
    }
}
