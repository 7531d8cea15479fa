/*
 * Builds a new AuthorizePaymentUseCase per invocation from the scope's OrderApi, as
 * paymentRepository, and GetAndRefreshTokenUseCase, and ignores the parameters.
 */
package com.gallavex.remote_order.di

import app.repository.OrderApi
import app.connection.mapping.four.GetAndRefreshTokenUseCase
import com.gallavex.remote_order.api.AuthorizePaymentUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

internal class OrderStateDefinition(
    private val scope: Scope
) : (DefinitionParameters) -> AuthorizePaymentUseCase {
    /**
     * Lookups run in argument order, and if either definition is missing, Koin throws before the
     * use case exists.
     */
    override fun invoke(parameters: DefinitionParameters): AuthorizePaymentUseCase = AuthorizePaymentUseCase(
        paymentRepository = scope.get<OrderApi>(),
        getAndRefreshTokenUseCase = scope.get<GetAndRefreshTokenUseCase>()
    )
}
