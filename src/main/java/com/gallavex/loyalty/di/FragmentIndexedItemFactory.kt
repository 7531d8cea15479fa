package com.gallavex.loyalty.di

import com.gallavex.core.setup.domain.FeatureFlagsRepository
import com.gallavex.loyalty.shared.presentation.LoyaltyCoordinatorImpl
import com.gallavex.subway.navigation.routes.RouteNavigator
import j.c.b.d.d_2
import j.c.b.e.b_2

/**
 * Koin definition that builds a [LoyaltyCoordinatorImpl]; the first two definition
 * parameters are the fragment host and the container id.
 */
internal class FragmentIndexedItemFactory(
    private val koin: j.c.c.a.a,
) : kotlin.jvm.functions.Function1<j.c.b.e.a, RouteNavigator> {
    /**
     * The first two definition parameters are cast to the fragmentManager and Int types, so
     * callers must pass them in that order; a swapped, missing or null argument throws here.
     */
    override fun invoke(it: j.c.b.e.a): RouteNavigator {
        return LoyaltyCoordinatorImpl(
            fragmentManager = (it.a() as androidx.fragment.app.m),
            id = (it.b() as Int),
            featureFlagsRepository = (koin.c().b().n(d_2("", FeatureFlagsRepository::class, null, b_2.a())) as FeatureFlagsRepository),
        )
    }
}
