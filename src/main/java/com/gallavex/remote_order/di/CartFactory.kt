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
import j.c.b.d.d_2
import j.c.b.e.b_2

/**
 * Factory class for creating instances of `CartViewModel` with the given scope and dependencies.
 *
 * @param scope The dependency injection scope.
 */
internal class CartFactory(private val scope: j.c.c.a.a) : Function1<j.c.b.e.a, CartViewModel> {

    /**
     * Invokes the factory to create a `CartViewModel` instance.
     *
     * @param params The parameters passed to the factory.
     * @return A `CartViewModel` instance.
     */
    override fun invoke(params: j.c.b.e.a): CartViewModel {

        // Only two positional arguments are read here: a() is the store id and b() is the currency
        // symbol. Both are Strings, so reversing them at the call site builds a view model with
        // the symbol used as the store id and raises no error. A null or non-String value throws
        // at the cast.
        val storeId = params.a() as String
        val currencySymbol = params.b() as String

        // Each lookup passes the same empty string, null and b_2.a(), so the class literal alone
        // distinguishes them. A mismatched result throws ClassCastException at the cast, and any
        // exception in this sequence stops construction.
        val dispatchers: CoroutineDispatchers =
            scope.c().b().n(d_2("", CoroutineDispatchers::class, null, b_2.a())) as CoroutineDispatchers
        // The local name is generic, but the value is passed on as memberRepository.
        val repository: MemberRepository =
            scope.c().b().n(d_2("", MemberRepository::class, null, b_2.a())) as MemberRepository
        val getUserProfileUseCase: UserProfileUseCase =
            scope.c().b().n(d_2("", UserProfileUseCase::class, null, b_2.a())) as UserProfileUseCase
        val translationsHolder: TranslationsHolder =
            scope.c().b().n(d_2("", TranslationsHolder::class, null, b_2.a())) as TranslationsHolder
        val setUserLocaleParamsUseCase: UserLocaleParamsUseCase =
            scope.c().b().n(d_2("", UserLocaleParamsUseCase::class, null, b_2.a())) as UserLocaleParamsUseCase
        val contentLookupUseCase: ContentLookupUseCase =
            scope.c().b().n(d_2("", ContentLookupUseCase::class, null, b_2.a())) as ContentLookupUseCase
        val getCountryListUseCase: GetCountryListUseCase =
            scope.c().b().n(d_2("", GetCountryListUseCase::class, null, b_2.a())) as GetCountryListUseCase
        val storeRepository: StoreRepository =
            scope.c().b().n(d_2("", StoreRepository::class, null, b_2.a())) as StoreRepository
        val appConfigProvider: AppConfigProvider =
            scope.c().b().n(d_2("", AppConfigProvider::class, null, b_2.a())) as AppConfigProvider
        val getMenuVersionUseCase: GetMenuVersionUseCase =
            scope.c().b().n(d_2("", GetMenuVersionUseCase::class, null, b_2.a())) as GetMenuVersionUseCase
        val menuItemUseCase: MenuItemUseCase =
            scope.c().b().n(d_2("", MenuItemUseCase::class, null, b_2.a())) as MenuItemUseCase
        val orderRepository: OrderRepository =
            scope.c().b().n(d_2("", OrderRepository::class, null, b_2.a())) as OrderRepository
        val menuSelectionUseCase: MenuSelectionUseCase =
            scope.c().b().n(d_2("", MenuSelectionUseCase::class, null, b_2.a())) as MenuSelectionUseCase
        val getStoreInfoUseCase: GetStoreInfoUseCase =
            scope.c().b().n(d_2("", GetStoreInfoUseCase::class, null, b_2.a())) as GetStoreInfoUseCase
        // The local name says "ByVersion", but the type requested is
        // GetVersionPricesByStoreUseCase, and the value is passed as
        // getVersionPricesByStoreUseCase. Go by the type, not the local name.
        val getMenuPricesByVersionUseCase: GetVersionPricesByStoreUseCase =
            scope.c().b().n(d_2("", GetVersionPricesByStoreUseCase::class, null, b_2.a())) as GetVersionPricesByStoreUseCase
        val getPricesByStoreUseCase: GetPricesByStoreUseCase =
            scope.c().b().n(d_2("", GetPricesByStoreUseCase::class, null, b_2.a())) as GetPricesByStoreUseCase
        // This value is not passed under its own name: it goes to the constructor as
        // calculatePriceUseCase.
        val getMenuPriceUseCase: GetMenuPriceUseCase =
            scope.c().b().n(d_2("", GetMenuPriceUseCase::class, null, b_2.a())) as GetMenuPriceUseCase
        // No type is declared, so the cast alone fixes this value as FetchMenuUseCase.
        // takeawayBagFactory below works the same way.
        val fetchMenuUseCase = scope.c().b().n(d_2("", FetchMenuUseCase::class, null, b_2.a())) as FetchMenuUseCase
        val loadMasterProductsUseCase: LoadMasterProductsUseCase =
            scope.c().b().n(d_2("", LoadMasterProductsUseCase::class, null, b_2.a())) as LoadMasterProductsUseCase
        val productTitleFormatter: ProductTitleFormatter =
            scope.c().b().n(d_2("", ProductTitleFormatter::class, null, b_2.a())) as ProductTitleFormatter
        val cardDetailsHolder: CardDetailsHolder =
            scope.c().b().n(d_2("", CardDetailsHolder::class, null, b_2.a())) as CardDetailsHolder
        val takeawayBagFactory = scope.c().b().n(
            d_2("", TakeawayBagFactory::class, null, b_2.a())
        ) as TakeawayBagFactory
        val analyticsService: AnalyticsService =
            scope.c().b().n(d_2("", AnalyticsService::class, null, b_2.a())) as AnalyticsService
        val seriesCategoryClassifier: SeriesCategoryClassifier =
            scope.c().b().n(d_2("", SeriesCategoryClassifier::class, null, b_2.a())) as SeriesCategoryClassifier
        val recordClicksUseCase: RecordAnalyticsUseCase =
            scope.c().b().n(d_2("", RecordAnalyticsUseCase::class, null, b_2.a())) as RecordAnalyticsUseCase
        // The local name says "UseCase", but the value is a CartItemGrouper.
        val cartItemUseCase: CartItemGrouper =
            scope.c().b().n(d_2("", CartItemGrouper::class, null, b_2.a())) as CartItemGrouper
        // The value is passed as calculateTotalPriceUseCase, so a search for PriceCalculator in
        // CartViewModel will not find a parameter of that name.
        val priceCalculator: PriceCalculator =
            scope.c().b().n(d_2("", PriceCalculator::class, null, b_2.a())) as PriceCalculator
        val promotionsUseCase: PromotionsUseCase =
            scope.c().b().n(d_2("", PromotionsUseCase::class, null, b_2.a())) as PromotionsUseCase
        val urlRepository: UrlsRepository =
            scope.c().b().n(d_2("", UrlsRepository::class, null, b_2.a())) as UrlsRepository
        val appPreferences: AppPreferences =
            scope.c().b().n(d_2("", AppPreferences::class, null, b_2.a())) as AppPreferences
        val cartRepository: CartRepository =
            scope.c().b().n(d_2("", CartRepository::class, null, b_2.a())) as CartRepository
        val locationRepository: LocationRepository =
            scope.c().b().n(d_2("", LocationRepository::class, null, b_2.a())) as LocationRepository
        val bottomMenuSource: BottomMenuSource =
            scope.c().b().n(d_2("", BottomMenuSource::class, null, b_2.a())) as BottomMenuSource
        val isUserLoggedInUseCase: IsUserLoggedInUseCase =
            scope.c().b().n(d_2("", IsUserLoggedInUseCase::class, null, b_2.a())) as IsUserLoggedInUseCase

        // This call has 36 named arguments: 34 looked-up dependencies plus storeId and
        // currencySymbol from params. Named arguments keep it correct even though its order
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
            storeId = storeId,
            currencySymbol = currencySymbol,
            urlRepository = urlRepository,
            appPreferences = appPreferences,
            cartRepository = cartRepository,
            locationRepository = locationRepository,
            bottomMenuSource = bottomMenuSource,
            isUserLoggedInUseCase = isUserLoggedInUseCase,
        )
    }
}
