package com.gallavex.native_store_locator.di

import com.gallavex.native_store_locator.presentation.StoreLocatorViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val storeLocatorModule = module {
    // Koin fills these four values, in this order, from the parameters passed at injection time.
    // Every other constructor argument is resolved by get(). The ViewModel lives with its screen.
    viewModel { (initialLat: Float, initialLng: Float, hasStores: Boolean, hasPredictions: Boolean) ->
        StoreLocatorViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            initialLat,
            initialLng,
            hasStores,
            hasPredictions,
        )
    }
}
