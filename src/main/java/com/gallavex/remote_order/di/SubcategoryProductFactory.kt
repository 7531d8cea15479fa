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
import j.c.b.d.d_2
import j.c.b.e.b_2

/**
 * Factory class for creating instances of `SubCategoryProductsViewModel` with the given scope and dependencies.
 *
 * @param scope The dependency injection scope.
 */
internal class SubcategoryProductFactory(private val scope: j.c.c.a.a) : Function1<j.c.b.e.a, SubCategoryProductsViewModel> {

    /**
     * Invokes the factory to create a `SubCategoryProductsViewModel` instance.
     *
     * @param params The parameters passed to the factory.
     * @return A `SubCategoryProductsViewModel` instance.
     */
    override fun invoke(params: j.c.b.e.a): SubCategoryProductsViewModel {
        // Arguments are read by position. a() through e() must be supplied as subcategory id,
        // category id, store id, display category key and currency symbol, in that order. All five
        // are Strings, so a caller that swaps two of them gets no error, only wrong values. A null
        // or non-String value fails its cast and throws before any dependency is looked up.
        val subCategoryId = params.a() as String
        val categoryId = params.b() as String
        val storeId = params.c() as String
        val displayCategoryKey = params.d() as String
        val currencySymbol = params.e() as String

        // Every lookup passes the same empty string, null and b_2.a(), so the class literal is the
        // only argument that differs. The `as` cast throws ClassCastException here if the returned
        // object is of another type. An exception from any of these steps means no view model is
        // built.
        val dispatchers: CoroutineDispatchers =
            scope.c().b().n(d_2("", CoroutineDispatchers::class, null, b_2.a())) as CoroutineDispatchers
        val setUserLocaleParamsUseCase: UserLocaleParamsUseCase =
            scope.c().b().n(d_2("", UserLocaleParamsUseCase::class, null, b_2.a())) as UserLocaleParamsUseCase
        val translationsHolder: TranslationsHolder =
            scope.c().b().n(d_2("", TranslationsHolder::class, null, b_2.a())) as TranslationsHolder
        val isUserLoggedInUseCase: IsUserLoggedInUseCase =
            scope.c().b().n(d_2("", IsUserLoggedInUseCase::class, null, b_2.a())) as IsUserLoggedInUseCase
        val userProfileUseCase: UserProfileUseCase =
            scope.c().b().n(d_2("", UserProfileUseCase::class, null, b_2.a())) as UserProfileUseCase
        val memberRepository: MemberRepository =
            scope.c().b().n(d_2("", MemberRepository::class, null, b_2.a())) as MemberRepository
        val contentLookupUseCase: ContentLookupUseCase =
            scope.c().b().n(d_2("", ContentLookupUseCase::class, null, b_2.a())) as ContentLookupUseCase
        val getUnreadCountUseCase: UnreadCountUseCase =
            scope.c().b().n(d_2("", UnreadCountUseCase::class, null, b_2.a())) as UnreadCountUseCase
        val getMenuUseCase: GetMenuUseCase =
            scope.c().b().n(d_2("", GetMenuUseCase::class, null, b_2.a())) as GetMenuUseCase
        val storeRepository: StoreRepository =
            scope.c().b().n(d_2("", StoreRepository::class, null, b_2.a())) as StoreRepository
        val appConfigProvider: AppConfigProvider =
            scope.c().b().n(d_2("", AppConfigProvider::class, null, b_2.a())) as AppConfigProvider
        val analyticsService: AnalyticsService =
            scope.c().b().n(d_2("", AnalyticsService::class, null, b_2.a())) as AnalyticsService
        // The local and constructor names say "clicks", but the type requested is
        // RecordAnalyticsUseCase.
        val recordClicksUseCase: RecordAnalyticsUseCase =
            scope.c().b().n(d_2("", RecordAnalyticsUseCase::class, null, b_2.a())) as RecordAnalyticsUseCase
        val promotionsUseCase: PromotionsUseCase =
            scope.c().b().n(d_2("", PromotionsUseCase::class, null, b_2.a())) as PromotionsUseCase
        val urlRepository: UrlsRepository =
            scope.c().b().n(d_2("", UrlsRepository::class, null, b_2.a())) as UrlsRepository
        val itemAnalyticsTracker: ItemAnalyticsTracker =
            scope.c().b().n(d_2("", ItemAnalyticsTracker::class, null, b_2.a())) as ItemAnalyticsTracker
        val appPreferences: AppPreferences =
            scope.c().b().n(d_2("", AppPreferences::class, null, b_2.a())) as AppPreferences
        val cartRepository: CartRepository =
            scope.c().b().n(d_2("", CartRepository::class, null, b_2.a())) as CartRepository
        val locationRepository: LocationRepository =
            scope.c().b().n(d_2("", LocationRepository::class, null, b_2.a())) as LocationRepository
        val productOptionsResolver: ProductOptionsResolver =
            scope.c().b().n(d_2("", ProductOptionsResolver::class, null, b_2.a())) as ProductOptionsResolver

        // Named arguments decouple this call from the lookup order above. storeId and categoryId
        // are passed in the reverse of the order they were read from params, so only the names
        // keep them matched. That gives 20 looked-up dependencies plus 5 params, for 25 arguments.
        return SubCategoryProductsViewModel(
            dispatchers = dispatchers,
            setUserLocaleParamsUseCase = setUserLocaleParamsUseCase,
            translationsHolder = translationsHolder,
            isUserLoggedInUseCase = isUserLoggedInUseCase,
            userProfileUseCase = userProfileUseCase,
            memberRepository = memberRepository,
            contentLookupUseCase = contentLookupUseCase,
            getUnreadCountUseCase = getUnreadCountUseCase,
            getMenuUseCase = getMenuUseCase,
            storeRepository = storeRepository,
            appConfigProvider = appConfigProvider,
            analyticsService = analyticsService,
            recordClicksUseCase = recordClicksUseCase,
            promotionsUseCase = promotionsUseCase,
            subCategoryId = subCategoryId,
            storeId = storeId,
            categoryId = categoryId,
            displayCategoryKey = displayCategoryKey,
            currencySymbol = currencySymbol,
            urlRepository = urlRepository,
            itemAnalyticsTracker = itemAnalyticsTracker,
            appPreferences = appPreferences,
            cartRepository = cartRepository,
            locationRepository = locationRepository,
            productOptionsResolver = productOptionsResolver,
        )
    }
}
