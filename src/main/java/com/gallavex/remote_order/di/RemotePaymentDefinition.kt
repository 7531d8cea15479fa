package com.gallavex.remote_order.di

import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.OrderRepository
import app.repository.StoreRepository
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import app.repository.bottommenu.BottomMenuSource
import app.connection.mapping.five.UrlsRepository
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.payment.billing.CardDetailsHolder
import com.gallavex.common.order.pricing.OrderItemListener
import com.gallavex.common.order.pricing.TakeawayBagFactory
import com.gallavex.common.location.FetchMenuUseCase
import com.gallavex.common.location.GetMenuPriceUseCase
import com.gallavex.common.location.GetMenuVersionUseCase
import com.gallavex.common.location.GetStoreInfoUseCase
import com.gallavex.common.location.GetVersionPricesByStoreUseCase
import com.gallavex.common.location.LoadMasterProductsUseCase
import com.gallavex.common.location.MenuItemUseCase
import com.gallavex.common.location.MenuSelectionUseCase
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.SubmitOrderUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.GetPricesByStoreUseCase
import com.gallavex.common.usecase.SetupStatusUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.common.payment.PaymentUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.remote_order.api.AuthorizePayPalPaymentUseCase
import com.gallavex.remote_order.api.AuthorizePaymentUseCase
import com.gallavex.remote_order.api.CreateOrderUseCase
import com.gallavex.remote_order.api.InitializePayPalPaymentUseCase
import com.gallavex.remote_order.api.InitializePaymentUseCase
import com.gallavex.remote_order.api.PaymentRepositoryDelegateUseCase
import com.gallavex.remote_order.payment.presentation.PaymentViewModel
import j.c.b.d.d_2
import j.c.b.e.a
import j.c.b.e.b_2

/**
 * Builds a [PaymentViewModel], resolving each dependency from the container;
 * the single definition parameter is passed through as a string.
 */
