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
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

// Lambda factory for NonCustomisableProductViewModel
private class NonCustomisableProductFactory(private val scope: Scope) : (DefinitionParameters) -> NonCustomisableProductViewModel {
    // Each dependency is resolved by class from the module's instance registry with empty parameters.
    override fun invoke(params: DefinitionParameters): NonCustomisableProductViewModel {
        // Caller parameters are read by position: the first is productCode, the second
        // destination, the third modifierCode. Each is cast to a non-null String. A missing, null
        // or non-String value therefore throws during creation and never reaches the ViewModel.
        // All three slots share one type, so swapping two of them still compiles and runs, but
        // hands the wrong value to the wrong field. Kotlin evaluates named arguments in the order
        // they are written, so a failing dependency lookup above stops construction before the
        // parameter reads run. Nothing is kept between calls: each invocation resolves every
        // dependency again and returns a new ViewModel.
        return NonCustomisableProductViewModel(
            dispatchers = scope.get<CoroutineDispatchers>(),
            userLocaleParams = scope.get<UserLocaleParamsUseCase>(),
            translations = scope.get<TranslationsHolder>(),
            isUserLoggedInUseCase = scope.get<IsUserLoggedInUseCase>(),
            getUserProfileUseCase = scope.get<UserProfileUseCase>(),
            memberRepository = scope.get<MemberRepository>(),
            getContentSectionsUseCase = scope.get<ContentLookupUseCase>(),
            getUnreadCountUseCase = scope.get<UnreadCountUseCase>(),
            loadMasterProductUseCase = scope.get<LoadMasterProductUseCase>(),
            storeRepository = scope.get<StoreRepository>(),
            configProvider = scope.get<AppConfigProvider>(),
            getPromotionsUseCase = scope.get<PromotionsUseCase>(),
            recordAnalyticsUseCase = scope.get<RecordAnalyticsUseCase>(),
            analyticsService = scope.get<AnalyticsService>(),
            itemAnalyticsTracker = scope.get<ItemAnalyticsTracker>(),
            productCode = params.component1() as String,
            destination = params.component2() as String,
            modifierCode = params.component3() as String,
            urlsRepository = scope.get<UrlsRepository>(),
            appPreferences = scope.get<AppPreferences>(),
            cartRepository = scope.get<CartRepository>(),
            locationRepository = scope.get<LocationRepository>()
        )
    }
}
