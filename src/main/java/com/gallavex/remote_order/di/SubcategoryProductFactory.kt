package com.gallavex.remote_order.di

import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import app.connection.mapping.five.UrlsRepository
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.location.GetMenuUseCase
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.remote_order.menu.presentation.subcategoryProduct.SubCategoryProductsViewModel
import com.gallavex.remote_order.menumodel.ItemAnalyticsTracker
import com.gallavex.remote_order.menumodel.ProductOptionsResolver
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

/**
 * Factory class for creating instances of `SubCategoryProductsViewModel` with the given scope and dependencies.
 *
 * @param scope The dependency injection scope.
 */
internal class SubcategoryProductFactory(private val scope: Scope) : Function1<DefinitionParameters, SubCategoryProductsViewModel> {

    /**
     * Invokes the factory to create a `SubCategoryProductsViewModel` instance.
     *
     * @param params The parameters passed to the factory.
     * @return A `SubCategoryProductsViewModel` instance.
     */
    override fun invoke(params: DefinitionParameters): SubCategoryProductsViewModel {
        // Arguments are read by position, in the order SubCategoryProductsFragment passes them:
        // category id, culture, category name, prices JSON and unavailable items JSON (held below
        // as subCategoryId, categoryId, storeId, displayCategoryKey and currencySymbol). All five
        // are Strings, so a caller that swaps two of them gets no error, only wrong values. A null
        // or non-String value fails its cast and throws before any dependency is looked up.
        val subCategoryId = params.component1() as String
        val categoryId = params.component2() as String
        val storeId = params.component3() as String
        val displayCategoryKey = params.component4() as String
        val currencySymbol = params.component5() as String

        // Every lookup asks the scope by type alone, with no qualifier or parameters. An exception
        // from any of these steps means no view model is built.
        val dispatchers: CoroutineDispatchers =
            scope.get<CoroutineDispatchers>()
        val setUserLocaleParamsUseCase: UserLocaleParamsUseCase =
            scope.get<UserLocaleParamsUseCase>()
        val translationsHolder: TranslationsHolder =
            scope.get<TranslationsHolder>()
        val isUserLoggedInUseCase: IsUserLoggedInUseCase =
            scope.get<IsUserLoggedInUseCase>()
        val userProfileUseCase: UserProfileUseCase =
            scope.get<UserProfileUseCase>()
        val memberRepository: MemberRepository =
            scope.get<MemberRepository>()
        val contentLookupUseCase: ContentLookupUseCase =
            scope.get<ContentLookupUseCase>()
        val getUnreadCountUseCase: UnreadCountUseCase =
            scope.get<UnreadCountUseCase>()
        val getMenuUseCase: GetMenuUseCase =
            scope.get<GetMenuUseCase>()
        val storeRepository: StoreRepository =
            scope.get<StoreRepository>()
        val appConfigProvider: AppConfigProvider =
            scope.get<AppConfigProvider>()
        val analyticsService: AnalyticsService =
            scope.get<AnalyticsService>()
        // The local and constructor names say "clicks", but the type requested is
        // RecordAnalyticsUseCase.
        val recordClicksUseCase: RecordAnalyticsUseCase =
            scope.get<RecordAnalyticsUseCase>()
        val promotionsUseCase: PromotionsUseCase =
            scope.get<PromotionsUseCase>()
        val urlRepository: UrlsRepository =
            scope.get<UrlsRepository>()
        val itemAnalyticsTracker: ItemAnalyticsTracker =
            scope.get<ItemAnalyticsTracker>()
        val appPreferences: AppPreferences =
            scope.get<AppPreferences>()
        val cartRepository: CartRepository =
            scope.get<CartRepository>()
        val locationRepository: LocationRepository =
            scope.get<LocationRepository>()
        val productOptionsResolver: ProductOptionsResolver =
            scope.get<ProductOptionsResolver>()

        // Named arguments decouple this call from the lookup order above. The view model reads its
        // products by the category id (its storeId), gives its order lines the culture (its
        // salesChannel) and records the category name (its categoryId). That gives 20 looked-up
        // dependencies plus 5 params, for 25 arguments.
        return SubCategoryProductsViewModel(
            dispatchers = dispatchers,
            getCountryLanguageUseCase = setUserLocaleParamsUseCase,
            translationsHolder = translationsHolder,
            isUserLoggedInUseCase = isUserLoggedInUseCase,
            saveLoginDetails = userProfileUseCase,
            memberRepository = memberRepository,
            getTranslationsLocalyUseCase = contentLookupUseCase,
            unreadCountUseCase = getUnreadCountUseCase,
            getMasterProductsByCategoryUseCase = getMenuUseCase,
            setupRepository = storeRepository,
            appConfigUseCase = appConfigProvider,
            analyticsRepository = analyticsService,
            recordAnalyticsUseCase = recordClicksUseCase,
            promotionsUseCase = promotionsUseCase,
            storeId = subCategoryId,
            categoryId = storeId,
            salesChannel = categoryId,
            pricesJson = displayCategoryKey,
            variableItemsJson = currencySymbol,
            urlsRepository = urlRepository,
            recordProductAnalytics = itemAnalyticsTracker,
            userRepository = appPreferences,
            orderRepository = cartRepository,
            locationsRepository = locationRepository,
            processPricesUseCase = productOptionsResolver,
        )
    }
}
