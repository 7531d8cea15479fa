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
import com.gallavex.common.order.pricing.TakeawayBagFactory
import com.gallavex.common.location.OrderSummaryProvider
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.common.payment.PaymentUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.remote_order.confirm_order.presentation.ConfirmOrderViewModel
import com.gallavex.remote_order.repository.ProductTitleFormatter
import com.gallavex.remote_order.menumodel.CartItemGrouper
import com.gallavex.remote_order.menumodel.PriceCalculator
import com.gallavex.remote_order.menumodel.SeriesCategoryClassifier
import j.c.b.d.d_2
import j.c.b.e.b_2

// Builds the confirm-order view model from dependencies resolved in the scope.
internal class ConfirmOrderDefinition(
    private val scope: j.c.c.a.a
) : (j.c.b.e.a) -> ConfirmOrderViewModel {
    /**
     * Arguments are evaluated top to bottom as written, so the lookups run in this order and the
     * first one that throws stops the rest; no view model is built in that case. Every result is
     * cast with `as` to the declared type, so a null or differently typed result throws here
     * instead of reaching the view model. The parameters argument is never read, so whatever the
     * caller passes has no effect. A new view model is constructed on every invoke. Adding a
     * constructor dependency needs its own lookup line here plus its import.
     */
    override fun invoke(parameters: j.c.b.e.a): ConfirmOrderViewModel = ConfirmOrderViewModel(
        dispatchers = scope.c().b().n(d_2("", CoroutineDispatchers::class, null, b_2.a())) as CoroutineDispatchers,
        memberRepository = scope.c().b().n(d_2("", MemberRepository::class, null, b_2.a())) as MemberRepository,
        userProfileUseCase = scope.c().b().n(d_2("", UserProfileUseCase::class, null, b_2.a())) as UserProfileUseCase,
        translationsHolder = scope.c().b().n(d_2("", TranslationsHolder::class, null, b_2.a())) as TranslationsHolder,
        userLocaleParamsUseCase = scope.c().b().n(d_2("", UserLocaleParamsUseCase::class, null, b_2.a())) as UserLocaleParamsUseCase,
        contentLookupUseCase = scope.c().b().n(d_2("", ContentLookupUseCase::class, null, b_2.a())) as ContentLookupUseCase,
        storeRepository = scope.c().b().n(d_2("", StoreRepository::class, null, b_2.a())) as StoreRepository,
        appConfigProvider = scope.c().b().n(d_2("", AppConfigProvider::class, null, b_2.a())) as AppConfigProvider,
        paymentUseCase = scope.c().b().n(d_2("", PaymentUseCase::class, null, b_2.a())) as PaymentUseCase,
        unreadCountUseCase = scope.c().b().n(d_2("", UnreadCountUseCase::class, null, b_2.a())) as UnreadCountUseCase,
        orderSummaryProvider = scope.c().b().n(d_2("", OrderSummaryProvider::class, null, b_2.a())) as OrderSummaryProvider,
        analyticsService = scope.c().b().n(d_2("", AnalyticsService::class, null, b_2.a())) as AnalyticsService,
        promotionsUseCase = scope.c().b().n(d_2("", PromotionsUseCase::class, null, b_2.a())) as PromotionsUseCase,
        cardDetailsHolder = scope.c().b().n(d_2("", CardDetailsHolder::class, null, b_2.a())) as CardDetailsHolder,
        takeawayBagFactory = scope.c().b().n(d_2("", TakeawayBagFactory::class, null, b_2.a())) as TakeawayBagFactory,
        recordAnalyticsUseCase = scope.c().b().n(d_2("", RecordAnalyticsUseCase::class, null, b_2.a())) as RecordAnalyticsUseCase,
        cartItemGrouper = scope.c().b().n(d_2("", CartItemGrouper::class, null, b_2.a())) as CartItemGrouper,
        seriesCategoryClassifier = scope.c().b().n(d_2("", SeriesCategoryClassifier::class, null, b_2.a())) as SeriesCategoryClassifier,
        productTitleFormatter = scope.c().b().n(d_2("", ProductTitleFormatter::class, null, b_2.a())) as ProductTitleFormatter,
        priceCalculator = scope.c().b().n(d_2("", PriceCalculator::class, null, b_2.a())) as PriceCalculator,
        appPreferences = scope.c().b().n(d_2("", AppPreferences::class, null, b_2.a())) as AppPreferences,
        cartRepository = scope.c().b().n(d_2("", CartRepository::class, null, b_2.a())) as CartRepository,
        locationRepository = scope.c().b().n(d_2("", LocationRepository::class, null, b_2.a())) as LocationRepository,
        isUserLoggedInUseCase = scope.c().b().n(d_2("", IsUserLoggedInUseCase::class, null, b_2.a())) as IsUserLoggedInUseCase
    )
}
