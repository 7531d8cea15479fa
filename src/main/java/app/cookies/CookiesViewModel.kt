/*
 * Backs the cookie settings screen with three switches seeded from the use case and two actions.
 * Each action writes analytics and preference state through the use case, then posts a home route
 * that CookiesFragment forwards.
 */
package app.cookies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.date.Event
import com.gallavex.common.usecase.UserPreferenceUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.subway.navigation.order.OrderEvent

/**
 * The cookie preferences: the three consent switches start from what is stored; allow all or
 * confirm saves them, marks the choice as made and routes back.
 */
internal class CookiesViewModel(
    translationsHolder: TranslationsHolder,
    private val cookiesUseCase: UserPreferenceUseCase,
    private val analyticsRepository: AnalyticsService,
) : BaseViewModel() {

    /**
     * Each switch starts from a different use case query, and confirmChoices reads whatever these
     * hold at the moment it runs.
     */
    val functionalConsent = MutableLiveData(cookiesUseCase.isGuest())
    val performanceConsent = MutableLiveData(cookiesUseCase.isRegistered())
    val targetingConsent = MutableLiveData(cookiesUseCase.isTermsAccepted())
    private val state = MutableLiveData<Event<OrderEvent>>()

    init {
        // The "cookies_text_*" texts the screen shows come with the consent prompt's texts.
        translationsHolder.translations?.get("RO_analytics_prompt_allCountries")
            ?.toMap()
            ?.let { params?.putAll(it) }
    }

    fun getResults(): LiveData<Event<OrderEvent>> = state

    /**
     * Turns analytics collection on and resets the stored preferences; the three switch values are
     * not read here.
     */
    fun acceptAll() {
        analyticsRepository.setCollectionEnabled(true)
        analyticsRepository.logEventWithParams("Cookies_Allow_All")
        cookiesUseCase.resetPreferences()
        cookiesUseCase.clearCache()
        state.value = Event(OrderEvent.HomeRoute)
    }

    fun confirmChoices() {
        // A switch whose value is null counts as off. The performance switch drives both the sound
        // setting and analytics collection, so it is read once.
        val performance = performanceConsent.value == true
        cookiesUseCase.setVibrationEnabled(functionalConsent.value == true)
        cookiesUseCase.setSoundEnabled(performance)
        cookiesUseCase.setLocationEnabled(targetingConsent.value == true)
        analyticsRepository.setCollectionEnabled(performance)
        analyticsRepository.logEventWithParams("Cookies_Confirm_Choices")
        cookiesUseCase.clearCache()
        state.value = Event(OrderEvent.HomeRoute)
    }
}
