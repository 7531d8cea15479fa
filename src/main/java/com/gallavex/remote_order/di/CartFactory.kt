/*
 * Builds a new CartViewModel each time it is invoked. invoke casts the first two
 * DefinitionParameters values to Strings, then resolves every other constructor dependency from
 * the Scope given to the class. The scope is the only state the class keeps, and it is only read,
 * so one CartFactory can serve repeated calls. The casts run before any lookup, so bad parameters
 * fail without touching the scope. The two strings and the 34 resolved objects meet in a single
 * named-argument constructor call, the only place where the view model's wiring is spelled out.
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
import com.gallavex.common.order.pricing.TakeawayBagFactory
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.GetCountryListUseCase
import com.gallavex.common.usecase.GetPricesByStoreUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.remote_order.cart.presentation.CartViewModel
import com.gallavex.remote_order.menumodel.CartItemGrouper
import com.gallavex.remote_order.menumodel.PriceCalculator
import com.gallavex.remote_order.menumodel.SeriesCategoryClassifier
import com.gallavex.remote_order.repository.ProductTitleFormatter
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

/**
 * Factory class for creating instances of `CartViewModel` with the given scope and dependencies.
 *
 * @param scope The dependency injection scope.
 */
internal class CartFactory(private val scope: Scope) : Function1<DefinitionParameters, CartViewModel> {

