package app.newhome.di

import newhome.data.NewHomeRepositoryImpl
import app.connection.mapping.one.GetHomeContentUseCase
import app.connection.mapping.one.GetMarketingOverlayContentUseCase
import app.connection.mapping.one.GetRewardsContentUseCaseImpl
import app.connection.mapping.one.HomeSetupRepository
import app.connection.mapping.one.LocationUseCase
import app.connection.mapping.two.NewHomeViewModel
import app.mobileorder.MobileOrderSectionViewModel
import com.gallavex.common.location.shared.domain.usecase.GetRewardsContentUseCase
import com.gallavex.core.setup.domain.MarketingOverlayRepository
import com.gallavex.newhome.data.network.api.NewHomeApi
import com.gallavex.newhome.data.network.api.NewHomeNetworkService
import com.gallavex.newhome.data.network.api.NewHomeNetworkServiceImpl
import org.koin.dsl.module.module
import retrofit2.Retrofit

val newHomeModule = module {
    // API Service
    single<NewHomeApi> {
        // Defined as single, so the Retrofit proxy is created once and shared. A Retrofit
        // definition must exist in another loaded module, or this fails on first request.
        get<Retrofit>().create(NewHomeApi::class.java)
    }

    // Network Service
    factory<NewHomeNetworkService> {
        // Resolves the shared NewHomeApi defined above.
        NewHomeNetworkServiceImpl(get())
    }

    // Repository
    factory<HomeSetupRepository> {
        // Each get() is resolved from its constructor parameter's type, so changing a parameter
        // type changes which definition is looked up.
        NewHomeRepositoryImpl(get(), get(), get())
    }

    // ===== Use Cases =====

    // GetHomeContentUseCase with all dependencies
    factory {
        GetHomeContentUseCase(
            homeSetupRepository = get(),
            memberRepository = get(),
            isUserLoggedInUseCase = get(),
            featureFlagsRepository = get(),
            orderSummaryProvider = get(),
            configStore = get(),
            appSettings = get(),
            analyticsService = get()
        )
    }

    // LocationUseCase; its last constructor parameter keeps its default value
    factory {
        LocationUseCase(
            locationRepository = get(),
            cartRepository = get(),
            appPreferences = get(),
            keyValueStore = get(),
            recordAnalyticsUseCase = get()
        )
    }

    // GetMarketingOverlayContentUseCase
    factory<GetMarketingOverlayContentUseCase> {
        GetMarketingOverlayContentUseCase(
            marketingOverlayRepository = get<MarketingOverlayRepository>(),
            appPreferences = get(),
            getIsUserLoggedInUseCase = get(),
        )
    }

    // The explicit type binds this implementation to the GetRewardsContentUseCase interface.
    // Without it, Koin registers only the Impl type, and lookups by the interface fail when
    // resolved.
    factory<GetRewardsContentUseCase> {
        GetRewardsContentUseCaseImpl(
            getHomeSetupRepository = get(),
            memberRepository = get(),
            getIsUserLoggedInUseCase = get(),
            featureFlagsRepository = get(),
        )
    }

    // ===== ViewModels =====

    factory {
        // As a factory, every injection builds a new view model with its own state, not a reused
        // instance.
        NewHomeViewModel(
            coroutineDispatchers = get(),
            getHomeContent = get(),
            getHomeSetupRepository = get(),
            getMarketingOverlayContentUseCase = get(),
            recordAnalyticsUseCase = get(),
            cartRepository = get(),
            getLastValidReOrderUseCase = get(),
            memberRepository = get(),
            getIsUserLoggedInUseCase = get(),
            analyticsService = get(),
        )
    }

    factory {
        MobileOrderSectionViewModel(
            coroutineDispatchers = get(),
            locationUseCase = get(),
            recordAnalyticsUseCase = get(),
        )
    }
}
