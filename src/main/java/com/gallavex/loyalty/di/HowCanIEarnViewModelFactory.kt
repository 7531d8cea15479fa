/*
 * Builds a HowCanIEarnViewModel for Koin by pulling its sixteen dependencies out of the resolving
 * scope by type. It wires the same shared repositories and use cases as the claim-points factory.
 * The one difference is that it passes an UnreadCountUseCase where that factory passes a
 * ClaimPointsUseCase. Every get runs when Koin invokes the definition, so a missing registration
 * surfaces only when this view model is requested.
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
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.loyalty.how_earn_points.HowCanIEarnViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin definition that builds [HowCanIEarnViewModel] from its injected dependencies. */
internal class HowCanIEarnViewModelFactory : (Scope, DefinitionParameters) -> HowCanIEarnViewModel {
    /**
     * As in the other view model factories here, the DefinitionParameters argument is unused, and
     * nothing passed at the injection site reaches the constructor.
     */
    override fun invoke(koin: Scope, it: DefinitionParameters): HowCanIEarnViewModel {
        // Kotlin evaluates these named arguments top to bottom, so the lookups happen in the
        // written order. The mapping is by type: for example, orderRepository gets the
        // CartRepository and locationsRepository gets the LocationRepository.
        return HowCanIEarnViewModel(
            dispatchers = koin.get<CoroutineDispatchers>(),
            memberRepository = koin.get<MemberRepository>(),
            saveLoginDetails = koin.get<UserProfileUseCase>(),
            getCountryLanguageUseCase = koin.get<UserLocaleParamsUseCase>(),
            translationsHolder = koin.get<TranslationsHolder>(),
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
        )
    }
}
