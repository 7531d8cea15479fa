package com.gallavex.home.di

import com.gallavex.home.homepage.HomeViewModel
import com.gallavex.subway.HomeNavigatorImpl
import com.gallavex.subway.navigation.home.HomeNavigator
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The home shell's and the legacy dashboard's view model, and the navigator that opens home.
 */
object HomeModule {
    val module = module {
        viewModel {
            HomeViewModel(
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
            )
        }

        // The router asks with its fragment manager and container id, which this navigator does
        // not need.
        factory<HomeNavigator> { HomeNavigatorImpl(get()) }
    }
}
