/*
 * Authorizes a payment for the current user and returns the repository's result as LiveData. Each
 * call reads the user id from getAndRefreshTokenUseCase and sends it, the request and the
 * isTokenExpired callback to paymentRepository.getCouponResult. The result is mapped through an
 * identity mapper.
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

class AuthorizePaymentUseCase(
    private val paymentRepository: OrderApi,
    private val getAndRefreshTokenUseCase: GetAndRefreshTokenUseCase
) {
    suspend fun authorize(
        request: AuthorizePaymentDTO,
        isTokenExpired :()-> Boolean
    ): LiveData<Resource<BaseResponse>> {
        val rawData = paymentRepository.getCouponResult(getAndRefreshTokenUseCase.invoke().getUserId().orEmpty(),request,isTokenExpired)
        // The mapped LiveData follows rawData only while it has an active observer, and it emits
        // each Resource as it is.
        return Transformations.map(rawData, AuthorizePaymentResultMapper)
    }

    // Passes each result through unchanged.
    private object AuthorizePaymentResultMapper : Function<Resource<BaseResponse>, Resource<BaseResponse>> {
        override fun apply(e: Resource<BaseResponse>): Resource<BaseResponse> {
            return e
        }
    }
}
