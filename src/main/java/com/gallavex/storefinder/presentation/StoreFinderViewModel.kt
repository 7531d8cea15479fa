/*
 * Drives a store-locator screen that shows a web page in a WebView. On creation it merges three
 * translation sections into its own translations, clears its flags and looks up the locator URL
 * off the main thread. The lookup publishes the URL, a translated error or the no-connection flag.
 * The WebView client it builds shares loadingState and hasError with that lookup, passes a
 * country-specific stylesheet name to styleInjector, and hands Google Maps directions to
 * directionsHandler. Both handlers default to no-ops, so the view must assign them for those
 * callbacks to do anything.
 */
package com.gallavex.storefinder.presentation

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.model.Url
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import app.connection.mapping.five.UrlResult
import app.connection.mapping.five.UrlsRepository
import com.gallavex.common.BaseViewModel
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.date.Event
import com.gallavex.common.location.LoyaltyBalanceUseCase
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.subway.navigation.action.OrderAction
import com.gallavex.subway.navigation.links2.WebLinkKey
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoreFinderViewModel
    /**
     * Only fireFiveStarsTriggerUseCase and urlsRepository are kept as properties here; every other
     * argument goes straight to BaseViewModel.
     */
    constructor(
        dispatchers: CoroutineDispatchers,
        memberRepository: MemberRepository,
        isUserLoggedInUseCase: IsUserLoggedInUseCase,
        saveLoginDetails: UserProfileUseCase,
        getCountryLanguageUseCase: UserLocaleParamsUseCase,
        translationsHolder: TranslationsHolder,
        getTranslationsLocalyUseCase: ContentLookupUseCase,
        unreadCountUseCase: UnreadCountUseCase,
        private val fireFiveStarsTriggerUseCase: LoyaltyBalanceUseCase,
        setupRepository: StoreRepository,
        appConfigUseCase: AppConfigProvider,
        analyticsRepository: AnalyticsService,
        promotionsUseCase: PromotionsUseCase,
        recordAnalyticsUseCase: RecordAnalyticsUseCase,
        private val urlsRepository: UrlsRepository,
        userRepository: AppPreferences,
        orderRepository: CartRepository,
        locationsRepository: LocationRepository,
    ) : BaseViewModel(
            dispatchers, memberRepository, saveLoginDetails,
            translationsHolder, getTranslationsLocalyUseCase, getCountryLanguageUseCase, unreadCountUseCase,
            setupRepository, appConfigUseCase, analyticsRepository, recordAnalyticsUseCase, promotionsUseCase,
            userRepository, orderRepository, locationsRepository,
            isUserLoggedInUseCase,
        ) {
        private val reloadNeeded = MutableLiveData<Boolean>()
        // Written by both fetchLocatorWebUrl and the WebView client, so whichever writes last
        // decides whether progress shows.
        val loadingState = ObservableField<Boolean>()
        val hasError = MutableLiveData<Boolean>()
        val locatorUrl = MutableLiveData<String>()
        private val _storeList = MediatorLiveData<List<Url>>()
        val storeList: LiveData<List<Url>>
            get() = _storeList
        private val _pageState = MutableLiveData<Event<OrderAction>>()
        val pageState: LiveData<Event<OrderAction>>
            get() = _pageState

        init {
            // Each section that exists is copied into getTranslations(); a key present in several
            // sections keeps the value from the last one merged, ratemyapp. Nothing is merged if
            // the holder value or the translations map is null.
            translationsHolder.getValue()?.get("stickymenu_title")?.let {
                getTranslations()?.putAll(it)
            }
            translationsHolder.getValue()?.get("confirmationpopup")?.toMutableMap()?.let {
                getTranslations()?.putAll(it)
            }
            translationsHolder.getValue()?.get("ratemyapp")?.toMutableMap()?.let {
                getTranslations()?.putAll(it)
            }

            // The flags are set before the lookup starts, so observers see false rather than no
            // value while it runs.
            hasError.setValue(false)
            reloadNeeded.setValue(false)
            fetchLocatorWebUrl()
        }

        fun fetchLocatorWebUrl() =
            viewModelScope.launch(dispatchers.mainDispatcher) {
                loadingState.set(true)
                // getUrl runs on the IO dispatcher and the result is handled back on the main
                // dispatcher, where hasError.setValue needs to run.
                val result =
                    withContext(dispatchers.ioDispatcher) {
                        urlsRepository.getUrl(WebLinkKey.STORE_LOCATOR.value)
                    }
                when (result) {
                    is UrlResult.Success -> {
                        locatorUrl.postValue(result.baseUrl)
                    }
                    is UrlResult.Error -> {
                        // The error code is itself the translation key; a missing or blank text
                        // falls back to responses_default_error, and to the literal Error if that
                        // is missing too.
                        val errorMessage = getTranslations()?.get(result.errorCode)
                        if (!errorMessage.isNullOrBlank()) {
                            showError(errorMessage)
                        } else {
                            val defaultMessage = getTranslations()?.get("responses_default_error") ?: "Error"
                            showError(defaultMessage)
                        }
                    }
                    // A lost connection raises hasError instead of sending a message.
                    UrlResult.NoConnection -> {
                        hasError.setValue(true)
                    }
                }
                // Runs after every branch, so the spinner clears on success, error or no
                // connection.
                loadingState.set(false)
            }

        fun createWebViewClient(): WebViewClient =
            object : WebViewClient() {
                // The country is read once, when the client is built, and upper-cased, so a locale
                // country of de gives DE-Android-Store.css.
                @Suppress("ktlint:standard:property-naming")
                private val _country = getCountryLanguageUseCase.getLocaleParams()["country"] as String?
                private val country = _country?.uppercase()

                override fun onPageFinished(
                    view: WebView,
                    url: String,
                ) {
                    super.onPageFinished(view, url)
                    loadingState.set(false)
                    // The same stylesheet name is passed on start and on finish, so styleInjector
                    // runs twice for each page load.
                    styleInjector(view, "$country-Android-Store.css")
                }

                override fun onPageStarted(
                    view: WebView?,
                    url: String?,
                    favicon: Bitmap?,
                ) {
                    loadingState.set(true)
                    // The page's close bridge goes in with the stylesheet, so it is added here as before.
                    styleInjector(view, "$country-Android-Store.css")
                }

                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceError,
                ) {
                    loadingState.set(false)
                    // Failures of images, scripts or other subresources only stop the spinner;
                    // only a main-frame failure shows the error state.
                    if (request.isForMainFrame) {
                        hasError.setValue(true)
                    }
                    super.onReceivedError(view, request, error)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    // A URL whose text contains maps.google.com is checked for daddr; for example
                    // ?daddr=52.1,4.3 sends 52.1,4.3 to directionsHandler and the web view does
                    // not navigate, while a link without daddr loads here like any other.
                    if (request?.url.toString().contains("maps.google.com")) {
                        val destinationLatLng: String? =
                            request?.url?.getQueryParameter("daddr")
                        if (!destinationLatLng.isNullOrEmpty()) {
                            directionsHandler(destinationLatLng)
                            return true
                        }

                        view?.loadUrl(request?.url.toString())

                        return true
                    }
                    // Every path returns true after doing its own loading, so the WebView's
                    // default handling never runs and other links open in this same view.
                    view?.loadUrl(request?.url.toString())

                    return true
                }
            }

        fun resetPageState() {
            // postValue can be called from any thread; pageState observers receive
            // OrderAction.Close.
            _pageState.postValue(Event(OrderAction.Close))
        }

        fun shouldPromptRateApp(): Boolean {
            // A null balance counts as 0; a balance of 4 gives false, and 5 or more gives true.
            val fiveStarBalance = fireFiveStarsTriggerUseCase.getLoyaltyBalance() ?: 0
            return fiveStarBalance >= 5
        }

        fun reloadIfNeeded() {
            // The flag is cleared before basketReset, so a second call does nothing until
            // reloadNeeded is set true again.
            if (reloadNeeded.getValue() == true) {
                reloadNeeded.setValue(false)
                basketReset()
            }
        }

        // Receives the destination of a Google Maps directions link opened in the web view
        internal var directionsHandler: (String) -> Unit = { _ -> }

        // Applies the named stylesheet to the web view when a page starts and when it finishes loading
        internal var styleInjector: (WebView?, String?) -> Unit = { _, _ -> }
    }
