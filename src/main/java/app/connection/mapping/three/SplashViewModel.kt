/*
 * Runs the splash startup chain: from the device location it resolves a country, then loads
 * countries, translations, the bottom menu, setup, content and carousel subcontent in turn, with
 * most steps started from the previous step's LiveData callback. Each step attaches a fresh
 * use-case LiveData to an exposed MediatorLiveData, and a mediator only observes its sources while
 * it has an active observer, so the screen must observe those getters for the chain to move.
 * checkAndNavigate posts one navigation event once isSplashReady is set, and for store-app-header
 * countries isStartupLocationReady too. Errors go to titleAction, and offline steps with nothing
 * cached call onRetry.
 */
package app.connection.mapping.three

import android.annotation.SuppressLint
import android.location.Address
import android.location.Location
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.loyalty.BottomMenu
import app.loyalty.Member
import app.loyalty.MenuItem2
import app.menu.model.MenuSnapshot
import app.loyalty.model.ContentPublication
import app.loyalty.model.Country
import app.loyalty.model.CountryLanguagePair
import app.loyalty.model.Promotion
import app.onboarding.usecase2.CheckLocalContentVersionUseCase
import app.onboarding.usecase2.FetchTranslationsUseCase
import app.onboarding.usecase2.GetContentsUseCase
import app.onboarding.usecase2.GetSetUpsUseCase
import app.onboarding.usecase2.SaveSetupUseCase
import app.onboarding.usecase2.SaveTranslationsUseCase
import app.onboarding.usecase2.UpdateSetupStatusUseCase
import app.onboarding.usecase2.UserLanguageUseCase
import app.onboarding.usecase2.UserSessionUseCase
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.OrderRepository
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import app.repository.bottommenu.BottomMenuSource
import app.connection.mapping.five.UrlResult
import app.connection.mapping.five.UrlsRepository
import app.payment.resource.Resource
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.payment.billing.CardDetailsHolder
import com.gallavex.common.location.CountryLanguageResolver
import com.gallavex.common.location.FetchMenuUseCase
import com.gallavex.common.location.GetCountryLanguagePairsUseCase
import com.gallavex.common.location.GetMenuVersionUseCase
import com.gallavex.common.location.LocationUseCase
import com.gallavex.common.location.MenuItemUseCase
import com.gallavex.common.com.subway.common.base.ImageLoader
import com.gallavex.common.date.Event
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserPreferenceUseCase
import com.gallavex.common.usecase.UserTokenUseCase
import com.gallavex.common.payment.PaymentUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.core.config.DefaultRemoteConfigManager
import app.payment.resource.Resource.Status.ERROR
import app.payment.resource.Resource.Status.NO_CONNECTION
import app.payment.resource.Resource.Status.SUCCESS
import com.gallavex.subway.navigation.links2.WebLinkKey
import com.gallavex.subway.navigation.onboarding.OnboardingEvent
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SplashViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val getSetUpsUseCase: GetSetUpsUseCase,
    private val getContentsUseCase: GetContentsUseCase,
    private val getCountryLanguagePairsUseCase: GetCountryLanguagePairsUseCase,
    private val getCountryLanguageUseCase: UserLocaleParamsUseCase,
    private val checkLocalContentVersionUseCase: CheckLocalContentVersionUseCase,
    private val memberRepository: MemberRepository,
    private val getFirstNameUseCase: UserLanguageUseCase,
    private val saveFirstNameUseCase: UserTokenUseCase,
    private val setSyncedUseCase: UpdateSetupStatusUseCase,
    private val getTranslationsLocalyUseCase: ContentLookupUseCase,
    private val fetchTranslationsUseCase: FetchTranslationsUseCase,
    private val saveTranslationUseCase: SaveTranslationsUseCase,
    private val translationsHolder: TranslationsHolder,
    private val cookiesUseCase: UserPreferenceUseCase,
    private val locationUseCase: LocationUseCase,
    private val bottomNavBarRepository: BottomMenuSource,
    private val saveLocalBottomMenuUseCase: SaveSetupUseCase,
    private val locationsRepository: LocationRepository,
    private val orderRepository: CartRepository,
    private val paymentUseCase: PaymentUseCase,
    private val remoteConfigManager: DefaultRemoteConfigManager,
    private val appConfigUseCase: AppConfigProvider,
    private val fetchCatalogMenuUseCase: FetchMenuUseCase,
    private val getVersionCatalogMenuUseCase: GetMenuVersionUseCase,
    private val saveVersionCatalogMenuUseCase: MenuItemUseCase,
    private val menuRepository: OrderRepository,
    private val menuHolder: CardDetailsHolder,
    private val firstLaunchUseCase: UserSessionUseCase,
    private val analytics: AnalyticsService,
    private val urlsRepository: UrlsRepository,
    private val isUserLoggedInUseCase: IsUserLoggedInUseCase,
    private val getFromLocationUseCase: CountryLanguageResolver,
) : BaseViewModel() {
    // Handed unchanged to the countries, translations, setup and contents use cases; the screen
    // may replace the default, which always answers true.
    var readyCheck: () -> Boolean = ReturnTrueLambda
    // Called when a step reports NO_CONNECTION with nothing cached, or when the bottom menu comes
    // back with no data and no ERROR status. The default does nothing, so without a handler the
    // chain simply stops at that step.
    var onRetry: () -> Unit = EmptyUnitLambda

    // Set only on the catalog-menu path, by onPaymentSaved or by an offline fetch that still has a
    // menu.
    private var isStartupLocationReady = false
    // Set once setup, content and subcontent are done or served from cache; checkAndNavigate
    // clears both flags again when it routes.
    private var isSplashReady = false

    private val countries = MediatorLiveData<List<CountryLanguagePair?>?>()
    private val content = MediatorLiveData<ContentPublication?>()
    private val contentItems = MediatorLiveData<List<Promotion?>?>()
    private val featuredItems = MediatorLiveData<List<Promotion?>?>()
    private val subcontentItems = MediatorLiveData<List<Promotion?>?>()
    // Holds the result of the local content version check from checkContentVersion, not a session
    // state. Until that check emits, the value is null, so the `== false` tests in loadSetUp,
    // loadContent and loadSubcontent give false.
    private val isLoggedIn = MediatorLiveData<Boolean>()
    private val appConfigs = MediatorLiveData<Map<String, Map<String, String>>?>()
    private val menuState = MediatorLiveData<BottomMenu?>()
    // Posted true from startWithLocation and again from loadSetUp; postValue is needed because
    // startWithLocation runs on the IO dispatcher.
    private val startupReady = MutableLiveData<Boolean>()
    private val configResult = MediatorLiveData<Member>()
    private val isLoading = MutableLiveData(true)
    private val navigationEvent = MutableLiveData<Event<OnboardingEvent>>()
    // Each load puts the use case's new LiveData here before adding it to the matching mediator,
    // so these fields hold only the latest request.
    private var countriesSource: LiveData<Resource<List<CountryLanguagePair>>> = MutableLiveData()
    private var setUpsSource: LiveData<Resource<ContentPublication>> = MutableLiveData()
    private var contentSource: LiveData<Resource<List<Promotion?>>> = MutableLiveData()
    private var featuredSource: LiveData<Resource<List<Promotion?>>> = MutableLiveData()
    private var subcontentSource: LiveData<Resource<Boolean>> = MutableLiveData()
    private var configSource:
        LiveData<Resource<Map<String, Map<String, String>>>> = MutableLiveData()
    private var onSplashFinished: (Boolean) -> Unit = {}
    private var isFirstRun = true
    // Set in checkTranslations; checkAndNavigate logs the milliseconds elapsed since then.
    private var startTimeMillis = 0L

    fun getMenuLiveData(): LiveData<BottomMenu?> = menuState

    fun getContentItemsLive(): LiveData<List<Promotion?>?> = contentItems

    fun getFeaturedItemsLive(): LiveData<List<Promotion?>?> = featuredItems

    fun getCountriesLive(): LiveData<List<CountryLanguagePair?>?> = countries

    fun getConfigResultLive(): LiveData<Member> = configResult

    fun getNavigationEventLive(): LiveData<Event<OnboardingEvent>> = navigationEvent

    fun getContentLive(): LiveData<ContentPublication?> = content

    fun getLoadingLive(): MutableLiveData<Boolean> = isLoading

    fun getSubcontentItemsLive(): LiveData<List<Promotion?>?> = subcontentItems

    fun getAppConfigsLive(): LiveData<Map<String, Map<String, String>>?> = appConfigs

    fun getIsLoggedInLive(): LiveData<Boolean> = isLoggedIn

    fun getStartupReadyLive(): MutableLiveData<Boolean> = startupReady

    // Launched on the IO dispatcher and not awaited, so completeStartup goes on to navigation
    // before the flag is written.
    private fun saveSyncedFlag() =
        viewModelScope.launch(dispatchers.ioDispatcher) { setSyncedUseCase(isFirstRun) }

    // Final step of the online content path: it stores the current menu, records the synced flag
    // and marks the splash ready. loadContent reaches it when no item has a carousel, and
    // loadSubcontent reaches it otherwise.
    private fun completeStartup() =
        viewModelScope.launch(dispatchers.mainDispatcher) {
            saveLocalBottomMenuUseCase(menuState.value)
            saveSyncedFlag()
            isSplashReady = true
            checkAndNavigate()
        }

    @SuppressLint("DefaultLocale")
    private fun checkCatalogMenuVersion() =
        viewModelScope.launch(dispatchers.mainDispatcher) {
            logDebug("checkCatalogMenuVersion")
            val country = getCountryLanguageUseCase.getLocaleParams()["country"]?.lowercase(Locale.getDefault())
            val result = withContext(dispatchers.ioDispatcher) { menuRepository.getLastOrderId(country.orEmpty()) }
            when (result?.status) {
                ERROR -> titleAction(result.error?.localizedMessage ?: "Error")
                SUCCESS -> handleCatalogVersion(result.data)
                NO_CONNECTION -> {
                    val cacheTimestamp = menuRepository.getCacheTimestamp()
                    if (cacheTimestamp != -1L) {
                        fetchCatalogMenu(cacheTimestamp)
                    } else {
                        onRetry()
                    }
                }
                else -> {}
            }
        }

    // Attaches the version check to isLoggedIn without waiting for it, since fetchBottomMenu
    // starts right away, so the check may not have emitted by the time loadSetUp reads it. LOADING
    // emissions are skipped, and any other emission stores whether its data is true.
    private fun checkContentVersion(countryPair: CountryLanguagePair) =
        viewModelScope.launch(dispatchers.mainDispatcher) {
            val upToDate = withContext(dispatchers.ioDispatcher) { checkLocalContentVersionUseCase(countryPair.country?.abbr.orEmpty(), countryPair.language?.abbr.orEmpty()) }
            // Whether the stored content matches the server's version: false makes loadSetUp fetch it anew.
            isLoggedIn.addSource(upToDate) { if (it.status != Resource.Status.LOADING) isLoggedIn.value = it.data == true }
            fetchBottomMenu(countryPair)
        }

    // Marks the start of the part of startup that the LOADING TIME log in checkAndNavigate
    // measures.
    private fun checkTranslations(country: CountryLanguagePair) {
        logDebug("checkTranslations")
        startTimeMillis = System.currentTimeMillis()
        launchTranslationsCheck(country)
    }

    // Chooses between continuing with a known country and opening the country picker. With no
    // stored country it always posts the picker, preselecting the pair whose abbr equals
    // countryCode exactly (case-sensitive), or none. With a stored country both sides are
    // lowercased: stored "de" matches abbr "DE" and continues to checkTranslations, while no match
    // posts the picker with null.
    private fun checkCountryAvailability(resource: Resource<List<CountryLanguagePair>>, countryCode: String?) {
        logDebug("checkIsAmongAvailableCountries start")
        val selectedCountry = getCountryLanguageUseCase.getLocaleParams()["country"]?.lowercase(Locale.getDefault())
        if (selectedCountry == null) {
            val matchedCountry = resource.data?.find { it?.country?.abbr?.equals(countryCode) == true }?.country
            postCountryNavigation(matchedCountry)
        } else {
            val matchedPair =
                resource.data?.find {
                    it?.country?.abbr?.lowercase(Locale.getDefault()).equals(selectedCountry, ignoreCase = false)
                }
            if (matchedPair != null) checkTranslations(matchedPair) else postCountryNavigation(null)
        }
        logDebug("checkIsAmongAvailableCountries done")
    }

    // Every call sets the same custom key, "SplashViewModel", to the step message.
    private fun logDebug(message: Any?) = analytics.setCustomKey("SplashViewModel", message)

    // Collects both icon URLs of every menu item and drops nulls, so two items with both icons
    // give four URLs. The list goes to ImageLoader's allCached together with the listener that
    // saves the menu and calls loadSetUp. A null or empty list calls the listener directly, and
    // that includes the case where either menu half was null.
    private fun prepareSetUpTranslations(list: List<MenuItem2?>?, country: CountryLanguagePair) {
        val icons = list?.flatMap { listOf(it?.iconActiveUrl, it?.iconInactiveUrl) }?.filterNotNull()
        val listener: () -> Unit = {
            saveLocalBottomMenuUseCase(menuState.value)
            loadSetUp(country)
        }
        if (icons.isNullOrEmpty()) {
            listener()
        } else {
            ImageLoader.getInstance().allCached(icons, listener)
        }
    }

    // Loads the menu twice, with the flag false and then true, and compares the two updateDate
    // values. The second result decides the step. With data it becomes menuState: a changed
    // updateDate sends the prelogin and postlogin items through icon preloading before loadSetUp,
    // while an equal one goes straight to loadSetUp. Without data, ERROR shows the outcome message
    // and any other status calls onRetry.
    private fun fetchBottomMenu(countryPair: CountryLanguagePair) =
        viewModelScope.launch(dispatchers.mainDispatcher) {
            logDebug("fetchBottomMenu start")
            val current = withContext(dispatchers.ioDispatcher) { bottomNavBarRepository.fetch(countryPair.country?.abbr, false) }
            val newData = withContext(dispatchers.ioDispatcher) { bottomNavBarRepository.fetch(countryPair.country?.abbr, true) }
            val data = newData.data
            if (data != null) {
                menuState.value = data
                if (current.data?.updateDate != data.updateDate) {
                    val menuItems =
                        menuState.value?.preloginMenu?.let { first ->
                            menuState.value?.postloginMenu?.let { second -> first + second }
                        }
                    prepareSetUpTranslations(menuItems, countryPair)
                } else {
                    loadSetUp(countryPair)
                }
            } else if (newData.status == ERROR) {
                titleAction(newData.httpErrorBody?.outcomeMessage ?: "Error")
            } else {
                onRetry()
            }
            logDebug("fetchBottomMenu done")
        }

    // Compares the server version with the stored one: stored 12 and server 13 give a refreshing
    // fetch, and equal versions give a fetch with refresh false. In both cases the server version
    // is what onPaymentSaved later stores.
    private fun handleCatalogVersion(version: Long?) {
        val currentVersion = getVersionCatalogMenuUseCase()
        when {
            // A null version returns without setting isStartupLocationReady, so countries whose store uses the
            // store-app header stay on the splash.
            version == null -> return
            version != currentVersion -> fetchCatalogMenu(version, true)
            else -> fetchCatalogMenu(version)
        }
    }

    // Fetches the catalog menu for the lowercased locale country, using the base URL and media
    // channel from the bottom-menu data loaded with flag false. Success stores versionId and the
    // menu through onPaymentSaved. Offline with a menu, it only sets isStartupLocationReady and
    // leaves the stored version as it was; offline without one, it calls onRetry.
    @SuppressLint("DefaultLocale")
    private fun fetchCatalogMenu(versionId: Long?, refresh: Boolean = false) =
        viewModelScope.launch(dispatchers.mainDispatcher) {
            val localeParams = getCountryLanguageUseCase.getLocaleParams()
            val country = localeParams["country"]?.lowercase(Locale.getDefault())
            val language = params?.get("mobileOrderLanguageAbbr")
            val mobileConfig = withContext(dispatchers.ioDispatcher) { bottomNavBarRepository.fetch(country, false) }.data
            val menu =
                withContext(dispatchers.ioDispatcher) {
                    fetchCatalogMenuUseCase.fetchMenu(country.orEmpty(), language.orEmpty(), refresh, mobileConfig?.baseUrl.orEmpty(), mobileConfig?.mediaChannel.orEmpty())
                }
            when (menu.status) {
                ERROR -> titleAction(menu.error?.localizedMessage ?: "Error")
                SUCCESS -> onPaymentSaved(versionId, menu.data)
                NO_CONNECTION ->
                    if (menu.data != null) {
                        isStartupLocationReady = true
                        checkAndNavigate()
                    } else {
                        onRetry()
                    }
                else -> {}
            }
        }

    // Forces a fresh URL fetch on the IO dispatcher; checkAndNavigate starts it and does not wait
    // for it.
    private fun fetchUrls() =
        viewModelScope.launch(dispatchers.mainDispatcher) {
            logDebug("fetchUrls")
            withContext(dispatchers.ioDispatcher) { urlsRepository.fetchUrls(forceFetch = true) }
        }

    // Reacts to each non-LOADING translations emission by saving any data locally and then filling
    // the holder from the local store. A failed fetch therefore still goes on with whatever was
    // stored earlier. Every such emission starts checkContentVersion again.
    private fun launchTranslationsCheck(country: CountryLanguagePair) =
        viewModelScope.launch(dispatchers.mainDispatcher) {
            val language = country.language?.abbr.orEmpty()
            val countryAbbr = country.country?.abbr.orEmpty()
            configSource = withContext(dispatchers.ioDispatcher) { fetchTranslationsUseCase(language, countryAbbr, readyCheck) }
            appConfigs.addSource(configSource) { translations ->
                if (translations.status == Resource.Status.LOADING) return@addSource
                if (translations.data != null) saveTranslationUseCase(language, countryAbbr, translations.data)
                // The screens after the splash read the texts from the shared holder.
                translationsHolder.translations = getTranslationsLocalyUseCase.getTranslations(language, countryAbbr)
                checkContentVersion(country)
            }
        }

    // On success it calls firstLaunchUseCase.logout() and then routes to the tutorial URL. Any
    // other result records an exception and posts no event, so the splash does not route.
    private fun goToTutorial() =
        viewModelScope.launch(dispatchers.mainDispatcher) {
            logDebug("goToTutorial")
            val result = urlsRepository.getUrl(WebLinkKey.FIRST_TIME_TUTORIAL.value)
            if (result is UrlResult.Success) {
                firstLaunchUseCase.logout()
                navigationEvent.value = Event(OnboardingEvent.WebRoute(result.baseUrl))
            } else {
                analytics.recordThrowable(Exception("No tutorial URL"))
            }
        }

    // Start of the chain once location resolution is done; it runs on the IO dispatcher from
    // locationCollectCoroutine. Remote config is refreshed only for registered users, and payment
    // cache, saved location id, order repository and cards are cleared. The country then comes
    // from the stored locale params, or from the Address under "address" only when none is stored;
    // it may stay null, which leads loadCountries to the picker.
    private fun startWithLocation(location: Location?, addressesMap: Map<String, Any?>?) {
        logDebug("letsStart begin")
        if (cookiesUseCase.isRegistered()) remoteConfigManager.fetchConfig()
        logDebug("letsStart arePerformanceCookiesAccepted done")
        paymentUseCase.clearPaymentCache()
        locationsRepository.clearSavedLocationId()
        orderRepository.clear()
        resetLastUsedCard()
        logDebug("letsStart orderPayment done")
        location?.let { locationUseCase.updateLocation(it) }
        var countryCode = getCountryLanguageUseCase.getLocaleParams()["country"]
        // A null map (geocoding failure) skips this block. The empty map sent when there is no
        // location has no "address" entry, so the cast throws, the error is recorded and
        // countryCode stays null.
        addressesMap?.takeIf { countryCode == null }?.let { map ->
            try {
                countryCode = (map["address"] as Address).countryCode.lowercase(Locale.getDefault())
            } catch (error: Exception) {
                analytics.recordThrowable(error)
            }
        }
        logDebug("letsStart countryLanguageUseCase done")
        val subscribed = cookiesUseCase.isSubscribed() || cookiesUseCase.isRegistered()
        onSplashFinished(subscribed)
        startupReady.postValue(true)
        loadCountries(countryCode)
    }

    // Requests the items of the mobContents entries that have a non-null contentVisibility. On
    // success it gathers every item's carousel ids: items with carousels [5, 7] and none give [5,
    // 7], which go to loadSubcontent, and an empty list completes startup. Offline with cached
    // items it marks the splash ready without completeStartup, so the menu and the synced flag are
    // not saved in that case.
    private fun loadContent() =
        viewModelScope.launch(dispatchers.mainDispatcher) {
            logDebug("loadContent")
            val ids =
                content.value?.mobContents
                    ?.filter { item -> item?.content?.contentVisibility != null }
                    ?.map { item -> item?.content?.id }
                    .orEmpty()
            contentSource =
                withContext(dispatchers.ioDispatcher) {
                    getContentsUseCase(ids.filterNotNull().toTypedArray(), isLoggedIn.value == false, readyCheck)
                }
            contentItems.addSource(contentSource) { resource ->
                when (resource.status) {
                    Resource.Status.ERROR -> titleAction(resource.httpErrorBody?.outcomeMessage ?: "Error")
                    Resource.Status.SUCCESS -> {
                        contentItems.value = resource.data
                        val carouselIds = mutableListOf<Int?>()
                        contentItems.value?.forEach { item ->
                            if (!item?.carousel.isNullOrEmpty()) {
                                carouselIds.addAll(item?.carousel?.map { it?.id }.orEmpty())
                            }
                        }
                        if (carouselIds.isNotEmpty()) {
                            loadSubcontent(*carouselIds.toTypedArray())
                        } else {
                            completeStartup()
                        }
                    }
                    Resource.Status.NO_CONNECTION ->
                        if (!resource.data.isNullOrEmpty()) {
                            isSplashReady = true
                            checkAndNavigate()
                        }
                    else -> {}
                }
            }
        }

    // Routes each non-LOADING emission. A non-empty list, fresh or cached offline, goes to
    // checkCountryAvailability; an empty successful list posts the picker with null; offline with
    // nothing cached calls onRetry. The catch covers only the addSource call, not the callback
    // that runs later.
    private fun loadCountries(countryCode: String?) =
        viewModelScope.launch(dispatchers.mainDispatcher) {
            logDebug("loadCountries start")
            countriesSource = withContext(dispatchers.ioDispatcher) { getCountryLanguagePairsUseCase(true, readyCheck) }
            try {
                countries.addSource(countriesSource) { resource ->
                    when {
                        resource.status == Resource.Status.ERROR -> titleAction(resource.httpErrorBody?.outcomeMessage ?: "Error")
                        resource.status == Resource.Status.SUCCESS ->
                            if (!resource.data.isNullOrEmpty()) checkCountryAvailability(resource, countryCode) else postCountryNavigation(null)
                        resource.status == Resource.Status.NO_CONNECTION && !resource.data.isNullOrEmpty() ->
                            checkCountryAvailability(resource, countryCode)
                        resource.status == Resource.Status.NO_CONNECTION -> onRetry()
                    }
                }
            } catch (error: Exception) {
                analytics.recordThrowable(error)
            }
            logDebug("loadCountries done")
        }

    // Loads the setup publication for the lowercased language and country. On success it goes to
    // content: when the version check found the stored content current, the splash is ready at
    // once; otherwise loadContent fetches the items. Offline, a cached publication with an id
    // counts as ready, and without one onRetry runs.
    private fun loadSetUp(countryPair: CountryLanguagePair) =
        viewModelScope.launch(dispatchers.mainDispatcher) {
            logDebug("loadSetUp")
            // For a store that uses the store-app header the catalog check runs in parallel with setup, and navigation then
            // also waits for it.
            if (appConfigUseCase.usesStoreAppHeader()) checkCatalogMenuVersion()
            startupReady.postValue(true)
            val language = countryPair.language?.abbr?.lowercase(Locale.getDefault())
            val country = countryPair.country?.abbr?.lowercase(Locale.getDefault())
            setUpsSource =
                withContext(dispatchers.ioDispatcher) {
                    getSetUpsUseCase(language.orEmpty(), country.orEmpty(), isLoggedIn.value == false, readyCheck)
                }
            content.addSource(setUpsSource) { resource ->
                when {
                    resource.status == Resource.Status.ERROR -> titleAction(resource.httpErrorBody?.outcomeMessage ?: "Error")
                    resource.status == Resource.Status.SUCCESS -> {
                        content.value = resource.data
                        if (isLoggedIn.value == true) {
                            isSplashReady = true
                            checkAndNavigate()
                        } else {
                            loadContent()
                        }
                    }
                    resource.status == Resource.Status.NO_CONNECTION && resource.data?.id != null -> {
                        content.value = resource.data
                        isSplashReady = true
                        checkAndNavigate()
                    }
                    resource.status == Resource.Status.NO_CONNECTION -> onRetry()
                }
            }
        }

    // Null ids are dropped before the request. Success completes startup. Offline, any non-null
    // cached list, even an empty one, marks the splash ready without completeStartup.
    private fun loadSubcontent(vararg ids: Int?) =
        viewModelScope.launch(dispatchers.mainDispatcher) {
            featuredSource = withContext(dispatchers.ioDispatcher) { getContentsUseCase(ids.filterNotNull().toTypedArray(), isLoggedIn.value == false, readyCheck) }
            subcontentItems.addSource(featuredSource) { resource ->
                when (resource.status) {
                    Resource.Status.ERROR -> titleAction(resource.httpErrorBody?.outcomeMessage ?: "Error")
                    Resource.Status.SUCCESS -> {
                        subcontentItems.value = resource.data
                        completeStartup()
                    }
                    Resource.Status.NO_CONNECTION ->
                        if (resource.data != null) {
                            subcontentItems.value = resource.data
                            isSplashReady = true
                            checkAndNavigate()
                        }
                    else -> {}
                }
            }
        }

    private fun checkAndNavigate() {
        // Navigation needs both flags. isStartupLocationReady is set only by the catalog-menu
        // path, which loadSetUp starts only for a store that uses the store-app header, so
        // other countries ignore it and wait
        // only for isSplashReady.
        val locationReady = if (appConfigUseCase.usesStoreAppHeader()) isStartupLocationReady else true
        if (!locationReady || !isSplashReady) return
        // One route per startup run: the run's other step, finishing later, finds the flags
        // cleared (it routed again: the first-time tutorial twice, or home more than once).
        isSplashReady = false
        isStartupLocationReady = false
        Log.d("LOADING TIME", (System.currentTimeMillis() - startTimeMillis).toString())
        fetchUrls()
        // A false cookiesUseCase.isLoggedIn() closes onboarding. Otherwise
        // firstLaunchUseCase.isLoggedIn() chooses between the tutorial (false) and home (true).
        if (cookiesUseCase.isLoggedIn()) {
            if (!firstLaunchUseCase.isLoggedIn()) goToTutorial() else navigationEvent.value = Event(OnboardingEvent.HomeRoute())
        } else {
            postEmptyState()
        }
    }

    private fun postEmptyState() {
        navigationEvent.value = Event(OnboardingEvent.CloseRoute)
    }

    // Passes the matched country's abbr, or null when no country matched.
    private fun postCountryNavigation(country: Country?) {
        navigationEvent.value = Event(OnboardingEvent.CountryPickerRoute(country?.abbr))
    }

    // Stores the catalog version id and keeps the menu snapshot in the shared holder before
    // marking the location side ready.
    private fun onPaymentSaved(menuItemId: Long?, menu: MenuSnapshot?) {
        saveVersionCatalogMenuUseCase.selectMenuItem(menuItemId)
        menuHolder.details = menu
        isStartupLocationReady = true
        checkAndNavigate()
    }

    // Clears both the selected and the preferred card, so no earlier card choice stays set for the
    // new session.
    private fun resetLastUsedCard() {
        logDebug("resetLastUsedCard")
        paymentUseCase.setSelectedCard(null)
        paymentUseCase.setPreferredCard(null)
    }

    // Public entry that starts the whole chain; a null location skips the geocoder.
    fun detectCountry(location: Location?) =
        viewModelScope.launch(dispatchers.mainDispatcher) {
            initializeApplicationCoroutine(location)
        }

    private suspend fun initializeApplicationCoroutine(location: Location? = null) {
        withContext(dispatchers.ioDispatcher) {
            locationCollectCoroutine(location)
        }
    }

    // With a location, it collects the resolver's flow on the IO dispatcher and hands every
    // emission to onLocationResult; the call returns only when that flow completes.
    private suspend fun locationCollectCoroutine(location: Location? = null) {
        if (location == null) {
            startWithLocation(null, mapOf())
        } else {
            getFromLocationUseCase(
                location
            ).collect { result -> onLocationResult(location, result) }
        }

    }

    // The geocoder's answer starts the chain once: an address on success, none on failure.
    private fun onLocationResult(location: Location, result: CountryLanguageResolver.Result) {
        when (result) {
            is CountryLanguageResolver.Result.Success -> startWithLocation(location, result.data)
            is CountryLanguageResolver.Result.Failure -> startWithLocation(location, null)
            // Idle emissions are ignored, so the chain waits for a Success or a Failure.
            CountryLanguageResolver.Result.Idle -> {}
        }
    }

    // Lambda that always returns true
    private object ReturnTrueLambda : () -> Boolean {
        override fun invoke(): Boolean = true
    }

    // Lambda that does nothing
    private object EmptyUnitLambda : () -> Unit {
        override fun invoke() {}
    }

    companion object
}
