/*
 * Creates a GetOrderDetailsUseCase from the same two scoped dependencies that the order-history
 * factory uses.
 */
package com.gallavex.remote_order.di

import app.repository.OrderHistoryRepository
import app.connection.mapping.four.GetAndRefreshTokenUseCase
import com.gallavex.common.location.GetOrderDetailsUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

// Lambda factory for GetOrderDetailsUseCase
internal class SimpleProductFactory(private val scope: Scope) : (DefinitionParameters) -> GetOrderDetailsUseCase {
    /**
     * The parameters are ignored, so callers need not pass any values.
     */
    override fun invoke(it: DefinitionParameters): GetOrderDetailsUseCase {
        // The argument order is repository first, then token use case, and each call returns a new
        // instance.
        return GetOrderDetailsUseCase(
            scope.get<OrderHistoryRepository>(),
            scope.get<GetAndRefreshTokenUseCase>()
        )
    }
}
