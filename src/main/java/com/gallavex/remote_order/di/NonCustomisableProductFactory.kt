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
import com.gallavex.common.location.LoadMasterProductUseCase
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.remote_order.menu.presentation.nonCustomisableProduct.NonCustomisableProductViewModel
import com.gallavex.remote_order.menumodel.ItemAnalyticsTracker
import j.c.b.d.d_2
import j.c.b.e.b_2

// Lambda factory for NonCustomisableProductViewModel
private class NonCustomisableProductFactory(private val scope: j.c.c.a.a) : (j.c.b.e.a) -> NonCustomisableProductViewModel {
    // Each dependency is resolved by class from the module's instance registry with empty parameters.
    override fun invoke(params: j.c.b.e.a): NonCustomisableProductViewModel {
        // Caller parameters are read by position: the first is productCode, the second
        // destination, the third modifierCode. Each is cast to a non-null String. A missing, null
        // or non-String value therefore throws during creation and never reaches the ViewModel.
        // All three slots share one type, so swapping two of them still compiles and runs, but
        // hands the wrong value to the wrong field. Kotlin evaluates named arguments in the order
        // they are written, so a failing dependency lookup above stops construction before the
        // parameter reads run. Nothing is kept between calls: each invocation resolves every
        // dependency again and returns a new ViewModel.
        return NonCustomisableProductViewModel(
            dispatchers = scope.c().b().n(d_2("", CoroutineDispatchers::class, null, b_2.a())) as CoroutineDispatchers,
            userLocaleParams = scope.c().b().n(d_2("", UserLocaleParamsUseCase::class, null, b_2.a())) as UserLocaleParamsUseCase,
            translations = scope.c().b().n(d_2("", TranslationsHolder::class, null, b_2.a())) as TranslationsHolder,
            isUserLoggedInUseCase = scope.c().b().n(d_2("", IsUserLoggedInUseCase::class, null, b_2.a())) as IsUserLoggedInUseCase,
            getUserProfileUseCase = scope.c().b().n(d_2("", UserProfileUseCase::class, null, b_2.a())) as UserProfileUseCase,
            memberRepository = scope.c().b().n(d_2("", MemberRepository::class, null, b_2.a())) as MemberRepository,
            getContentSectionsUseCase = scope.c().b().n(d_2("", ContentLookupUseCase::class, null, b_2.a())) as ContentLookupUseCase,
            getUnreadCountUseCase = scope.c().b().n(d_2("", UnreadCountUseCase::class, null, b_2.a())) as UnreadCountUseCase,
            loadMasterProductUseCase = scope.c().b().n(d_2("", LoadMasterProductUseCase::class, null, b_2.a())) as LoadMasterProductUseCase,
            storeRepository = scope.c().b().n(d_2("", StoreRepository::class, null, b_2.a())) as StoreRepository,
            configProvider = scope.c().b().n(d_2("", AppConfigProvider::class, null, b_2.a())) as AppConfigProvider,
            getPromotionsUseCase = scope.c().b().n(d_2("", PromotionsUseCase::class, null, b_2.a())) as PromotionsUseCase,
            recordAnalyticsUseCase = scope.c().b().n(d_2("", RecordAnalyticsUseCase::class, null, b_2.a())) as RecordAnalyticsUseCase,
            analyticsService = scope.c().b().n(d_2("", AnalyticsService::class, null, b_2.a())) as AnalyticsService,
            itemAnalyticsTracker = scope.c().b().n(d_2("", ItemAnalyticsTracker::class, null, b_2.a())) as ItemAnalyticsTracker,
            productCode = params.a() as String,
            destination = params.b() as String,
            modifierCode = params.c() as String,
            urlsRepository = scope.c().b().n(d_2("", UrlsRepository::class, null, b_2.a())) as UrlsRepository,
            appPreferences = scope.c().b().n(d_2("", AppPreferences::class, null, b_2.a())) as AppPreferences,
            cartRepository = scope.c().b().n(d_2("", CartRepository::class, null, b_2.a())) as CartRepository,
            locationRepository = scope.c().b().n(d_2("", LocationRepository::class, null, b_2.a())) as LocationRepository
        )
    }
}
