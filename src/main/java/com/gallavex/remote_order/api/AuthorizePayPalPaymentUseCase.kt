/*
 * Starts a PayPal authorization for the current user and hands back the repository's result
 * stream. Each call reads the user id from getAndRefreshTokenUseCase and sends it, the request and
 * the isTokenExpired callback to paymentRepository.applyCoupon. The LiveData that comes back is
 * wrapped by an identity mapper.
 */
package com.gallavex.remote_order.api

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.model2.BaseResponse
import app.payment.dto.AuthorizePaymentDTO
import app.repository.OrderApi
import app.payment.resource.Resource
import app.connection.mapping.four.GetAndRefreshTokenUseCase

class AuthorizePayPalPaymentUseCase(
    private val paymentRepository: OrderApi,
    private val getAndRefreshTokenUseCase: GetAndRefreshTokenUseCase
) {
    suspend fun authorize(
        request: AuthorizePaymentDTO,
        isTokenExpired :()-> Boolean
    ): LiveData<Resource<BaseResponse>> {
        // A null user id is passed on as an empty string, and isTokenExpired is forwarded without
        // being called here.
        val rawData = paymentRepository.applyCoupon(getAndRefreshTokenUseCase.invoke().getUserId().orEmpty(),request,isTokenExpired)
        return Transformations.map(rawData, AuthorizePayPalResultMapper)
    }

    // Passes each result through unchanged.
    private object AuthorizePayPalResultMapper : Function<Resource<BaseResponse>, Resource<BaseResponse>> {
        override fun apply(e: Resource<BaseResponse>): Resource<BaseResponse> {
            return e
        }
    }
}
