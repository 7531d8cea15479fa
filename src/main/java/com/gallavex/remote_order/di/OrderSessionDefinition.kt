package com.gallavex.remote_order.di

import app.repository.OrderApi
import app.connection.mapping.four.GetAndRefreshTokenUseCase
import com.gallavex.remote_order.api.InitializePayPalPaymentUseCase
import j.c.b.d.d_2
import j.c.b.e.b_2

/**
 * Implements the function type so an instance can be passed wherever a lambda producing
 * InitializePayPalPaymentUseCase is expected.
 */
internal class OrderSessionDefinition(
    private val scope: j.c.c.a.a
) : (j.c.b.e.a) -> InitializePayPalPaymentUseCase {
    /**
     * Resolves the order API, then the token use case, casting each. The parameters argument is
     * ignored, and a failed cast throws.
     */
    override fun invoke(parameters: j.c.b.e.a): InitializePayPalPaymentUseCase = InitializePayPalPaymentUseCase(
        orderApi = scope.c().b().n(d_2("", OrderApi::class, null, b_2.a())) as OrderApi,
        getAndRefreshTokenUseCase = scope.c().b().n(d_2("", GetAndRefreshTokenUseCase::class, null, b_2.a())) as GetAndRefreshTokenUseCase
    )
}
