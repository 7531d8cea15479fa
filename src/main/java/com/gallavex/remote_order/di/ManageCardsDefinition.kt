/*
 * Builds a ManageCardsViewModel from eighteen scope lookups plus one Boolean supplied by the
 * caller, which is passed straight through as addingCardFlag. Unlike the confirm-order definition,
 * this one depends on its DefinitionParameters, so whoever requests the view model must provide
 * that Boolean as the first parameter.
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
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

internal class ManageCardsDefinition(
    private val scope: Scope
) : (DefinitionParameters) -> ManageCardsViewModel {
    /**
     * The as Boolean cast is checked at runtime. A missing first parameter, a null, or a value of
     * any other type makes the call fail, and because the read comes first, this happens before
     * any scope lookup. For example, passing true gives the view model addingCardFlag = true,
     * while passing the string "true" throws instead of converting.
     */
    override fun invoke(parameters: DefinitionParameters): ManageCardsViewModel {
        // The first definition parameter is read before any dependency is resolved.
        val addingCardFlag = (parameters.component1() as Boolean)
        // Dependencies resolve in the order the arguments are written, and a missing definition
        // for any of them makes Koin's get throw, so no view model comes back.
        return ManageCardsViewModel(
            dispatchers = scope.get<CoroutineDispatchers>(),
            memberRepository = scope.get<MemberRepository>(),
            userProfileUseCase = scope.get<UserProfileUseCase>(),
            translationsHolder = scope.get<TranslationsHolder>(),
            userLocaleParamsUseCase = scope.get<UserLocaleParamsUseCase>(),
            contentLookupUseCase = scope.get<ContentLookupUseCase>(),
            storeRepository = scope.get<StoreRepository>(),
            appConfigProvider = scope.get<AppConfigProvider>(),
            unreadCountUseCase = scope.get<UnreadCountUseCase>(),
            analyticsService = scope.get<AnalyticsService>(),
            paymentUseCase = scope.get<PaymentUseCase>(),
            addingCardFlag = addingCardFlag,
            promotionsUseCase = scope.get<PromotionsUseCase>(),
            recordAnalyticsUseCase = scope.get<RecordAnalyticsUseCase>(),
            appPreferences = scope.get<AppPreferences>(),
            cartRepository = scope.get<CartRepository>(),
            locationRepository = scope.get<LocationRepository>(),
            addCardUseCase = scope.get<AddCardUseCase>(),
            isUserLoggedInUseCase = scope.get<IsUserLoggedInUseCase>()
        )
    }
}
