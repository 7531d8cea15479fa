/*
 * Creates a new ConfirmOrderViewModel each time it is invoked, pulling all twenty-four of its
 * collaborators from the Scope given at construction and exposing that as a plain function of
 * DefinitionParameters. Nothing is cached between calls, so every invoke repeats all the lookups.
 * The parameters are never read, so callers need not pass any.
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
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

// Builds the confirm-order view model from dependencies resolved in the scope.
internal class ConfirmOrderDefinition(
    private val scope: Scope
) : (DefinitionParameters) -> ConfirmOrderViewModel {
    /**
     * Named arguments are evaluated in the order written, so lookups run from dispatchers down to
     * isUserLoggedInUseCase. If any type has no definition reachable from this scope, Koin's get
     * throws partway through and no view model is returned, though the earlier lookups have
     * already run. Whether each resolved object is shared or new depends on how it was registered
     * elsewhere, not on this code. A new constructor parameter on the view model needs a matching
     * scope.get line here, because nothing else supplies it.
     */
    override fun invoke(parameters: DefinitionParameters): ConfirmOrderViewModel = ConfirmOrderViewModel(
        dispatchers = scope.get<CoroutineDispatchers>(),
        memberRepository = scope.get<MemberRepository>(),
        userProfileUseCase = scope.get<UserProfileUseCase>(),
        translationsHolder = scope.get<TranslationsHolder>(),
        userLocaleParamsUseCase = scope.get<UserLocaleParamsUseCase>(),
        contentLookupUseCase = scope.get<ContentLookupUseCase>(),
        storeRepository = scope.get<StoreRepository>(),
        appConfigProvider = scope.get<AppConfigProvider>(),
        paymentUseCase = scope.get<PaymentUseCase>(),
        unreadCountUseCase = scope.get<UnreadCountUseCase>(),
        orderSummaryProvider = scope.get<OrderSummaryProvider>(),
        analyticsService = scope.get<AnalyticsService>(),
        promotionsUseCase = scope.get<PromotionsUseCase>(),
        cardDetailsHolder = scope.get<CardDetailsHolder>(),
        takeawayBagFactory = scope.get<TakeawayBagFactory>(),
        recordAnalyticsUseCase = scope.get<RecordAnalyticsUseCase>(),
        cartItemGrouper = scope.get<CartItemGrouper>(),
        seriesCategoryClassifier = scope.get<SeriesCategoryClassifier>(),
        productTitleFormatter = scope.get<ProductTitleFormatter>(),
        priceCalculator = scope.get<PriceCalculator>(),
        appPreferences = scope.get<AppPreferences>(),
        cartRepository = scope.get<CartRepository>(),
        locationRepository = scope.get<LocationRepository>(),
        isUserLoggedInUseCase = scope.get<IsUserLoggedInUseCase>()
    )
}
