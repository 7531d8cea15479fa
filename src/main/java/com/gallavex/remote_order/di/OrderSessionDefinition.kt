/*
 * Builds an InitializePayPalPaymentUseCase on each invoke, wiring OrderApi in as paymentRepository
 * next to GetAndRefreshTokenUseCase, and leaves the definition parameters unused.
 */
package com.gallavex.remote_order.di

import app.repository.OrderApi
import app.connection.mapping.four.GetAndRefreshTokenUseCase
import com.gallavex.remote_order.api.InitializePayPalPaymentUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

internal class OrderSessionDefinition(
    private val scope: Scope
) : (DefinitionParameters) -> InitializePayPalPaymentUseCase {
    /**
     * OrderApi is fetched first and then the token use case, and a failed lookup of either one
     * stops construction with an exception.
     */
    override fun invoke(parameters: DefinitionParameters): InitializePayPalPaymentUseCase = InitializePayPalPaymentUseCase(
        paymentRepository = scope.get<OrderApi>(),
        getAndRefreshTokenUseCase = scope.get<GetAndRefreshTokenUseCase>()
    )
}
