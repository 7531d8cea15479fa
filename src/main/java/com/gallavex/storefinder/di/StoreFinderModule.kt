/*
 * Registers the store finder's Koin bindings. One is a view model whose constructor arguments are
 * all resolved from the container. The other is a Refreshable factory that needs a FragmentManager
 * and a container id supplied at lookup.
 */
package com.gallavex.storefinder.di

import androidx.fragment.app.FragmentManager
import com.gallavex.storefinder.presentation.StoreFinderNavigator
import com.gallavex.storefinder.presentation.StoreFinderViewModel
import com.gallavex.subway.navigation.action.Refreshable
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object StoreFinderModule {
val module = module {
    // Each get() must find a binding in a loaded module, or building the view model fails at
    // runtime.
    viewModel {
        StoreFinderViewModel(
            dispatchers = get(),
            memberRepository = get(),
            isUserLoggedInUseCase = get(),
            saveLoginDetails = get(),
            getCountryLanguageUseCase = get(),
            translationsHolder = get(),
            getTranslationsLocalyUseCase = get(),
            unreadCountUseCase = get(),
            fireFiveStarsTriggerUseCase = get(),
            setupRepository = get(),
            appConfigUseCase = get(),
            analyticsRepository = get(),
            promotionsUseCase = get(),
            recordAnalyticsUseCase = get(),
            urlsRepository = get(),
            userRepository = get(),
            orderRepository = get(),
            locationsRepository = get()
        )
    }
    // This is a factory, so each lookup builds a new navigator. Callers must pass the fragment
    // manager first and the container id second, because the parameters are destructured by
    // position.
    factory<Refreshable> { (fragmentManager: FragmentManager, containerId: Int) ->
        StoreFinderNavigator(fragmentManager, containerId)
    }
}
}