    /**
     * Invokes the factory to create a `CartViewModel` instance.
     *
     * @param params The parameters passed to the factory.
     * @return A `CartViewModel` instance.
     */
    override fun invoke(params: DefinitionParameters): CartViewModel {

        // Only two positional arguments are read here: the store's prices and its unavailable items,
        // as the cart screen passes them. Both are Strings, so reversing them at the call site
        // raises no error. A null or non-String value throws at the cast.
        val prices = params.component1() as String
        // Values after the second are never read, so extra parameters passed in are ignored; only
        // the first two positions matter to this factory.
        val unavailableItems = params.component2() as String

        // Each lookup asks the scope by type alone, with no qualifier or parameters. Any
        // exception in this sequence stops construction.
        val dispatchers: CoroutineDispatchers =
            scope.get<CoroutineDispatchers>()
        // Held as repository but passed on as memberRepository; the constructor call matches by
        // parameter name, so the local name has no effect on the wiring.
        val repository: MemberRepository =
            scope.get<MemberRepository>()
        val getUserProfileUseCase: UserProfileUseCase =
            scope.get<UserProfileUseCase>()
        val translationsHolder: TranslationsHolder =
            scope.get<TranslationsHolder>()
        val setUserLocaleParamsUseCase: UserLocaleParamsUseCase =
            scope.get<UserLocaleParamsUseCase>()
        val contentLookupUseCase: ContentLookupUseCase =
            scope.get<ContentLookupUseCase>()
        val getCountryListUseCase: GetCountryListUseCase =
            scope.get<GetCountryListUseCase>()
        val storeRepository: StoreRepository =
            scope.get<StoreRepository>()
        val appConfigProvider: AppConfigProvider =
            scope.get<AppConfigProvider>()
        // The menu, version and price use cases from here on are each resolved on their own; the
        // factory never passes one into another, and any link between them lies in the scope's own
        // definitions.
        val getMenuVersionUseCase: GetMenuVersionUseCase =
            scope.get<GetMenuVersionUseCase>()
        val menuItemUseCase: MenuItemUseCase =
            scope.get<MenuItemUseCase>()
        // OrderRepository here and CartRepository further down are separate lookups feeding
        // distinct constructor parameters, so rebinding one type leaves the other untouched.
        val orderRepository: OrderRepository =
            scope.get<OrderRepository>()
        val menuSelectionUseCase: MenuSelectionUseCase =
            scope.get<MenuSelectionUseCase>()
        val getStoreInfoUseCase: GetStoreInfoUseCase =
            scope.get<GetStoreInfoUseCase>()
        // The local name speaks of menu prices by version, while the type is
        // GetVersionPricesByStoreUseCase; it fills getVersionPricesByStoreUseCase, not
        // getPricesByStoreUseCase, which the next lookup supplies.
        val getMenuPricesByVersionUseCase: GetVersionPricesByStoreUseCase =
            scope.get<GetVersionPricesByStoreUseCase>()
        val getPricesByStoreUseCase: GetPricesByStoreUseCase =
            scope.get<GetPricesByStoreUseCase>()
        // Passed as calculatePriceUseCase rather than under its own name, so inside the view model
        // this use case is reached through that parameter.
        val getMenuPriceUseCase: GetMenuPriceUseCase =
            scope.get<GetMenuPriceUseCase>()
        // With no declared type, the reified type argument alone fixes what is resolved; the same
        // holds for takeawayBagFactory below.
        val fetchMenuUseCase = scope.get<FetchMenuUseCase>()
        val loadMasterProductsUseCase: LoadMasterProductsUseCase =
            scope.get<LoadMasterProductsUseCase>()
        val productTitleFormatter: ProductTitleFormatter =
            scope.get<ProductTitleFormatter>()
        // If CardDetailsHolder is declared as a Koin single, the cart shares whatever this holder
        // contains with every other consumer of that instance.
        val cardDetailsHolder: CardDetailsHolder =
            scope.get<CardDetailsHolder>()
        val takeawayBagFactory = scope.get<TakeawayBagFactory>()
        val analyticsService: AnalyticsService =
            scope.get<AnalyticsService>()
        val seriesCategoryClassifier: SeriesCategoryClassifier =
            scope.get<SeriesCategoryClassifier>()
        val recordClicksUseCase: RecordAnalyticsUseCase =
            scope.get<RecordAnalyticsUseCase>()
        // The object is a CartItemGrouper, despite the use-case name; it goes to the
        // cartItemUseCase parameter.
        val cartItemUseCase: CartItemGrouper =
            scope.get<CartItemGrouper>()
        // PriceCalculator fills calculateTotalPriceUseCase, while GetMenuPriceUseCase fills the
        // similarly named calculatePriceUseCase; keep the two apart when editing the call.
        val priceCalculator: PriceCalculator =
            scope.get<PriceCalculator>()
        val promotionsUseCase: PromotionsUseCase =
            scope.get<PromotionsUseCase>()
        val urlRepository: UrlsRepository =
            scope.get<UrlsRepository>()
        val appPreferences: AppPreferences =
            scope.get<AppPreferences>()
        val cartRepository: CartRepository =
            scope.get<CartRepository>()
        val locationRepository: LocationRepository =
            scope.get<LocationRepository>()
        val bottomMenuSource: BottomMenuSource =
            scope.get<BottomMenuSource>()
        // Whether each lookup returns a shared instance or a new one is decided by how its type is
        // declared in the Koin modules, not here; this factory only asks, and it calls the
        // constructor only after all 34 lookups have returned.
        val isUserLoggedInUseCase: IsUserLoggedInUseCase =
            scope.get<IsUserLoggedInUseCase>()

        // This call has 36 named arguments: 34 looked-up dependencies plus prices and
        // unavailableItems from params. Named arguments keep it correct even though its order
        // differs from the lookup order above. Adding a constructor parameter needs both a
        // matching lookup and an argument here.
        return CartViewModel(
            dispatchers = dispatchers,
            memberRepository = repository,
            getUserProfileUseCase = getUserProfileUseCase,
            translationsHolder = translationsHolder,
            setUserLocaleParamsUseCase = setUserLocaleParamsUseCase,
            contentLookupUseCase = contentLookupUseCase,
            getCountryListUseCase = getCountryListUseCase,
            storeRepository = storeRepository,
            appConfigProvider = appConfigProvider,
            getMenuVersionUseCase = getMenuVersionUseCase,
            menuItemUseCase = menuItemUseCase,
            orderRepository = orderRepository,
            menuSelectionUseCase = menuSelectionUseCase,
            getStoreInfoUseCase = getStoreInfoUseCase,
            getVersionPricesByStoreUseCase = getMenuPricesByVersionUseCase,
            getPricesByStoreUseCase = getPricesByStoreUseCase,
            calculatePriceUseCase = getMenuPriceUseCase,
            fetchMenuUseCase = fetchMenuUseCase,
            loadMasterProductsUseCase = loadMasterProductsUseCase,
            productTitleFormatter = productTitleFormatter,
            cardDetailsHolder = cardDetailsHolder,
            takeawayBagFactory = takeawayBagFactory,
            analyticsService = analyticsService,
            seriesCategoryClassifier = seriesCategoryClassifier,
            recordClicksUseCase = recordClicksUseCase,
            cartItemUseCase = cartItemUseCase,
            calculateTotalPriceUseCase = priceCalculator,
            promotionsUseCase = promotionsUseCase,
            prices = prices,
            unavailableItems = unavailableItems,
            urlRepository = urlRepository,
            appPreferences = appPreferences,
            cartRepository = cartRepository,
            locationRepository = locationRepository,
            bottomMenuSource = bottomMenuSource,
            isUserLoggedInUseCase = isUserLoggedInUseCase,
        )
    }
}
