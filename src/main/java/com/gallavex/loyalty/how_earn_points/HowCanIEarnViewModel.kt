/*
 * Backs the how-to-earn-points screen. It passes its dependencies to BaseViewModel, clears the
 * loading flag and merges the rewardspage translations into params when created. It turns the
 * screen's two actions into navigation events on navigationEvent, which the fragment observes and
 * forwards to its host.
 */
package com.gallavex.loyalty.how_earn_points

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleObserver
import app.loyalty.Member
import app.connection.mapping.four.MemberRepository
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.common.BaseViewModel
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.date.Event
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.repository.account.IsUserLoggedInUseCase
import com.gallavex.subway.di.Injectable
import com.gallavex.subway.navigation.destinations.NavDestination
import com.gallavex.subway.navigation.routes.RouteEvent

/**
 * Only analyticsRepository is kept as a property here; every other argument goes straight to
 * BaseViewModel, with getTranslationsLocalyUseCase placed before getCountryLanguageUseCase in that
 * call.
 */
class HowCanIEarnViewModel(
    dispatchers: CoroutineDispatchers,
    memberRepository: MemberRepository,
    saveLoginDetails: UserProfileUseCase,
    getCountryLanguageUseCase: UserLocaleParamsUseCase,
    translationsHolder: TranslationsHolder,
    getTranslationsLocalyUseCase: ContentLookupUseCase,
    unreadCountUseCase: UnreadCountUseCase,
    setupRepository: StoreRepository,
    appConfigUseCase: AppConfigProvider,
    private val analyticsRepository: AnalyticsService,
    recordAnalyticsUseCase: RecordAnalyticsUseCase,
    promotionsUseCase: PromotionsUseCase,
    userRepository: AppPreferences,
    orderRepository: CartRepository,
    locationsRepository: LocationRepository,
    isUserLoggedInUseCase: IsUserLoggedInUseCase,
) : BaseViewModel(
    dispatchers,
    memberRepository,
    saveLoginDetails,
    translationsHolder,
    getTranslationsLocalyUseCase,
    getCountryLanguageUseCase,
    unreadCountUseCase,
    setupRepository,
    appConfigUseCase,
    analyticsRepository,
    recordAnalyticsUseCase,
    promotionsUseCase,
    userRepository,
    orderRepository,
    locationsRepository,
    isUserLoggedInUseCase
), LifecycleObserver {

    /**
     * This is the mutable backing field; outside code sees only the read-only navigationEvent, so
     * only this class can post events.
     */
    private val _navigationEvent =  MutableLiveData<Event<Injectable>>()

    val navigationEvent: LiveData<Event<Injectable>> get() = _navigationEvent

    private val earnState: MutableLiveData<Member> = MutableLiveData()

    init {
        // This clears the inherited loading flag at creation. Assigning value directly means the
        // model must be created on the main thread.
        loading().value = false

        // Merge the rewards page translations into the screen's text params
        val sample = translationsHolder.getTranslations()?.get("rewardspage")

        // If the translations, the rewardspage entry or params is null, nothing is merged.
        // Otherwise entries with matching keys overwrite those already in params.
        params?.putAll(sample?.toMutableMap().orEmpty())
    }

    fun navigateBack() {
        // CloseRoute travels on the same stream as destinations, so the fragment's OutcomeHandler
        // decides how the screen closes.
        _navigationEvent.value = Event(RouteEvent.CloseRoute)
    }

    fun openEarnDestination() {
        // The config flag picks the target: isEnabled() true posts ToOrders and false posts
        // ToFindStore. Each tap posts a fresh Event.
        if (appConfigUseCase.isEnabled()) {
            _navigationEvent.value = Event(NavDestination.ToOrders)
        }
        else {
            _navigationEvent.value = Event(NavDestination.ToFindStore)
        }
    }
}
