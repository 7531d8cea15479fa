/*
 * Builds a GetTransactionDetailsCase for Koin from two scope lookups: the AppPreferences store,
 * passed as repository, and a GetAndRefreshTokenUseCase.
 */
package com.gallavex.loyalty.di

import app.repository.AppPreferences
import app.connection.mapping.four.GetAndRefreshTokenUseCase
import com.gallavex.loyalty.reward_details.domain.GetTransactionDetailsCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin definition that builds [GetTransactionDetailsCase] from its injected dependencies. */
internal class LoyaltyPointsFactory : (Scope, DefinitionParameters) -> GetTransactionDetailsCase {
    /**
     * The definition parameters are ignored, so both inputs must be registered in the resolving
     * scope.
     */
    override fun invoke(koin: Scope, it: DefinitionParameters): GetTransactionDetailsCase {
        return GetTransactionDetailsCase(
            repository = koin.get<AppPreferences>(),
            getAndRefreshTokenUseCase = koin.get<GetAndRefreshTokenUseCase>(),
        )
    }
}
