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
import com.gallavex.common.UserDataViewModel
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.loyalty.points.claim.ClaimPointsUseCase
import com.gallavex.loyalty.claimpoints.ClaimPointsViewModel
import j.c.b.d.d_2
import j.c.b.e.b_2

/** Koin definition that builds [ClaimPointsViewModel] from its injected dependencies. */
internal class EarnRewardsStateFactory(
    private val koin: j.c.c.a.a,
) : kotlin.jvm.functions.Function1<j.c.b.e.a, ClaimPointsViewModel> {
    /**
     * Whatever the class name suggests, this returns a new ClaimPointsViewModel on every call.
     * Compared with HowCanIEarnViewModel it takes ClaimPointsUseCase and no UnreadCountUseCase, so
     * ClaimPointsUseCase must be resolvable for this screen to build.
     */
    override fun invoke(it: j.c.b.e.a): ClaimPointsViewModel {
        // Sixteen named arguments, resolved top to bottom; reordering lines changes only lookup
        // order, not wiring. Each result is cast to a non-null type, so a null or mismatched
        // dependency throws here instead of reaching the view model.
        return ClaimPointsViewModel(
            dispatchers = (koin.c().b().n(d_2("", CoroutineDispatchers::class, null, b_2.a())) as CoroutineDispatchers),
            memberRepository = (koin.c().b().n(d_2("", MemberRepository::class, null, b_2.a())) as MemberRepository),
            userProfileUseCase = (koin.c().b().n(d_2("", UserProfileUseCase::class, null, b_2.a())) as UserProfileUseCase),
            claimPointsUseCase = (koin.c().b().n(d_2("", ClaimPointsUseCase::class, null, b_2.a())) as ClaimPointsUseCase),
            translationsHolder = (koin.c().b().n(d_2("", TranslationsHolder::class, null, b_2.a())) as TranslationsHolder),
            userLocaleParamsUseCase = (koin.c().b().n(d_2("", UserLocaleParamsUseCase::class, null, b_2.a())) as UserLocaleParamsUseCase),
            userDataViewModel = (koin.c().b().n(d_2("", UserDataViewModel::class, null, b_2.a())) as UserDataViewModel),
            storeRepository = (koin.c().b().n(d_2("", StoreRepository::class, null, b_2.a())) as StoreRepository),
            appConfigProvider = (koin.c().b().n(d_2("", AppConfigProvider::class, null, b_2.a())) as AppConfigProvider),
            analyticsService = (koin.c().b().n(d_2("", AnalyticsService::class, null, b_2.a())) as AnalyticsService),
            promotionsUseCase = (koin.c().b().n(d_2("", PromotionsUseCase::class, null, b_2.a())) as PromotionsUseCase),
            recordAnalyticsUseCase = (koin.c().b().n(d_2("", RecordAnalyticsUseCase::class, null, b_2.a())) as RecordAnalyticsUseCase),
            appPreferences = (koin.c().b().n(d_2("", AppPreferences::class, null, b_2.a())) as AppPreferences),
            cartRepository = (koin.c().b().n(d_2("", CartRepository::class, null, b_2.a())) as CartRepository),
            locationRepository = (koin.c().b().n(d_2("", LocationRepository::class, null, b_2.a())) as LocationRepository),
            isLoggedInUseCase = (koin.c().b().n(d_2("", IsUserLoggedInUseCase::class, null, b_2.a())) as IsUserLoggedInUseCase),
        )
    }
}
