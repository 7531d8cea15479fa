/*
 * Builds a CustomisableProductViewModel each time the dependency container asks for one. The class
 * is itself a function from DefinitionParameters to the ViewModel, so an instance can be
 * registered anywhere a factory lambda is expected. On each call it resolves twenty-six
 * collaborators from the Koin Scope, reads six caller-supplied values and passes them all to the
 * constructor by name. Nothing is kept between calls, so every invocation returns a new ViewModel.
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
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

// Lambda factory for CustomisableProductViewModel
internal class CustomisableProductFactory(private val scope: Scope) : (DefinitionParameters) -> CustomisableProductViewModel {
    // Each dependency is resolved by class from the module's instance registry with empty parameters.
    override fun invoke(params: DefinitionParameters): CustomisableProductViewModel {
        // Several argument names differ from the types resolved for them: menuRepository receives
        // an OrderRepository and orderRepository a CartRepository, for example. The type inside
        // each scope.get therefore decides what is injected. Caller values are read by position,
        // and only after every lookup has run. Slots one, two, four and five are cast to non-null
        // String, so a null or another type throws. Slot three, selectedProductId, may be null but
        // must not be a non-String. The sixth value comes from
        // RemoteOrderModule.getSixthParameterText. Slots one to five all hold strings, so passing
        // them in the wrong order still runs but fills the wrong fields.
        return CustomisableProductViewModel(
            dispatchers = scope.get<CoroutineDispatchers>(),
            getCountryLanguageUseCase = scope.get<UserLocaleParamsUseCase>(),
            translationsHolder = scope.get<TranslationsHolder>(),
            isUserLoggedInUseCase = scope.get<IsUserLoggedInUseCase>(),
            saveLoginDetails = scope.get<UserProfileUseCase>(),
            memberRepository = scope.get<MemberRepository>(),
            getTranslationsLocalyUseCase = scope.get<ContentLookupUseCase>(),
            unreadCountUseCase = scope.get<UnreadCountUseCase>(),
            getCustomisableProductUseCase = scope.get<GetCustomisableProductUseCase>(),
            setupRepository = scope.get<StoreRepository>(),
            appConfigUseCase = scope.get<AppConfigProvider>(),
            analyticsRepository = scope.get<AnalyticsService>(),
            promotionsUseCase = scope.get<PromotionsUseCase>(),
            recordAnalyticsUseCase = scope.get<RecordAnalyticsUseCase>(),
            copySelectionUseCase = scope.get<MenuMerger>(),
            getOptionNutritionUseCase = scope.get<GetOptionNutritionUseCase>(),
            remoteConfigUseCase = scope.get<AppSettings>(),
            addItemUseCase = scope.get<AddItemUseCase>(),
            urlsRepository = scope.get<UrlsRepository>(),
            menuRepository = scope.get<OrderRepository>(),
            userRepository = scope.get<AppPreferences>(),
            orderRepository = scope.get<CartRepository>(),
            locationsRepository = scope.get<LocationRepository>(),
            recordProductAnalytics = scope.get<ItemAnalyticsTracker>(),
            bottomNavBarRepository = scope.get<BottomMenuSource>(),
            isSubwaySeriesUseCase = scope.get<SeriesCategoryClassifier>(),
            productId = params.component1() as String,
            languageCode = params.component2() as String,
            selectedProductId = params.component3() as String?,
            pricesJson = params.component4() as String,
            unavailableItemsJson = params.component5() as String,
            preOrderItemJson = RemoteOrderModule.getSixthParameterText(params)
        )
    }
}
