/*
 * Creates a GetOrderHistoryUseCase from an order-history repository and a token use case, both
 * looked up in the Koin scope on every call.
 */
package com.gallavex.remote_order.di

import app.repository.OrderHistoryRepository
import app.connection.mapping.four.GetAndRefreshTokenUseCase
import com.gallavex.common.location.GetOrderHistoryUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

// Lambda factory for GetOrderHistoryUseCase
internal class ProductSummaryFactory(private val scope: Scope) : (DefinitionParameters) -> GetOrderHistoryUseCase {
    /**
     * The parameters are never read, so any DefinitionParameters, including empty ones, give the
     * same result.
     */
    override fun invoke(it: DefinitionParameters): GetOrderHistoryUseCase {
        // The arguments are positional: the repository comes first, then the token use case.
        return GetOrderHistoryUseCase(
            scope.get<OrderHistoryRepository>(),
            scope.get<GetAndRefreshTokenUseCase>()
        )
    }
}
