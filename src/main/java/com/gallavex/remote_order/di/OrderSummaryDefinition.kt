/*
 * Wraps the scope's OrderApi in a new PaymentRepositoryDelegateUseCase on each call. OrderApi is
 * its only dependency, and the definition parameters go unread.
 */
package com.gallavex.remote_order.di

import app.repository.OrderApi
import com.gallavex.remote_order.api.PaymentRepositoryDelegateUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

internal class OrderSummaryDefinition(
    private val scope: Scope
) : (DefinitionParameters) -> PaymentRepositoryDelegateUseCase {
    /**
     * If no OrderApi definition is reachable from this scope, Koin's get throws and nothing is
     * built.
     */
    override fun invoke(parameters: DefinitionParameters): PaymentRepositoryDelegateUseCase = PaymentRepositoryDelegateUseCase(
        paymentRepository = scope.get<OrderApi>()
    )
}
