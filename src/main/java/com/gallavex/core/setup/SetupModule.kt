/*
 * Declares the Koin bindings for app setup: Retrofit-built API proxies feed service wrappers,
 * which feed the feature-flag and marketing-overlay repositories. Each binding needs a Retrofit
 * instance registered in the same container.
 */
package com.gallavex.core.setup

import com.gallavex.core.setup.domain.FeatureFlagsRepository
import com.gallavex.core.setup.domain.MarketingOverlayRepository
import com.gallavex.core.setup.repository.FeatureFlagsRepositoryImpl
import com.gallavex.core.setup.repository.MarketingOverlayRepositoryImpl
import com.gallavex.core.setup.repository.network.api.AppSetupApi
import com.gallavex.core.setup.repository.network.api.AppSetupService
import com.gallavex.core.setup.repository.network.api.AppSetupServiceImpl
import com.gallavex.core.setup.repository.network.api.MarketingOverlayApi
import com.gallavex.core.setup.repository.network.api.MarketingOverlayService
import com.gallavex.core.setup.repository.network.api.MarketingOverlayServiceImpl
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

val getModule: Module = module {
    // single keeps one API proxy per container, built from that Retrofit instance's configuration.
    single { get<Retrofit>().create(AppSetupApi::class.java) }
    single<AppSetupService> { AppSetupServiceImpl(get()) }
    // factory builds a new repository on each injection, resolving an AppSetupService and a
    // KeyValueStore by parameter type.
    factory<FeatureFlagsRepository> { FeatureFlagsRepositoryImpl(get(), get()) }
    single { get<Retrofit>().create(MarketingOverlayApi::class.java) }
    // Unlike AppSetupService, this is a factory, so each overlay repository gets its own service
    // around the shared proxy.
    factory<MarketingOverlayService> { MarketingOverlayServiceImpl(get()) }
    factory<MarketingOverlayRepository> { MarketingOverlayRepositoryImpl(get()) }
}
