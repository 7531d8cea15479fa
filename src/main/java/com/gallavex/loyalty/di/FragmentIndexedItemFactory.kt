package com.gallavex.loyalty.di

import com.gallavex.core.setup.domain.FeatureFlagsRepository
import com.gallavex.loyalty.shared.presentation.LoyaltyCoordinatorImpl
import com.gallavex.subway.navigation.routes.RouteNavigator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that builds a [LoyaltyCoordinatorImpl]; the first two definition
 * parameters are the fragment host and the container id.
 */
internal class FragmentIndexedItemFactory : (Scope, DefinitionParameters) -> RouteNavigator {
    /**
     * The first two definition parameters are cast to the fragmentManager and Int types, so
     * callers must pass them in that order; a swapped, missing or null argument throws here.
     */
    override fun invoke(koin: Scope, it: DefinitionParameters): RouteNavigator {
        return LoyaltyCoordinatorImpl(
            fragmentManager = it.component1<androidx.fragment.app.FragmentManager>(),
            containerId = it.component2<Int>(),
            featureFlagsRepository = koin.get<FeatureFlagsRepository>(),
        )
    }
}
