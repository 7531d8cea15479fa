/*
 * Supplies a Koin definition that builds a GetCustomisableProductUseCase from the scope's
 * OrderRepository, ignoring the DefinitionParameters and creating a new instance on each invoke.
 */
package com.gallavex.remote_order.di

import app.repository.OrderRepository
import com.gallavex.remote_order.navigation.GetCustomisableProductUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

internal class ScopedWrapperFactory(private val scope: Scope) : (DefinitionParameters) -> GetCustomisableProductUseCase {
    override fun invoke(it: DefinitionParameters): GetCustomisableProductUseCase {
        return GetCustomisableProductUseCase(
            menuRepository = scope.get<OrderRepository>(),
        )
    }
}
