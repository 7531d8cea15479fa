/*
 * Builds an OrderSummaryViewModel by resolving seventeen dependencies by type from the Koin Scope
 * given at construction. It has the function type Koin expects for a definition, takes no values
 * from the DefinitionParameters, and returns a new view model on every invoke.
 */
package com.gallavex.remote_order.di

import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.payment.billing.CardDetailsHolder
import com.gallavex.common.location.GetOrderHistoryUseCase
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.remote_order.order.summary.OrderSummaryViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

internal class RemoteOrderSessionFactory(private val scope: Scope) : (DefinitionParameters) -> OrderSummaryViewModel {
    /**
     * All lookups run before the constructor call, so if any one type lacks a definition in the
     * scope, scope.get throws and no view model is created.
     */
    override fun invoke(it: DefinitionParameters): OrderSummaryViewModel {
        // Where a parameter name and the requested type differ, such as userRepository taking
        // AppPreferences or menuHolder taking CardDetailsHolder, the type in the get call decides
        // which value is injected.
        return OrderSummaryViewModel(
            getCountryLanguageUseCase = scope.get<UserLocaleParamsUseCase>(),
            dispatchers = scope.get<CoroutineDispatchers>(),
            saveLoginDetails = scope.get<UserProfileUseCase>(),
            memberRepository = scope.get<MemberRepository>(),
            translationsHolder = scope.get<TranslationsHolder>(),
            getTranslationsLocalyUseCase = scope.get<ContentLookupUseCase>(),
            setupRepository = scope.get<StoreRepository>(),
            appConfigUseCase = scope.get<AppConfigProvider>(),
            promotionsUseCase = scope.get<PromotionsUseCase>(),
            getOrderHistoryUseCase = scope.get<GetOrderHistoryUseCase>(),
            menuHolder = scope.get<CardDetailsHolder>(),
            analyticsRepository = scope.get<AnalyticsService>(),
            recordAnalyticsUseCase = scope.get<RecordAnalyticsUseCase>(),
            userRepository = scope.get<AppPreferences>(),
            orderRepository = scope.get<CartRepository>(),
            locationsRepository = scope.get<LocationRepository>(),
            isUserLoggedInUseCase = scope.get<IsUserLoggedInUseCase>(),
        )
    }
}
