/*
 * Supplies a Koin definition that builds a GetOptionNutritionUseCase around the OrderRepository
 * resolved from the captured scope; the parameters are unused and every invoke returns a new use
 * case.
 */
package com.gallavex.remote_order.di

import app.repository.OrderRepository
import com.gallavex.remote_order.navigation.GetOptionNutritionUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

internal class SingleWrapperFactory(private val scope: Scope) : (DefinitionParameters) -> GetOptionNutritionUseCase {
    override fun invoke(it: DefinitionParameters): GetOptionNutritionUseCase {
        return GetOptionNutritionUseCase(
            repository = scope.get<OrderRepository>(),
        )
    }
}
