/*
 * Registers the core singletons and factories in a Koin module. The single KeyValueStore is what
 * every `get()` for `sharedPreferencesUtils` resolves to, so both histories, the remote config
 * manager and the settings share one store. The history singletons keep their in-memory queues for
 * the life of the Koin container.
 */
package com.gallavex.core

import com.gallavex.core.analytics.AnalyticsHistory
import com.gallavex.core.analytics.DynamicLinkStore
import com.gallavex.core.config.AppSettings
import com.gallavex.core.config.DefaultRemoteConfigManager
import com.gallavex.core.config.SharedPreferencesAppSettings
import com.gallavex.core.crash.BaseExceptionHandler
import com.gallavex.core.crash.LoggingExceptionHandler
import com.gallavex.core.crash.PersistentExceptionHandler
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.core.prefs.SharedPreferencesStore
import org.koin.dsl.module

val coreModule = module {
    single<KeyValueStore> { SharedPreferencesStore(context = get()) }
    // A cap of 100 means the 101st event drops the oldest one.
    single { AnalyticsHistory(sharedPreferencesUtils = get(), maxSize = 100) }
    // Capped at 30 entries; saving a new key when full evicts the oldest link value.
    single { DynamicLinkStore(sharedPreferencesUtils = get(), maxSize = 30) }
    // A factory builds a new handler for each injection, but each one logs into the same
    // AnalyticsHistory singleton.
    factory { PersistentExceptionHandler(analyticsHistory = get()) }
    factory<BaseExceptionHandler>() {
        if ("" == "dev"){
            LoggingExceptionHandler(analyticsHistory = get())
        } else {
            PersistentExceptionHandler(analyticsHistory = get())
        }
    }
    single { DefaultRemoteConfigManager(remoteConfigUseCase = get(), analyticsRepository = get(), sharedPreferencesUtils = get()) }
    // A new settings object is made per injection, backed by the shared store.
    factory<AppSettings> { SharedPreferencesAppSettings(sharedPreferencesUtils = get(), analyticsRepository = get()) }
}
