/*
 * Registers the app's repositories, services and use cases in a Koin module, binding each
 * requested interface to the implementation that serves it. Each definition builds its object by
 * calling get() for every constructor argument, so Koin assembles the graph only when something
 * resolves a type. The data sources, DAOs and preferences requested this way must come from the
 * same Koin context. Three definitions are single and shared; the rest are factory and rebuilt on
 * every injection. declareDefinitions itself only registers definitions and constructs nothing.
 */
package app.di2

import app.repository.AnalyticsTracker
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.ContentRepositoryImpl
import app.repository.CoroutineDispatchers
import app.repository.EventRepository
import app.repository.IroRepository
import app.repository.IroRepositoryImpl
import app.repository.LocationRepository
import app.repository.LocationRepositoryImp
import app.repository.MenuRepositoryImpl
import app.repository.OrderApi
import app.repository.OrderHistoryRepository
import app.repository.OrderHistoryRepositoryImpl
import app.repository.OrderRepository
import app.repository.OrderRepositoryImpl
import app.repository.PaymentRepositoryImpl
import app.repository.SetUpRepositoryImpl
import app.repository.StoreRepository
import app.repository.UserRepositoryImpl
import com.gallavex.repository.account.AccountService
import com.gallavex.repository.account.AccountServiceImpl
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.account.fetch.AccountApi
import app.account.fetch.AccountApiImpl
import com.gallavex.repository.account.card.CardValidator
import com.gallavex.repository.account.card.CardValidatorImpl
import app.connection.mapping.four.GetAndRefreshTokenUseCase
import app.connection.mapping.four.IsTokenExpiredUseCase
import app.connection.mapping.four.MemberRepository
import app.connection.mapping.four.MemberRepositoryImpl
import app.auth.AuthService
import app.auth.MigrationRepositoryImpl
import com.gallavex.repository.setup.countries.CountriesRepositoryImpl
import com.gallavex.repository.setup.countries.CountriesSource
import app.repository.bottommenu.BottomMenuRepositoryImpl
import app.repository.bottommenu.BottomMenuSource
import app.connection.mapping.five.UrlsRepository
import app.connection.mapping.five.UrlsRepositoryImpl
import com.google.firebase.analytics.FirebaseAnalytics
import com.gallavex.core.analytics.AnalyticsService
import kotlinx.coroutines.Dispatchers

/**
 * Holds no state; AppModuleKt passes declareDefinitions by reference as the module's declaration.
 */
