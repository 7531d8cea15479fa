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
import com.gallavex.common.UserDataViewModel
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.loyalty.new_rewards.presentation.NewRewardsViewModel
import com.gallavex.loyalty.rewards.domain.IsSquadAvailableUseCase
import j.c.b.d.d_2
import j.c.b.e.b_2

/** Koin definition that builds [NewRewardsViewModel] from its injected dependencies. */
internal class NewRewardsViewModelFactory(
    private val koin: j.c.c.a.a,
) : kotlin.jvm.functions.Function1<j.c.b.e.a, NewRewardsViewModel> {
    /**
     * Each call builds a new NewRewardsViewModel from eighteen lookups. It needs the same set as
     * HowCanIEarnViewModel plus IsSquadAvailableUseCase and OrderHistoryDataSource, so both extra
     * classes must be resolvable for this screen even when the other screens build.
     */
    override fun invoke(it: j.c.b.e.a): NewRewardsViewModel {
        // Arguments are named, so line order never decides which dependency lands where; note the
        // dispatcher parameter here is dispatchers, not coroutineDispatchers. Every lookup is cast
        // to a non-null type, so a null or wrongly typed result throws before the constructor
        // runs.
        return NewRewardsViewModel(
            dispatchers = (koin.c().b().n(d_2("", CoroutineDispatchers::class, null, b_2.a())) as CoroutineDispatchers),
            memberRepository = (koin.c().b().n(d_2("", MemberRepository::class, null, b_2.a())) as MemberRepository),
            userProfileUseCase = (koin.c().b().n(d_2("", UserProfileUseCase::class, null, b_2.a())) as UserProfileUseCase),
            userLocaleParamsUseCase = (koin.c().b().n(d_2("", UserLocaleParamsUseCase::class, null, b_2.a())) as UserLocaleParamsUseCase),
            translationsHolder = (koin.c().b().n(d_2("", TranslationsHolder::class, null, b_2.a())) as TranslationsHolder),
            isSquadAvailableUseCase = (koin.c().b().n(d_2("", IsSquadAvailableUseCase::class, null, b_2.a())) as IsSquadAvailableUseCase),
            userDataViewModel = (koin.c().b().n(d_2("", UserDataViewModel::class, null, b_2.a())) as UserDataViewModel),
            unreadCountUseCase = (koin.c().b().n(d_2("", UnreadCountUseCase::class, null, b_2.a())) as UnreadCountUseCase),
            storeRepository = (koin.c().b().n(d_2("", StoreRepository::class, null, b_2.a())) as StoreRepository),
            appConfigProvider = (koin.c().b().n(d_2("", AppConfigProvider::class, null, b_2.a())) as AppConfigProvider),
            analyticsService = (koin.c().b().n(d_2("", AnalyticsService::class, null, b_2.a())) as AnalyticsService),
            recordAnalyticsUseCase = (koin.c().b().n(d_2("", RecordAnalyticsUseCase::class, null, b_2.a())) as RecordAnalyticsUseCase),
            promotionsUseCase = (koin.c().b().n(d_2("", PromotionsUseCase::class, null, b_2.a())) as PromotionsUseCase),
            appPreferences = (koin.c().b().n(d_2("", AppPreferences::class, null, b_2.a())) as AppPreferences),
            cartRepository = (koin.c().b().n(d_2("", CartRepository::class, null, b_2.a())) as CartRepository),
            locationRepository = (koin.c().b().n(d_2("", LocationRepository::class, null, b_2.a())) as LocationRepository),
            isLoggedInUseCase = (koin.c().b().n(d_2("", IsUserLoggedInUseCase::class, null, b_2.a())) as IsUserLoggedInUseCase),
            orderHistoryDataSource = (koin.c().b().n(d_2("", OrderHistoryDataSource::class, null, b_2.a())) as OrderHistoryDataSource),
        )
    }
}
