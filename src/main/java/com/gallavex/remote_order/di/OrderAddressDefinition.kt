/*
 * Builds a fresh InitializePaymentUseCase on every invocation, handing it the scope's OrderApi as
 * paymentRepository along with GetAndRefreshTokenUseCase, and ignores the definition parameters.
 */
package com.gallavex.remote_order.di

import app.repository.OrderApi
import app.connection.mapping.four.GetAndRefreshTokenUseCase
import com.gallavex.remote_order.api.InitializePaymentUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

internal class OrderAddressDefinition(
    private val scope: Scope
) : (DefinitionParameters) -> InitializePaymentUseCase {
    /**
     * OrderApi is resolved before the token use case, and if either lookup fails, Koin throws
     * before construction.
     */
    override fun invoke(parameters: DefinitionParameters): InitializePaymentUseCase = InitializePaymentUseCase(
        paymentRepository = scope.get<OrderApi>(),
        getAndRefreshTokenUseCase = scope.get<GetAndRefreshTokenUseCase>()
    )
}