object ModuleDefinitions {
    fun declareDefinitions(builder: org.koin.core.module.Module) {
        // with makes builder the receiver, so each factory and single call below registers on that
        // Module.
        with(builder) {
            // A new holder is made per request, but Dispatchers.IO and Dispatchers.Default are
            // process-wide pools, so every instance schedules work onto the same threads.
            factory {
                CoroutineDispatchers(
                    io = Dispatchers.IO,
                    computation = Dispatchers.Default
                )
            }
            // From here on, get() resolves each argument by its parameter type; if no definition
            // in the context binds that type, resolution throws when this factory runs.
            factory<IroRepository> {
                IroRepositoryImpl(
                    dataSource = get()
                )
            }


            // As a factory, each consumer receives its own LocationRepositoryImp, so any fields it
            // holds are not shared between consumers.
            factory<LocationRepository> {
                LocationRepositoryImp(
                    dataSource = get(),
                    sharedPrefs = get(),
                    menuService = get(),
                    orderService = get()
                )
            }

            // Requests for CartRepository receive an OrderRepositoryImpl; interface and class
            // names differ here, so trace callers by the interface type.
            factory<CartRepository> {
                OrderRepositoryImpl(
                    dataSource = get(),
                    sharedPrefs = get()
                )
            }

            // OrderApi is served by PaymentRepositoryImpl, which also needs
            // acceptedPaymentsNBRFactory resolved from the context.
            factory<OrderApi> {
                PaymentRepositoryImpl(
                    dataSource = get(),
                    acceptedPaymentsNBRFactory = get(),
                    sharedPrefs = get()
                )
            }

            factory<OrderHistoryRepository> {
                OrderHistoryRepositoryImpl(
                    dataSource = get()
                )
            }

            // EventRepository resolves to ContentRepositoryImpl, combining a remote datasource
            // with six DAOs and sharedPrefs.
            factory<EventRepository> {
                ContentRepositoryImpl(
                    datasource = get(),
                    setUpDao = get(),
                    contentDao = get(),
                    imageDao = get(),
                    mobileContentDao = get(),
                    languageDao = get(),
                    countryDAO = get(),
                    sharedPrefs = get()
                )
            }

            // StoreRepository resolves to SetUpRepositoryImpl, which takes seven DAOs plus
            // sharedPrefs alongside its datasource.
            factory<StoreRepository> {
                SetUpRepositoryImpl(
                    datasource = get(),
                    setUpDao = get(),
                    languageDao = get(),
                    countryDAO = get(),
                    mobileContentDao = get(),
                    contentDao = get(),
                    countryLanguageDao = get(),
                    versionDao = get(),
                    sharedPrefs = get()
                )
            }

            // AppPreferences is served by UserRepositoryImpl, wired with a user datasource, eight
            // DAOs and sharedPrefs.
            factory<AppPreferences> {
                UserRepositoryImpl(
                    userDatasource = get(),
                    transactionDao = get(),
                    countryDAO = get(),
                    memberDao = get(),
                    urlDao = get(),
                    subsquadDao = get(),
                    preferencesDao = get(),
                    groupDAO = get(),
                    sharedPrefs = get(),
                    pushMessageDao = get()
                )
            }

            // One of the three singles: the first resolution creates the MenuRepositoryImpl, and
            // every later OrderRepository request gets that same instance, so its state is shared.
            single<OrderRepository> {
                MenuRepositoryImpl(
                    dataSource = get(),
                    db = get(),
                    countryCatalogMenuNBRFactory = get(),
                    sharedPrefs = get()
                )
            }

            // The lambda defers FirebaseAnalytics.getInstance until AnalyticsTracker invokes it,
            // and its get() must then resolve a Context; the four positional get() calls resolve
            // in constructor parameter order.
            single<AnalyticsService> {
                AnalyticsTracker(
                    { FirebaseAnalytics.getInstance(get()) }, get(), get(), get(), get()
                )
            }

            factory<CountriesSource> {
                CountriesRepositoryImpl(
                    appSetupService = get(),
                    countryDao = get()
                )
            }

            factory<UrlsRepository> {
                UrlsRepositoryImpl(
                    appSetupService = get(),
                    urlDao = get(),
                    sharedPreferencesUtils = get()
                )
            }

            factory<BottomMenuSource> {
                BottomMenuRepositoryImpl(
                    setupService = get(),
                    sharedPrefs = get(),
                )
            }

            // Single, so every consumer shares one AccountServiceImpl, and its AccountApi is
            // resolved only once, when that instance is created.
            single<AccountService> {
                AccountServiceImpl(
                    accountApi = get()
                )
            }

            factory<CardValidator> {
                // The single positional get() resolves by the type of CardValidatorImpl's only
                // parameter.
                CardValidatorImpl(get())
            }

            factory<AccountApi> {
                AccountApiImpl(
                    accountService = get()
                )
            }

            // The token use case is declared further down, but order inside the module doesn't
            // matter, because get() runs only when this factory is invoked.
            factory<MemberRepository> {
                MemberRepositoryImpl(
                    getAndRefreshTokenUseCase = get(),
                    memberDao = get(),
                    groupDao = get(),
                    accountService = get(),
                    userRepository = get()
                )
            }

            // AuthService is served by MigrationRepositoryImpl, which is fed seven resolved
            // dependencies, including the member and order-history repositories.
            factory<AuthService> {
                MigrationRepositoryImpl(
                    usApiService = get(),
                    usAuthService = get(),
                    sharedPrefs = get(),
                    memberRepository = get(),
                    analyticsRepository = get(),
                    userRepository = get(),
                    orderHistoryRepository = get()
                )
            }

            // Registered under its own class rather than an interface, so consumers must request
            // GetAndRefreshTokenUseCase itself.
            factory<GetAndRefreshTokenUseCase> {
                GetAndRefreshTokenUseCase(
                    userRepository = get(),
                    isTokenExpiredUseCase = get(),
                    sharedPrefs = get()
                )
            }

            // The token use cases are all factories, so each resolution builds new instances
            // rather than reusing any earlier one.
            factory<IsUserLoggedInUseCase> {
                IsUserLoggedInUseCase(
                    getAndRefreshTokenUseCase = get()
                )
            }

            // It takes no arguments, so building it resolves nothing from the context.
            factory<IsTokenExpiredUseCase> {
                IsTokenExpiredUseCase()
            }
        }
    }
}
