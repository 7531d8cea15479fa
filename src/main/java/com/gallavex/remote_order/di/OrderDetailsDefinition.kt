package com.gallavex.remote_order.di

import app.repository.OrderApi
import app.connection.mapping.four.GetAndRefreshTokenUseCase
import com.gallavex.remote_order.api.AuthorizePayPalPaymentUseCase
import j.c.b.d.d_2
import j.c.b.e.b_2

internal class OrderDetailsDefinition(
    private val scope: j.c.c.a.a
) : (j.c.b.e.a) -> AuthorizePayPalPaymentUseCase {
    /**
     * Same lookups as the other payment use cases: order API first, then the token use case. The
     * parameters argument is ignored, and a failed cast throws.
     */
    override fun invoke(parameters: j.c.b.e.a): AuthorizePayPalPaymentUseCase = AuthorizePayPalPaymentUseCase(
        orderApi = scope.c().b().n(d_2("", OrderApi::class, null, b_2.a())) as OrderApi,
        getAndRefreshTokenUseCase = scope.c().b().n(d_2("", GetAndRefreshTokenUseCase::class, null, b_2.a())) as GetAndRefreshTokenUseCase
    )
}
