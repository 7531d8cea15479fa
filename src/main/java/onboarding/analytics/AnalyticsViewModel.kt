/*
 * Drives the analytics consent prompt. Each user action logs an analytics event, may update stored
 * preferences, and publishes a one-shot navigation event through a single LiveData that the
 * fragment forwards to its activity. Accepting enables collection and routes home, closing routes
 * home without enabling it, and settings emits a close route. The policy link resolves a URL off
 * the main thread before routing to the web.
 */
package onboarding.analytics

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.date.Event
import com.gallavex.common.usecase.UserPreferenceUseCase
import com.gallavex.core.analytics.AnalyticsService
import app.repository.CoroutineDispatchers
import app.connection.mapping.five.UrlResult
import app.connection.mapping.five.UrlsRepository
import com.gallavex.subway.navigation.links2.WebLinkKey
import com.gallavex.subway.navigation.order.OrderEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AnalyticsViewModel(
    private val dispatchers: CoroutineDispatchers,
    translationsHolder: TranslationsHolder,
    private val cookiesUseCase: UserPreferenceUseCase,
    private val analyticsRepository: AnalyticsService,
    private val urlsRepository: UrlsRepository,
) : BaseViewModel() {

    /**
     * Defaults to always connected, and the fragment replaces it with its own check.
     */
    var connectionCheck: () -> Boolean = { true }
    private val state = MutableLiveData<Event<OrderEvent>>()

    /**
     * Merges the translated prompt texts into params when both exist, and the fragment reads its
     * body and link text from there.
     */
    init {
        translationsHolder.translations?.get("RO_analytics_prompt_allCountries")
            ?.toMap()
            ?.let { params?.putAll(it) }
    }

    fun acceptAllCookies() {
        analyticsRepository.setCollectionEnabled(true)
        analyticsRepository.logEventWithParams("Analytics_Accept_All")
        cookiesUseCase.resetPreferences()
        cookiesUseCase.clearCache()
        // Posted last, so the home route fires only after preferences and cache have been reset.
        postAcceptedState()
    }

    fun getCookiesUseCase(): UserPreferenceUseCase {
        return cookiesUseCase
    }

    fun getResults(): LiveData<Event<OrderEvent>> {
        return state
    }

    private fun postAcceptedState() {
        // LiveData setValue must run on the main thread, so these methods must be called from UI
        // code.
        state.value = Event(
            OrderEvent.HomeRoute
        )
    }

    fun openCookieSettings() {
        analyticsRepository.logEventWithParams("Analytics_Cookie_Settings_Button")
        state.value = Event(
            OrderEvent.CloseRoute
        )
    }

    fun closeCookieBanner() {
        analyticsRepository.logEventWithParams("Analytics_Cookie_Close")
        // Unlike acceptAllCookies, this leaves collection and preferences untouched and only
        // clears the cache.
        cookiesUseCase.clearCache()
        state.value = Event(
            OrderEvent.HomeRoute
        )
    }

    /**
     * The lookup runs on the IO dispatcher and its result is handled back on the main dispatcher,
     * where LiveData values can be set directly.
     */
    fun toPolicy() = viewModelScope.launch(dispatchers.mainDispatcher) {
        val urlResult =
            withContext(dispatchers.ioDispatcher) { urlsRepository.getUrl(WebLinkKey.POLICY.value) }
        when (urlResult) {
            is UrlResult.Success -> {
                state.value = Event(OrderEvent.WebRoute(urlResult.baseUrl))
            }
            is UrlResult.Error -> getMutableMessages().value = Event("Backend error")
            // Offline the link does nothing.
            UrlResult.NoConnection -> {}
        }
    }
}
