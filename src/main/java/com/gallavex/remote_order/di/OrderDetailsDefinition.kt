/*
 * Builds an AuthorizePayPalPaymentUseCase per call from the scope's OrderApi, passed as
 * paymentRepository, and GetAndRefreshTokenUseCase, without reading the definition parameters.
 */
package com.gallavex.remote_order.di

import app.repository.OrderApi
import app.connection.mapping.four.GetAndRefreshTokenUseCase
import com.gallavex.remote_order.api.AuthorizePayPalPaymentUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

internal class OrderDetailsDefinition(
    private val scope: Scope
) : (DefinitionParameters) -> AuthorizePayPalPaymentUseCase {
    /**
     * The two lookups run in argument order, and if either is missing, the call throws and nothing
     * is built.
     */
    override fun invoke(parameters: DefinitionParameters): AuthorizePayPalPaymentUseCase = AuthorizePayPalPaymentUseCase(
        paymentRepository = scope.get<OrderApi>(),
        getAndRefreshTokenUseCase = scope.get<GetAndRefreshTokenUseCase>()
    )
}
