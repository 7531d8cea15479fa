/*
 * Koin wiring: each request builds a new DevSettingsViewModel, while one shared StubSettings
 * serves every ConfigStore lookup.
 */
package com.gallavex.devSettings.di

import com.gallavex.core.config.ConfigStore
import com.gallavex.devSettings.StubSettings
import com.gallavex.devSettings.presentation.DevSettingsViewModel
import org.koin.dsl.module

val devSettingsModule = module {
    factory {
        DevSettingsViewModel(get(), get())
    }
    single<ConfigStore> {
        StubSettings()
    }
}
