package com.gallavex.remote_order.di

import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.location.AddCardUseCase
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.common.payment.PaymentUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.remote_order.manage_cards.presentation.ManageCardsViewModel
import j.c.b.d.d_2
import j.c.b.e.b_2

/**
 * Implements the function type so an instance can stand in for a lambda. Unlike the other
 * definitions here, its result depends on the parameters it is given.
 */
internal class ManageCardsDefinition(
    private val scope: j.c.c.a.a
) : (j.c.b.e.a) -> ManageCardsViewModel {
    /**
     * The first parameter must be a non-null Boolean; anything else fails the `as Boolean` cast
     * and throws. Because this check comes first, a bad call fails without running any of the
     * lookups below.
     */
    override fun invoke(parameters: j.c.b.e.a): ManageCardsViewModel {
        // The first definition parameter is read before any dependency is resolved.
        val addingCardFlag = (parameters.a() as Boolean)
        // Lookups run in the order written, and each result is cast with `as`, so a null or
        // mistyped result throws and aborts construction. Placing addingCardFlag among the lookups
        // changes nothing, since it is an already computed local.
        return ManageCardsViewModel(
            dispatchers = scope.c().b().n(d_2("", CoroutineDispatchers::class, null, b_2.a())) as CoroutineDispatchers,
            memberRepository = scope.c().b().n(d_2("", MemberRepository::class, null, b_2.a())) as MemberRepository,
            userProfileUseCase = scope.c().b().n(d_2("", UserProfileUseCase::class, null, b_2.a())) as UserProfileUseCase,
            translationsHolder = scope.c().b().n(d_2("", TranslationsHolder::class, null, b_2.a())) as TranslationsHolder,
            userLocaleParamsUseCase = scope.c().b().n(d_2("", UserLocaleParamsUseCase::class, null, b_2.a())) as UserLocaleParamsUseCase,
            contentLookupUseCase = scope.c().b().n(d_2("", ContentLookupUseCase::class, null, b_2.a())) as ContentLookupUseCase,
            storeRepository = scope.c().b().n(d_2("", StoreRepository::class, null, b_2.a())) as StoreRepository,
            appConfigProvider = scope.c().b().n(d_2("", AppConfigProvider::class, null, b_2.a())) as AppConfigProvider,
            unreadCountUseCase = scope.c().b().n(d_2("", UnreadCountUseCase::class, null, b_2.a())) as UnreadCountUseCase,
            analyticsService = scope.c().b().n(d_2("", AnalyticsService::class, null, b_2.a())) as AnalyticsService,
            paymentUseCase = scope.c().b().n(d_2("", PaymentUseCase::class, null, b_2.a())) as PaymentUseCase,
            addingCardFlag = addingCardFlag,
            promotionsUseCase = scope.c().b().n(d_2("", PromotionsUseCase::class, null, b_2.a())) as PromotionsUseCase,
            recordAnalyticsUseCase = scope.c().b().n(d_2("", RecordAnalyticsUseCase::class, null, b_2.a())) as RecordAnalyticsUseCase,
            appPreferences = scope.c().b().n(d_2("", AppPreferences::class, null, b_2.a())) as AppPreferences,
            cartRepository = scope.c().b().n(d_2("", CartRepository::class, null, b_2.a())) as CartRepository,
            locationRepository = scope.c().b().n(d_2("", LocationRepository::class, null, b_2.a())) as LocationRepository,
            addCardUseCase = scope.c().b().n(d_2("", AddCardUseCase::class, null, b_2.a())) as AddCardUseCase,
            isUserLoggedInUseCase = scope.c().b().n(d_2("", IsUserLoggedInUseCase::class, null, b_2.a())) as IsUserLoggedInUseCase
        )
    }
}
