/*
 * Builds a GetTransactionPreviewCase for Koin, giving it the AppPreferences store resolved from
 * the scope as its repository.
 */
package com.gallavex.loyalty.di

import app.repository.AppPreferences
import com.gallavex.loyalty.reward_details.domain.GetTransactionPreviewCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin definition that builds [GetTransactionPreviewCase] from its injected dependencies. */
internal class RewardsStateFactory : (Scope, DefinitionParameters) -> GetTransactionPreviewCase {
    /**
     * Only the scope is used, and any definition parameters are ignored.
     */
    override fun invoke(koin: Scope, it: DefinitionParameters): GetTransactionPreviewCase {
        return GetTransactionPreviewCase(
            repository = koin.get<AppPreferences>(),
        )
    }
}
