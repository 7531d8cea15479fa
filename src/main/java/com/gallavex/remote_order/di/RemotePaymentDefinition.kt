/*
 * Supplies a factory that turns a dependency-injection request into a ready PaymentViewModel. The
 * class is a Function1 over Koin's DefinitionParameters, so it can stand where a definition lambda
 * would, and it captures the Scope it is given at construction. When invoked, the first definition
 * parameter becomes the view model's browserOrder string, and every other constructor argument is
 * looked up from that captured scope by its type. The scope must still be open whenever invoke
 * runs, since all lookups go through it.
 */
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
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

/**
 * Builds a [PaymentViewModel], resolving each dependency from the container;
 * the single definition parameter is passed through as a string.
 */
class RemotePaymentDefinition(private val scope: Scope) : Function1<DefinitionParameters, PaymentViewModel> {
    /**
     * Only the first definition parameter is read; any further parameters are ignored. Each
     * scope.get call resolves its dependency by its reified type, so whether it returns a shared
     * instance or a new one depends on how that type is declared in the container, not on this
     * code. The result is a new PaymentViewModel on each call, built from the cast string and the
     * resolved dependencies.
     */
    override fun invoke(parametersHolder: DefinitionParameters): PaymentViewModel {
        // The unchecked cast makes a non-null String from parametersHolder.component1() a precondition. Any
        // other type or a null makes the cast throw, and no view model is built. The value is read
        // before any dependency lookup, so a bad argument fails before the container is touched.
        val browserOrder = parametersHolder.component1() as String
        // The arguments are named, so their order here does not have to match the constructor's
        // parameter order, but Kotlin still evaluates them top to bottom as written. If any
        // scope.get finds no definition for its type, Koin throws and the view model is never
        // built, even though the lookups above it have already run. browserOrder is the only
        // argument that does not come from the container. A new constructor parameter needs both a
        // line here and a matching definition in the container, or every payment screen request
        // fails at this call.
        return PaymentViewModel(
            dispatchers = scope.get<CoroutineDispatchers>(),
            memberRepository = scope.get<MemberRepository>(),
            userProfileUseCase = scope.get<UserProfileUseCase>(),
            translationsHolder = scope.get<TranslationsHolder>(),
            localeParamsUseCase = scope.get<UserLocaleParamsUseCase>(),
            contentLookupUseCase = scope.get<ContentLookupUseCase>(),
            storeRepository = scope.get<StoreRepository>(),
            initializePaymentUseCase = scope.get<InitializePaymentUseCase>(),
            initializePayPalPaymentUseCase = scope.get<InitializePayPalPaymentUseCase>(),
            paymentRepositoryDelegate = scope.get<PaymentRepositoryDelegateUseCase>(),
            paymentUseCase = scope.get<PaymentUseCase>(),
            authorizePaymentUseCase = scope.get<AuthorizePaymentUseCase>(),
            authorizePayPalPaymentUseCase = scope.get<AuthorizePayPalPaymentUseCase>(),
            createOrderUseCase = scope.get<CreateOrderUseCase>(),
            appConfigProvider = scope.get<AppConfigProvider>(),
            unreadCountUseCase = scope.get<UnreadCountUseCase>(),
            submitOrderUseCase = scope.get<SubmitOrderUseCase>(),
            getMenuVersionUseCase = scope.get<GetMenuVersionUseCase>(),
            menuItemUseCase = scope.get<MenuItemUseCase>(),
            orderRepository = scope.get<OrderRepository>(),
            menuSelectionUseCase = scope.get<MenuSelectionUseCase>(),
            getStoreInfoUseCase = scope.get<GetStoreInfoUseCase>(),
            getVersionPricesByStoreUseCase = scope.get<GetVersionPricesByStoreUseCase>(),
            getPricesByStoreUseCase = scope.get<GetPricesByStoreUseCase>(),
            getMenuPriceUseCase = scope.get<GetMenuPriceUseCase>(),
            fetchMenuUseCase = scope.get<FetchMenuUseCase>(),
            loadMasterProducts = scope.get<LoadMasterProductsUseCase>(),
            cardDetailsHolder = scope.get<CardDetailsHolder>(),
            analyticsService = scope.get<AnalyticsService>(),
            takeawayBagFactory = scope.get<TakeawayBagFactory>(),
            browserOrder = browserOrder,
            recordAnalyticsUseCase = scope.get<RecordAnalyticsUseCase>(),
            keyValueStore = scope.get<KeyValueStore>(),
            promotionsUseCase = scope.get<PromotionsUseCase>(),
            urlsRepository = scope.get<UrlsRepository>(),
            appPreferences = scope.get<AppPreferences>(),
            cartRepository = scope.get<CartRepository>(),
            locationRepository = scope.get<LocationRepository>(),
            bottomMenuSource = scope.get<BottomMenuSource>(),
            isUserLoggedInUseCase = scope.get<IsUserLoggedInUseCase>(),
            setupStatusUseCase = scope.get<SetupStatusUseCase>(),
            orderItemListener = scope.get<OrderItemListener>()
        )
    }
}
