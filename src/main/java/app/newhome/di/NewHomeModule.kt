/*
 * Registers the home screen's Koin definitions: Retrofit builds the NewHomeApi, then network
 * service, repository, use cases and view models are each assembled from constructor arguments
 * resolved by type. Only the API is a single; every other definition is a factory or viewModel, so
 * each lookup builds a new instance and no state is shared through this module. Dependencies not
 * declared here, such as Retrofit and dispatchers, must be registered elsewhere in the same Koin
 * application, or resolution fails when first requested.
 */
package app.newhome.di

import newhome.data.NewHomeRepositoryImpl
import app.connection.mapping.one.GetHomeContentUseCase
import app.connection.mapping.one.GetMarketingOverlayContentUseCase
import app.connection.mapping.one.GetRewardsContentUseCaseImpl
import app.connection.mapping.one.LocationUseCase
import app.connection.mapping.two.NewHomeViewModel
import app.mobileorder.MobileOrderSectionViewModel
import com.gallavex.common.location.OrderHistoryDataSource
import com.gallavex.core.setup.domain.MarketingOverlayRepository
import com.gallavex.newhome.data.network.api.NewHomeApi
import com.gallavex.newhome.data.network.api.NewHomeNetworkService
import com.gallavex.newhome.data.network.api.NewHomeNetworkServiceImpl
import com.gallavex.newhome.domain.NewHomeRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

val newHomeModule = module {
    // API Service
    single<NewHomeApi> {
        // A single, so the Retrofit proxy is created once on first lookup and reused by every
        // later injection.
        get<Retrofit>().create(NewHomeApi::class.java)
    }

    // Network Service
    factory<NewHomeNetworkService> {
        NewHomeNetworkServiceImpl(get())
    }

    // Repository
    factory<NewHomeRepository> {
        // Each positional get() resolves by its parameter's declared type, so parameters sharing a
        // type would receive the same definition.
        NewHomeRepositoryImpl(get(), get(), get())
    }

    // ===== Use Cases =====

    // GetHomeContentUseCase with all dependencies
    factory {
        // With no type argument, this is registered only under GetHomeContentUseCase; named
        // arguments keep the wiring correct if constructor parameters are reordered.
        GetHomeContentUseCase(
            newHomeRepository = get(),
            memberRepository = get(),
            isUserLoggedInUseCase = get(),
            featureFlagsRepository = get(),
            getLastCreatedOrderUseCase = get(),
            devSettings = get(),
            remoteConfigUseCase = get(),
            analyticsRepository = get()
        )
    }

    // LocationUseCase; its last constructor parameter keeps its default value
    factory {
        // Being a factory, the two view models below each receive their own LocationUseCase
        // instance.
        LocationUseCase(
            locationsRepository = get(),
            orderRepository = get(),
            userRepository = get(),
            sharedPreferencesUtils = get(),
            recordAnalyticsUseCase = get()
        )
    }

    // GetMarketingOverlayContentUseCase
    factory<GetMarketingOverlayContentUseCase> {
        GetMarketingOverlayContentUseCase(
            marketingOverlayRepository = get<MarketingOverlayRepository>(),
            userRepository = get(),
            isUserLoggedInUseCase = get(),
        )
    }

    // The explicit type binds this implementation to the OrderHistoryDataSource interface.
    // Without it, Koin registers only the Impl type, and lookups by the interface fail when
    // resolved.
    factory<OrderHistoryDataSource> {
        GetRewardsContentUseCaseImpl(
            newHomeRepository = get(),
            memberRepository = get(),
            isUserLoggedInUseCase = get(),
            featureFlagsRepository = get(),
        )
    }

    // ===== ViewModels =====

    viewModel {
        // Each fragment gets its own view model, kept across configuration changes.
        NewHomeViewModel(
            dispatchers = get(),
            getHomeContentUseCase = get(),
            newHomeRepository = get(),
            getMarketingOverlayContentUseCase = get(),
            recordAnalyticsUseCase = get(),
            orderRepository = get(),
            getLastValidReOrderUseCase = get(),
            locationUseCase = get(),
            isUserLoggedInUseCase = get(),
            analyticsRepository = get(),
        )
    }

    // Scoped to its ViewModelStoreOwner, so it is created once per owner and cleared with it.
    viewModel {
        MobileOrderSectionViewModel(
            dispatchers = get(),
            locationUseCase = get(),
            recordAnalyticsUseCase = get(),
        )
    }
}
