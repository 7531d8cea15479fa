package app.di2

import app.repository.AnalyticsTracker
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.ContentRepositoryImpl
import app.repository.CoroutineDispatchers
import app.repository.EventRepository
import com.app.data.IroRepository
import app.repository.IroRepositoryImpl
import app.repository.LocationRepository
import app.repository.LocationRepositoryImp
import app.repository.MenuRepositoryImpl
import com.app.data.OrderApi
import app.repository.OrderHistoryRepository
import app.repository.OrderHistoryRepositoryImpl
import com.app.data.OrderRepository
import app.repository.OrderRepositoryImpl
import app.repository.PaymentRepositoryImpl
import app.repository.SetUpRepositoryImpl
import com.app.data.StoreRepository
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
import kotlinx.coroutines.b1

object ModuleDefinitions {
    /**
     * Each entry is declared under its type argument, so anything asking for that interface gets
     * the implementation built in the lambda. Every get() matches the constructor parameter's
     * type, not its name.
     */
    fun declareDefinitions(builder: j.c.c.a.a) {
        with(builder) {
            factory {
                CoroutineDispatchers(
                    io = b1.c(),
                    computation = b1.b()
                )
            }
            factory<IroRepository> {
                IroRepositoryImpl(
                    serviceV2 = get()
                )
            }


            factory<LocationRepository> {
                LocationRepositoryImp(
                    menuOrderRepository = get(),
                    keyValueStore = get(),
                    locationsApi = get(),
                    orderApi = get()
                )
            }

            // CartRepository is served by OrderRepositoryImpl. get() matches the interface type,
            // not the implementation's name.
            factory<CartRepository> {
                OrderRepositoryImpl(
                    bus = get(),
                    orderRepository = get()
                )
            }

            // OrderApi resolves to PaymentRepositoryImpl.
            factory<OrderApi> {
                PaymentRepositoryImpl(
                    service = get(),
                    acceptedPaymentsRepositoryFactory = get(),
                    keyValueStore = get()
                )
            }

            factory<OrderHistoryRepository> {
                OrderHistoryRepositoryImpl(
                    ordersService = get()
                )
            }

            // EventRepository resolves to ContentRepositoryImpl.
            factory<EventRepository> {
                ContentRepositoryImpl(
                    serviceV2 = get(),
                    modifierDao = get(),
                    productDao = get(),
                    optionDao = get(),
                    acceptedPaymentDao = get(),
                    defaultOptionDao = get(),
                    contentDao = get(),
                    keyValueStore = get()
                )
            }

            // StoreRepository resolves to SetUpRepositoryImpl.
            factory<StoreRepository> {
                SetUpRepositoryImpl(
                    serviceV2 = get(),
                    dao = get(),
                    defaultOptionDao = get(),
                    contentDao = get(),
                    acceptedPaymentDao = get(),
                    productDao = get(),
                    campaignDao = get(),
                    countryDao = get(),
                    keyValueStore = get()
                )
            }

            // AppPreferences resolves to UserRepositoryImpl, which MemberRepositoryImpl and
            // MigrationRepositoryImpl below both take as appPreferences.
            factory<AppPreferences> {
                UserRepositoryImpl(
                    setUp = get(),
                    transactionDao = get(),
                    contentDao = get(),
                    ingredientDao = get(),
                    rewardSubGroupDao = get(),
                    settingsDao = get(),
                    terminalDao = get(),
                    voucherDao = get(),
                    preferences = get(),
                    menuItemDao = get()
                )
            }

            // One of three entries declared with single rather than factory, along with
            // AnalyticsService and AccountService.
            single<OrderRepository> {
                MenuRepositoryImpl(
                    locationsApi = get(),
                    dao = get(),
                    catalog = get(),
                    keyValueStore = get()
                )
            }

            // The FirebaseAnalytics lookup is wrapped in a lambda, so getInstance and its inner
            // get() for the Context run only when AnalyticsTracker invokes it. The four other
            // arguments are positional, and each get() follows the type of its parameter slot.
            single<AnalyticsService> {
                AnalyticsTracker(
                    { FirebaseAnalytics.getInstance(get()) }, get(), get(), get(), get()
                )
            }

            factory<CountriesSource> {
                CountriesRepositoryImpl(
                    serviceV2 = get(),
                    appSetupDao = get()
                )
            }

            factory<UrlsRepository> {
                UrlsRepositoryImpl(
                    serviceV2 = get(),
                    rewardSubGroupDao = get(),
                    keyValueStore = get()
                )
            }

            factory<BottomMenuSource> {
                BottomMenuRepositoryImpl(
                    serviceV2 = get(),
                    keyValueStore = get(),
                )
            }

            single<AccountService> {
                AccountServiceImpl(
                    rewardsApi = get()
                )
            }

            factory<CardValidator> {
                // The single argument is passed positionally and resolved from CardValidatorImpl's
                // constructor parameter type.
                CardValidatorImpl(get())
            }

            factory<AccountApi> {
                AccountApiImpl(
                    accountService = get()
                )
            }

            // Depends on the GetAndRefreshTokenUseCase, AccountService and AppPreferences bindings
            // in this module, so changing any of them changes what this receives.
            factory<MemberRepository> {
                MemberRepositoryImpl(
                    getAndRefreshTokenUseCase = get(),
                    dao = get(),
                    voucherDao = get(),
                    accountService = get(),
                    appPreferences = get()
                )
            }

            // AuthService resolves to MigrationRepositoryImpl. It pulls MemberRepository,
            // OrderHistoryRepository and AppPreferences from this module.
            factory<AuthService> {
                MigrationRepositoryImpl(
                    traderDataApi = get(),
                    authApi = get(),
                    keyValueStore = get(),
                    memberRepository = get(),
                    analytics = get(),
                    appPreferences = get(),
                    orderHistoryRepository = get()
                )
            }

            factory<GetAndRefreshTokenUseCase> {
                GetAndRefreshTokenUseCase(
                    repository = get(),
                    tokenExpiredUseCase = get(),
                    keyValueStore = get()
                )
            }

            // The login check is delegated to the token use case injected as tokenUseCase.
            factory<IsUserLoggedInUseCase> {
                IsUserLoggedInUseCase(
                    tokenUseCase = get()
                )
            }

            // Takes no constructor arguments, so it resolves without any other binding.
            factory<IsTokenExpiredUseCase> {
                IsTokenExpiredUseCase()
            }
        }
    }
}
