package com.gallavex.remote_order.di

import app.repository.OrderApi
import com.gallavex.remote_order.api.PaymentRepositoryDelegateUseCase
import j.c.b.d.d_2
import j.c.b.e.b_2

/**
 * The only definition here that needs just one dependency; no token use case is resolved.
 */
internal class OrderSummaryDefinition(
    private val scope: j.c.c.a.a
) : (j.c.b.e.a) -> PaymentRepositoryDelegateUseCase {
    /**
     * The parameters argument is ignored. A null or mistyped order API result throws at the cast.
     */
    override fun invoke(parameters: j.c.b.e.a): PaymentRepositoryDelegateUseCase = PaymentRepositoryDelegateUseCase(
        orderApi = scope.c().b().n(d_2("", OrderApi::class, null, b_2.a())) as OrderApi
    )
}
