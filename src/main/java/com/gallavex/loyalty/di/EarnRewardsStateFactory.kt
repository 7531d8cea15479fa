/*
 * Builds a ClaimPointsViewModel for Koin by resolving each of its sixteen constructor dependencies
 * from the scope handed to the definition. Koin calls invoke whenever the view model is requested.
 * Every argument is looked up by type with get, so each type must be registered where this scope
 * can reach it. Otherwise resolution fails at the moment of the request, not at startup.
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
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.loyalty.points.claim.ClaimPointsUseCase
import com.gallavex.loyalty.claimpoints.ClaimPointsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin definition that builds [ClaimPointsViewModel] from its injected dependencies. */
internal class EarnRewardsStateFactory : (Scope, DefinitionParameters) -> ClaimPointsViewModel {
    /**
     * The definition parameters in it are never read. Anything a caller passes when requesting the
     * view model is ignored, and every input comes from koin.
     */
    override fun invoke(koin: Scope, it: DefinitionParameters): ClaimPointsViewModel {
        // Arguments are matched to lookups by type, not by name. For example, saveLoginDetails
        // receives the UserProfileUseCase and userRepository receives the AppPreferences, so check
        // the type when rewiring a parameter.
        return ClaimPointsViewModel(
            dispatchers = koin.get<CoroutineDispatchers>(),
            memberRepository = koin.get<MemberRepository>(),
            saveLoginDetails = koin.get<UserProfileUseCase>(),
            claimPointsUseCase = koin.get<ClaimPointsUseCase>(),
            translationsHolder = koin.get<TranslationsHolder>(),
            getCountryLanguageUseCase = koin.get<UserLocaleParamsUseCase>(),
            getTranslationsLocalyUseCase = koin.get<ContentLookupUseCase>(),
            setupRepository = koin.get<StoreRepository>(),
            appConfigUseCase = koin.get<AppConfigProvider>(),
            analyticsRepository = koin.get<AnalyticsService>(),
            promotionsUseCase = koin.get<PromotionsUseCase>(),
            recordAnalyticsUseCase = koin.get<RecordAnalyticsUseCase>(),
            userRepository = koin.get<AppPreferences>(),
            orderRepository = koin.get<CartRepository>(),
            locationsRepository = koin.get<LocationRepository>(),
            isUserLoggedInUseCase = koin.get<IsUserLoggedInUseCase>(),
        )
    }
}
