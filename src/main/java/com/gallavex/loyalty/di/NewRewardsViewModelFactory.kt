/*
 * Builds a NewRewardsViewModel for Koin by resolving its eighteen constructor dependencies from
 * the calling scope. The set is the one the how-can-I-earn factory uses, plus an
 * IsSquadAvailableUseCase and an OrderHistoryDataSource. Each lookup is by type and runs on every
 * invocation. A type absent from the Koin graph therefore makes the request for this view model
 * fail.
 */
package com.gallavex.loyalty.di

import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.location.OrderHistoryDataSource
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.loyalty.new_rewards.presentation.NewRewardsViewModel
import com.gallavex.loyalty.rewards.domain.IsSquadAvailableUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin definition that builds [NewRewardsViewModel] from its injected dependencies. */
internal class NewRewardsViewModelFactory : (Scope, DefinitionParameters) -> NewRewardsViewModel {
    /**
     * The it parameter is not consulted, so this method gives the view model no way to receive
     * per-call values through Koin parameters.
     */
    override fun invoke(koin: Scope, it: DefinitionParameters): NewRewardsViewModel {
        // The getRewardsContentUseCase parameter is filled with the OrderHistoryDataSource, and
        // saveLoginDetails with the UserProfileUseCase. Because the constructor parameter name and
        // the resolved type differ, search by type when tracing where a dependency comes from.
        return NewRewardsViewModel(
            dispatchers = koin.get<CoroutineDispatchers>(),
            memberRepository = koin.get<MemberRepository>(),
            saveLoginDetails = koin.get<UserProfileUseCase>(),
            getCountryLanguageUseCase = koin.get<UserLocaleParamsUseCase>(),
            translationsHolder = koin.get<TranslationsHolder>(),
            isSquadAvailableUseCase = koin.get<IsSquadAvailableUseCase>(),
            getTranslationsLocalyUseCase = koin.get<ContentLookupUseCase>(),
            unreadCountUseCase = koin.get<UnreadCountUseCase>(),
            setupRepository = koin.get<StoreRepository>(),
            appConfigUseCase = koin.get<AppConfigProvider>(),
            analyticsRepository = koin.get<AnalyticsService>(),
            recordAnalyticsUseCase = koin.get<RecordAnalyticsUseCase>(),
            promotionsUseCase = koin.get<PromotionsUseCase>(),
            userRepository = koin.get<AppPreferences>(),
            orderRepository = koin.get<CartRepository>(),
            locationsRepository = koin.get<LocationRepository>(),
            isUserLoggedInUseCase = koin.get<IsUserLoggedInUseCase>(),
            getRewardsContentUseCase = koin.get<OrderHistoryDataSource>(),
        )
    }
}
