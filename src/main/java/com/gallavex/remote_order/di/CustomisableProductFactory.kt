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
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.core.config.AppSettings
import com.gallavex.remote_order.menu.presentation.customisableProduct.CustomisableProductViewModel
import com.gallavex.remote_order.menumodel.AddItemUseCase
import com.gallavex.remote_order.menumodel.ItemAnalyticsTracker
import com.gallavex.remote_order.menumodel.SeriesCategoryClassifier
import com.gallavex.remote_order.navigation.GetCustomisableProductUseCase
import com.gallavex.remote_order.navigation.GetOptionNutritionUseCase
import com.gallavex.remote_order.navigation.MenuMerger
import j.c.b.d.d_2
import j.c.b.e.b_2

// Lambda factory for CustomisableProductViewModel
private class CustomisableProductFactory(private val scope: j.c.c.a.a) : (j.c.b.e.a) -> CustomisableProductViewModel {
    // Each dependency is resolved by class from the module's instance registry with empty parameters.
    override fun invoke(params: j.c.b.e.a): CustomisableProductViewModel {
        // Caller parameters are read by position and must arrive in this order: productCode,
        // customisationCode, orderLineKey, storeExtCode, destination, then a sixth value for
        // modifierCode. The first five are cast to non-null String. A null or non-String value in
        // any of them throws while building, and no ViewModel is created. All five share one type,
        // so passing them in the wrong order compiles and runs but puts each value in the wrong
        // field. The sixth is not cast here. It is read through
        // RemoteOrderModule.getSixthParameterText, so an absent or non-text sixth value is handled
        // there rather than in this factory. Arguments are evaluated in the order written, so a
        // failing dependency lookup aborts construction before any parameter is read. Each call
        // resolves every dependency again and yields a new ViewModel.
        return CustomisableProductViewModel(
            coroutineDispatcher = scope.c().b().n(d_2("", CoroutineDispatchers::class, null, b_2.a())) as CoroutineDispatchers,
            userLocaleParamsUseCase = scope.c().b().n(d_2("", UserLocaleParamsUseCase::class, null, b_2.a())) as UserLocaleParamsUseCase,
            translationsHolder = scope.c().b().n(d_2("", TranslationsHolder::class, null, b_2.a())) as TranslationsHolder,
            isUserLoggedInUseCase = scope.c().b().n(d_2("", IsUserLoggedInUseCase::class, null, b_2.a())) as IsUserLoggedInUseCase,
            getUserProfileUseCase = scope.c().b().n(d_2("", UserProfileUseCase::class, null, b_2.a())) as UserProfileUseCase,
            memberRepository = scope.c().b().n(d_2("", MemberRepository::class, null, b_2.a())) as MemberRepository,
            getContentSectionsUseCase = scope.c().b().n(d_2("", ContentLookupUseCase::class, null, b_2.a())) as ContentLookupUseCase,
            getUnreadCountUseCase = scope.c().b().n(d_2("", UnreadCountUseCase::class, null, b_2.a())) as UnreadCountUseCase,
            getCustomisableProductUseCase = scope.c().b().n(d_2("", GetCustomisableProductUseCase::class, null, b_2.a())) as GetCustomisableProductUseCase,
            storeRepository = scope.c().b().n(d_2("", StoreRepository::class, null, b_2.a())) as StoreRepository,
            configProvider = scope.c().b().n(d_2("", AppConfigProvider::class, null, b_2.a())) as AppConfigProvider,
            analyticsService = scope.c().b().n(d_2("", AnalyticsService::class, null, b_2.a())) as AnalyticsService,
            getPromotionsUseCase = scope.c().b().n(d_2("", PromotionsUseCase::class, null, b_2.a())) as PromotionsUseCase,
            recordAnalyticsUseCase = scope.c().b().n(d_2("", RecordAnalyticsUseCase::class, null, b_2.a())) as RecordAnalyticsUseCase,
            menuMerger = scope.c().b().n(d_2("", MenuMerger::class, null, b_2.a())) as MenuMerger,
            getOptionNutritionUseCase = scope.c().b().n(d_2("", GetOptionNutritionUseCase::class, null, b_2.a())) as GetOptionNutritionUseCase,
            appSettings = scope.c().b().n(d_2("", AppSettings::class, null, b_2.a())) as AppSettings,
            addItemUseCase = scope.c().b().n(d_2("", AddItemUseCase::class, null, b_2.a())) as AddItemUseCase,
            urlsRepository = scope.c().b().n(d_2("", UrlsRepository::class, null, b_2.a())) as UrlsRepository,
            orderRepository = scope.c().b().n(d_2("", OrderRepository::class, null, b_2.a())) as OrderRepository,
            appPreferences = scope.c().b().n(d_2("", AppPreferences::class, null, b_2.a())) as AppPreferences,
            cartRepository = scope.c().b().n(d_2("", CartRepository::class, null, b_2.a())) as CartRepository,
            locationRepository = scope.c().b().n(d_2("", LocationRepository::class, null, b_2.a())) as LocationRepository,
            itemAnalyticsTracker = scope.c().b().n(d_2("", ItemAnalyticsTracker::class, null, b_2.a())) as ItemAnalyticsTracker,
            bottomMenuSource = scope.c().b().n(d_2("", BottomMenuSource::class, null, b_2.a())) as BottomMenuSource,
            seriesCategoryClassifier = scope.c().b().n(d_2("", SeriesCategoryClassifier::class, null, b_2.a())) as SeriesCategoryClassifier,
            productCode = params.a() as String,
            customisationCode = params.b() as String,
            orderLineKey = params.c() as String,
            storeExtCode = params.d() as String,
            destination = params.e() as String,
            modifierCode = RemoteOrderModule.getSixthParameterText(params)
        )
    }
}
