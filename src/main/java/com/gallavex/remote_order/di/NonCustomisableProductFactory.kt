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
internal class NonCustomisableProductFactory(private val scope: Scope) : (DefinitionParameters) -> NonCustomisableProductViewModel {
    // Each dependency is resolved by class from the module's instance registry with empty parameters.
    override fun invoke(params: DefinitionParameters): NonCustomisableProductViewModel {
        // Caller parameters are read by position: the first is productId, the second
        // languageCode, the third productJson. Each is cast to a non-null String. A missing, null
        // or non-String value therefore throws during creation and never reaches the ViewModel.
        // All three slots share one type, so swapping two of them still compiles and runs, but
        // hands the wrong value to the wrong field. Kotlin evaluates named arguments in the order
        // they are written, so a failing dependency lookup above stops construction before the
        // parameter reads run. Nothing is kept between calls: each invocation resolves every
        // dependency again and returns a new ViewModel.
        return NonCustomisableProductViewModel(
            dispatchers = scope.get<CoroutineDispatchers>(),
            getCountryLanguageUseCase = scope.get<UserLocaleParamsUseCase>(),
            translationsHolder = scope.get<TranslationsHolder>(),
            isUserLoggedInUseCase = scope.get<IsUserLoggedInUseCase>(),
            saveLoginDetails = scope.get<UserProfileUseCase>(),
            memberRepository = scope.get<MemberRepository>(),
            getTranslationsLocalyUseCase = scope.get<ContentLookupUseCase>(),
            unreadCountUseCase = scope.get<UnreadCountUseCase>(),
            loadMasterProductUseCase = scope.get<LoadMasterProductUseCase>(),
            setupRepository = scope.get<StoreRepository>(),
            appConfigUseCase = scope.get<AppConfigProvider>(),
            promotionsUseCase = scope.get<PromotionsUseCase>(),
            recordAnalyticsUseCase = scope.get<RecordAnalyticsUseCase>(),
            analyticsRepository = scope.get<AnalyticsService>(),
            recordProductAnalytics = scope.get<ItemAnalyticsTracker>(),
            productId = params.component1() as String,
            languageCode = params.component2() as String,
            productJson = params.component3() as String,
            urlsRepository = scope.get<UrlsRepository>(),
            userRepository = scope.get<AppPreferences>(),
            orderRepository = scope.get<CartRepository>(),
            locationsRepository = scope.get<LocationRepository>()
        )
    }
}
