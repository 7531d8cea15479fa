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
import j.c.b.d.d_2
import j.c.b.e.b_2

/**
 * Builds OrderSummaryViewModel from seventeen dependencies, all looked up by class with a null
 * qualifier from the scope each time invoke runs.
 */
internal class RemoteOrderSessionFactory(private val scope: j.c.c.a.a) : (j.c.b.e.a) -> OrderSummaryViewModel {
    /**
     * The definition parameters in it are never read, so callers can't override any dependency
     * this way.
     */
    override fun invoke(it: j.c.b.e.a): OrderSummaryViewModel {
        // Arguments are passed by name, so reordering these lines doesn't change which constructor
        // parameter each lookup feeds. A new constructor parameter needs its own lookup line here,
        // and its type must be resolvable from the scope.
        return OrderSummaryViewModel(
            userLocaleParamsUseCase = scope.c().b().n(d_2("", UserLocaleParamsUseCase::class, null, b_2.a())),
            coroutineDispatchers = scope.c().b().n(d_2("", CoroutineDispatchers::class, null, b_2.a())),
            userProfileUseCase = scope.c().b().n(d_2("", UserProfileUseCase::class, null, b_2.a())),
            memberRepository = scope.c().b().n(d_2("", MemberRepository::class, null, b_2.a())),
            translations = scope.c().b().n(d_2("", TranslationsHolder::class, null, b_2.a())),
            contentLookupUseCase = scope.c().b().n(d_2("", ContentLookupUseCase::class, null, b_2.a())),
            storeRepository = scope.c().b().n(d_2("", StoreRepository::class, null, b_2.a())),
            appConfigProvider = scope.c().b().n(d_2("", AppConfigProvider::class, null, b_2.a())),
            promotionsUseCase = scope.c().b().n(d_2("", PromotionsUseCase::class, null, b_2.a())),
            getOrderHistoryUseCase = scope.c().b().n(d_2("", GetOrderHistoryUseCase::class, null, b_2.a())),
            cardDetailsHolder = scope.c().b().n(d_2("", CardDetailsHolder::class, null, b_2.a())),
            analyticsService = scope.c().b().n(d_2("", AnalyticsService::class, null, b_2.a())),
            recordAnalyticsUseCase = scope.c().b().n(d_2("", RecordAnalyticsUseCase::class, null, b_2.a())),
            preferences = scope.c().b().n(d_2("", AppPreferences::class, null, b_2.a())),
            cartRepository = scope.c().b().n(d_2("", CartRepository::class, null, b_2.a())),
            locationRepository = scope.c().b().n(d_2("", LocationRepository::class, null, b_2.a())),
            isUserLoggedInUseCase = scope.c().b().n(d_2("", IsUserLoggedInUseCase::class, null, b_2.a())),
        )
    }
}
