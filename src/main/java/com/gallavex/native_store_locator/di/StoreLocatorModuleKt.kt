package com.gallavex.native_store_locator.di

import com.gallavex.native_store_locator.presentation.StoreLocatorViewModel
import org.koin.dsl.module.module

val storeLocatorModule = module {
    // Koin fills these four values, in this order, from the parameters passed at injection time.
    // Every other constructor argument is resolved by get(). A new ViewModel is built per request.
    factory { (initialLat: Float, initialLng: Float, hasStores: Boolean, hasPredictions: Boolean) ->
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