class RemotePaymentDefinition(private val scope: j.c.c.a.a) : Function1<a, PaymentViewModel> {
    /**
     * Every constructor argument except browserOrder is fetched from the container with the same
     * lookup shape. Each result is cast to the type the constructor expects. A registration that
     * yields an incompatible type therefore fails here with a cast exception, and a type with no
     * registration fails wherever the container reports it, not inside the view model. Kotlin
     * evaluates named arguments in the order they are written, so lookups run top to bottom and
     * the first failing one stops the rest. Adding a constructor parameter needs a matching entry
     * here and a registration for its type.
     */
    override fun invoke(parametersHolder: a): PaymentViewModel {
        // The unchecked cast makes a non-null String from parametersHolder.a() a precondition. Any
        // other type or a null makes the cast throw, and no view model is built. The value is read
        // before any dependency lookup, so a bad argument fails before the container is touched.
        val browserOrder = parametersHolder.a() as String
        return PaymentViewModel(
            dispatchers = scope.c().b().n(
                d_2("", CoroutineDispatchers::class, null, b_2.a())
            ) as CoroutineDispatchers,
            memberRepository = scope.c().b().n(
                d_2("", MemberRepository::class, null, b_2.a())
            ) as MemberRepository,
            userProfileUseCase = scope.c().b().n(
                d_2("", UserProfileUseCase::class, null, b_2.a())
            ) as UserProfileUseCase,
            translationsHolder = scope.c().b().n(
                d_2("", TranslationsHolder::class, null, b_2.a())
            ) as TranslationsHolder,
            localeParamsUseCase = scope.c().b().n(
                d_2("", UserLocaleParamsUseCase::class, null, b_2.a())
            ) as UserLocaleParamsUseCase,
            contentLookupUseCase = scope.c().b().n(
                d_2("", ContentLookupUseCase::class, null, b_2.a())
            ) as ContentLookupUseCase,
            storeRepository = scope.c().b().n(
                d_2("", StoreRepository::class, null, b_2.a())
            ) as StoreRepository,
            initializePaymentUseCase = scope.c().b().n(
                d_2("", InitializePaymentUseCase::class, null, b_2.a())
            ) as InitializePaymentUseCase,
            initializePayPalPaymentUseCase = scope.c().b().n(
                d_2("", InitializePayPalPaymentUseCase::class, null, b_2.a())
            ) as InitializePayPalPaymentUseCase,
            paymentRepositoryDelegate = scope.c().b().n(
                d_2("", PaymentRepositoryDelegateUseCase::class, null, b_2.a())
            ) as PaymentRepositoryDelegateUseCase,
            paymentUseCase = scope.c().b().n(
                d_2("", PaymentUseCase::class, null, b_2.a())
            ) as PaymentUseCase,
            authorizePaymentUseCase = scope.c().b().n(
                d_2("", AuthorizePaymentUseCase::class, null, b_2.a())
            ) as AuthorizePaymentUseCase,
            authorizePayPalPaymentUseCase = scope.c().b().n(
                d_2("", AuthorizePayPalPaymentUseCase::class, null, b_2.a())
            ) as AuthorizePayPalPaymentUseCase,
            createOrderUseCase = scope.c().b().n(
                d_2("", CreateOrderUseCase::class, null, b_2.a())
            ) as CreateOrderUseCase,
            appConfigProvider = scope.c().b().n(
                d_2("", AppConfigProvider::class, null, b_2.a())
            ) as AppConfigProvider,
            unreadCountUseCase = scope.c().b().n(
                d_2("", UnreadCountUseCase::class, null, b_2.a())
            ) as UnreadCountUseCase,
            submitOrderUseCase = scope.c().b().n(
                d_2("", SubmitOrderUseCase::class, null, b_2.a())
            ) as SubmitOrderUseCase,
            getMenuVersionUseCase = scope.c().b().n(
                d_2("", GetMenuVersionUseCase::class, null, b_2.a())
            ) as GetMenuVersionUseCase,
            menuItemUseCase = scope.c().b().n(
                d_2("", MenuItemUseCase::class, null, b_2.a())
            ) as MenuItemUseCase,
            orderRepository = scope.c().b().n(
                d_2("", OrderRepository::class, null, b_2.a())
            ) as OrderRepository,
            menuSelectionUseCase = scope.c().b().n(
                d_2("", MenuSelectionUseCase::class, null, b_2.a())
            ) as MenuSelectionUseCase,
            getStoreInfoUseCase = scope.c().b().n(
                d_2("", GetStoreInfoUseCase::class, null, b_2.a())
            ) as GetStoreInfoUseCase,
            getVersionPricesByStoreUseCase = scope.c().b().n(
                d_2("", GetVersionPricesByStoreUseCase::class, null, b_2.a())
            ) as GetVersionPricesByStoreUseCase,
            getPricesByStoreUseCase = scope.c().b().n(
                d_2("", GetPricesByStoreUseCase::class, null, b_2.a())
            ) as GetPricesByStoreUseCase,
            getMenuPriceUseCase = scope.c().b().n(
                d_2("", GetMenuPriceUseCase::class, null, b_2.a())
            ) as GetMenuPriceUseCase,
            fetchMenuUseCase = scope.c().b().n(
                d_2("", FetchMenuUseCase::class, null, b_2.a())
            ) as FetchMenuUseCase,
            loadMasterProducts = scope.c().b().n(
                d_2("", LoadMasterProductsUseCase::class, null, b_2.a())
            ) as LoadMasterProductsUseCase,
            cardDetailsHolder = scope.c().b().n(
                d_2("", CardDetailsHolder::class, null, b_2.a())
            ) as CardDetailsHolder,
            analyticsService = scope.c().b().n(
                d_2("", AnalyticsService::class, null, b_2.a())
            ) as AnalyticsService,
            takeawayBagFactory = scope.c().b().n(
                d_2("", TakeawayBagFactory::class, null, b_2.a())
            ) as TakeawayBagFactory,
            browserOrder = browserOrder,
            recordAnalyticsUseCase = scope.c().b().n(
                d_2("", RecordAnalyticsUseCase::class, null, b_2.a())
            ) as RecordAnalyticsUseCase,
            keyValueStore = scope.c().b().n(
                d_2("", KeyValueStore::class, null, b_2.a())
            ) as KeyValueStore,
            promotionsUseCase = scope.c().b().n(
                d_2("", PromotionsUseCase::class, null, b_2.a())
            ) as PromotionsUseCase,
            urlsRepository = scope.c().b().n(
                d_2("", UrlsRepository::class, null, b_2.a())
            ) as UrlsRepository,
            appPreferences = scope.c().b().n(
                d_2("", AppPreferences::class, null, b_2.a())
            ) as AppPreferences,
            cartRepository = scope.c().b().n(
                d_2("", CartRepository::class, null, b_2.a())
            ) as CartRepository,
            locationRepository = scope.c().b().n(
                d_2("", LocationRepository::class, null, b_2.a())
            ) as LocationRepository,
            bottomMenuSource = scope.c().b().n(
                d_2("", BottomMenuSource::class, null, b_2.a())
            ) as BottomMenuSource,
            isUserLoggedInUseCase = scope.c().b().n(
                d_2("", IsUserLoggedInUseCase::class, null, b_2.a())
            ) as IsUserLoggedInUseCase,
            setupStatusUseCase = scope.c().b().n(
                d_2("", SetupStatusUseCase::class, null, b_2.a())
            ) as SetupStatusUseCase,
            orderItemListener = scope.c().b().n(
                d_2("", OrderItemListener::class, null, b_2.a())
            ) as OrderItemListener
        )
    }
}
