/*
 * Holds the state of the home dashboard and shell as LiveData and sends navigation out as
 * Event-wrapped destinations on eventChannel. Sixteen constructor arguments go to BaseViewModel
 * and six are kept here. The host plugs in behaviour with the set… methods (overlay, login prompt,
 * link opener, connectivity and location checks, reload, banners). Until then, each of those
 * callbacks does nothing and the connectivity check reports true. loadMobileContent fetches
 * content for the current locale and keeps the items for the login state. Those items feed the
 * content list and themedContentState, which pairs them with the festive theme that loadIconTheme
 * reads from the feature flags.
 */
package com.gallavex.home.homepage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.connection.mapping.five.UrlResult
import app.connection.mapping.five.UrlsRepository
import app.connection.mapping.four.MemberRepository
import app.loyalty.Member
import app.loyalty.MenuItem2
import app.loyalty.model.MobileContent
import app.loyalty.model.MobileContentsResult
import app.loyalty.model.Promotion
import app.model.dto.locations.TimeSlots
import app.payment.dto.CardsResponseDTO
import app.payment.resource.Resource
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.common.BaseViewModel
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.com.subway.common.base.LinkMessage
import com.gallavex.common.date.Event
import com.gallavex.common.location.LoyaltyBalanceUseCase
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.GetMobileContentsBySetUpIdUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserPreferenceUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.cms.domain.model.FestiveTheme
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.core.setup.domain.FeatureFlagsRepository
import com.gallavex.repository.account.IsUserLoggedInUseCase
import com.gallavex.subway.di.Injectable
import com.gallavex.subway.navigation.destination.Destination
import com.gallavex.subway.navigation.destinations.NavDestination
import com.gallavex.subway.navigation.links2.WebLinkKey
import com.gallavex.subway.navigation.order.OrderEvent
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The legacy home dashboard and the home shell: content tiles and banners, cookie banner, member
 * card and QR code, greeting, bottom menu, unread count, rating prompt and the mobile-order
 * toolbar's actions. Navigation leaves through eventChannelLive as outcomes for the host.
 */
class HomeViewModel(
    dispatchers: CoroutineDispatchers,
    memberRepository: MemberRepository,
    saveLoginDetails: UserProfileUseCase,
    translationsHolder: TranslationsHolder,
    getTranslationsLocallyUseCase: ContentLookupUseCase,
    getCountryLanguageUseCase: UserLocaleParamsUseCase,
    unreadCountUseCase: UnreadCountUseCase,
    setupRepository: StoreRepository,
    appConfigUseCase: AppConfigProvider,
    analytics: AnalyticsService,
    recordAnalyticsUseCase: RecordAnalyticsUseCase,
    promotionsUseCase: PromotionsUseCase,
    userRepository: AppPreferences,
    orderRepository: CartRepository,
    locationsRepository: LocationRepository,
    isUserLoggedInUseCase: IsUserLoggedInUseCase,
    private val memberSource: MemberRepository,
    private val getMobileContentsBySetUpIdUseCase: GetMobileContentsBySetUpIdUseCase,
    private val urlsRepository: UrlsRepository,
    private val cookiesUseCase: UserPreferenceUseCase,
    private val loyaltyBalanceUseCase: LoyaltyBalanceUseCase,
    private val featureFlagsRepository: FeatureFlagsRepository
) : BaseViewModel(
    dispatchers, memberRepository, saveLoginDetails, translationsHolder, getTranslationsLocallyUseCase,
    getCountryLanguageUseCase, unreadCountUseCase, setupRepository, appConfigUseCase, analytics,
    recordAnalyticsUseCase, promotionsUseCase, userRepository, orderRepository, locationsRepository,
    isUserLoggedInUseCase
) {

    /**
     * Destinations, NavDestinations and OrderEvents all leave through here, each wrapped in a new
     * Event, so the same destination sent twice is still a new value.
     */
    private val eventChannel = MutableLiveData<Event<Injectable>>()
    val eventChannelLive: LiveData<Event<Injectable>>
        get() = eventChannel

    /**
     * The unread-message count, which checkAuthorized keeps up to date.
     */
    val toolbarThemeLive: LiveData<Int?>
        get() = toolbarTheme

    /**
     * The bottom menu, as the shell and the fragment read it.
     */
    val cartItemsLive: LiveData<List<MenuItem2?>> = Transformations.map(bottomMenuItems) { it }

    val moToolbarVisibleLive: LiveData<Boolean>
        get() = isStoreLoading

    /**
     * False once a member refresh found no connection.
     */
    val loggedInState: LiveData<Boolean>
        get() = isSessionSaved

    /**
     * Written only by refreshData: the member for a logged-in user, otherwise null.
     */
    private val member = MutableLiveData<Member?>()
    val featureFlagState: LiveData<Member?>
        get() = member

    /**
     * Fed by one content source at a time; loadMobileContent swaps it.
     */
    private val contents = MediatorLiveData<List<MobileContent>>()
    val mobileContentList: LiveData<List<MobileContent>>
        get() = contents

    /**
     * Starts at NONE so the first contents can be paired with a theme before loadIconTheme
     * returns.
     */
    private val festiveTheme = MutableLiveData(FestiveTheme.NONE)
    private val contentsResult = MutableLiveData<MobileContentsResult?>()
    /**
     * Re-emits the pair when either input changes. For example, contents that arrive first give
     * (result, NONE); when loadIconTheme later sets a theme, the pair becomes (the same result,
     * that theme).
     */
    private val themedContent = MediatorLiveData<Pair<MobileContentsResult?, FestiveTheme>>().apply {
        addSource(contentsResult) { value = Pair(it, festiveTheme.value ?: FestiveTheme.NONE) }
        addSource(festiveTheme) { value = Pair(contentsResult.value, it) }
    }
    val themedContentState: LiveData<Pair<MobileContentsResult?, FestiveTheme>>
        get() = themedContent

    /**
     * Set by handleContent when a tapped tile carries a link: the tile's title, then the link
     * twice.
     */
    private val tile = MutableLiveData<LinkMessage?>()
    val tileDetails: LiveData<LinkMessage?>
        get() = tile

    /**
     * Starts collapsed; toggleFullQr flips it.
     */
    private val fullQr = MutableLiveData(false)
    val fullQrExpanded: LiveData<Boolean>
        get() = fullQr

    val timeSlotsLive: LiveData<TimeSlots>
        get() = slots

    /**
     * Saved cards and the card flag, kept observed by the dashboard.
     */
    val statusLive = MutableLiveData<CardsResponseDTO>()
    val flagLive = MutableLiveData<CardsResponseDTO>()

    /**
     * While true, loadMobileContent passes true as its third argument and reloadIfNeeded reloads;
     * a finished load sets it back to false.
     */
    val resetPending = MutableLiveData(false)
    /**
     * True from the start of loadMobileContent until its source gives a resource that is not
     * loading.
     */
    private val loading = MutableLiveData(false)

    /**
     * The cookie banner shows while its texts are there and the cookie question is open (not all
     * cookies accepted).
     */
    private val cookieTextsPresent = MutableLiveData(false)
    /**
     * Set by refreshData from the subscription state and cleared by acceptAllCookies;
     * getTutorialDismissed hands it out mutable, so the view can write it as well.
     */
    private val cookieQuestionOpen = MutableLiveData(false)

    /**
     * Host callbacks; each default does nothing, so taps that need them have no effect until the
     * host sets them.
     */
    private var overlayAction: () -> Unit = {}
    private var loginPromptAction: () -> Unit = {}
    private var linkHandler: (String, String, String) -> Unit = { _, _, _ -> }
    private var fullQrConsumer: (Boolean) -> Unit = {}
    /**
     * Defaults to reporting a connection, so refreshOrderStatus goes ahead before a real check is
     * set.
     */
    private var connectivityChecker: () -> Boolean = { true }
    private var locationChecker: ((com.google.android.gms.maps.model.LatLng?) -> Unit) -> Unit = {}
    private var reloadAction: () -> Unit = {}
    private var bannersConsumer: (List<LinkMessage>) -> Unit = {}
    /**
     * While true, refreshOrderStatus does not refresh orders.
     */
    private var reloadPending = false
    /**
     * The source now feeding contents, kept so the next load can detach it.
     */
    private var contentsSource: LiveData<Resource<List<MobileContent?>>>? = null

    /**
     * Copies the listed sections into this model's translations, so a key in a later section
     * replaces the same key from an earlier one; sections absent from the holder are skipped.
     */
    init {
        // The home sections of the shared translations, merged in this order.
        listOf("homepage", "cookies", "confirmationpopup", "ratemyapp", "mobileOrderOverlay").forEach { section ->
            translationsHolder.translations?.get(section)?.let { translations?.putAll(it) }
        }
        // Computed once, after the merge: true only when cookies_text_body is present and not
        // empty.
        cookieTextsPresent.value = !translations?.get("cookies_text_body").isNullOrEmpty()
        // Reads locationChecker at call time, so a checker set after construction is still used.
        requestCurrentLocation = { callback -> locationChecker(callback) }
    }

    /**
     * The bottom menu once the member check has chosen it (the member menu for a logged-in user):
     * the shell titles its tabs from the first value.
     */
    private val checkedMenu by lazy {
        // checkAuthorized runs on first access only; the menu is fed from cartItemsLive only once
        // checkAuthorized runs the block that adds it as a source.
        MediatorLiveData<List<MenuItem2?>>().also { menu ->
            checkAuthorized(false) { menu.addSource(cartItemsLive) { menu.value = it } }
        }
    }

    fun getMenuElements(): LiveData<List<MenuItem2?>> = checkedMenu

    fun getCookieTexts(): Map<String, String>? = translations

    fun getLoadingIndicator(): LiveData<Boolean> = loading

    /**
     * Reports whether the cookie texts were found at construction; nothing in this class changes
     * it afterwards.
     */
    fun getExpandedFlag(): LiveData<Boolean> = cookieTextsPresent

    fun getTutorialDismissed(): MutableLiveData<Boolean> = cookieQuestionOpen

    /**
     * The festive theme of the feature flags, for the member card and the tiles.
     */
    fun loadIconTheme(): Job = viewModelScope.launch(dispatchers.mainDispatcher) {
        // Reads the flags on the IO dispatcher; missing data or a missing theme leaves the current
        // theme unchanged.
        val flags = withContext(dispatchers.ioDispatcher) { featureFlagsRepository.getFeatureFlags() }
        flags.data?.festiveTheme?.let { festiveTheme.value = it }
    }

    /**
     * The cookie question, the member and the unread count, on every start of the dashboard (the
     * cookie preferences it opens may have accepted all).
     */
    fun refreshData(): Job = viewModelScope.launch(dispatchers.mainDispatcher) {
        // The question stays open while cookiesUseCase reports no subscription.
        cookieQuestionOpen.value = !cookiesUseCase.isSubscribed()
        basketReset(false)
        val loggedIn = withContext(dispatchers.ioDispatcher) { isUserLoggedInUseCase() }
        // Null when logged out, and also when getMember returns no data.
        member.value = if (loggedIn) {
            withContext(dispatchers.ioDispatcher) { memberSource.getMember(false) }.data
        } else {
            null
        }
    }

    fun loadMobileContent(): Job = viewModelScope.launch(dispatchers.mainDispatcher) {
        loading.value = true
        // Missing language or country keys become empty strings.
        val localeParams = getCountryLanguageUseCase.getLocaleParams()
        val loggedIn = withContext(dispatchers.ioDispatcher) { isUserLoggedInUseCase() }
        // Only an explicit true in resetPending counts for the third argument; null counts as
        // false.
        val source = withContext(dispatchers.ioDispatcher) {
            getMobileContentsBySetUpIdUseCase(
                localeParams["language"].orEmpty(),
                localeParams["country"].orEmpty(),
                resetPending.value == true
            )
        }
        // Detaching the old source first keeps an earlier load from overwriting contents; repeated
        // calls leave one source attached.
        contentsSource?.let { contents.removeSource(it) }
        contentsSource = source
        contents.addSource(source) { resource ->
            if (resource.status == Resource.Status.LOADING) return@addSource
            loading.value = false
            resetPending.value = false
            // Uses the login state read when the load started. For example, a logged-out user
            // keeps only items whose contentVisibility is "prelogin", and items with no content
            // are dropped.
            val visibility = if (loggedIn) "postlogin" else "prelogin"
            val list = resource.data.orEmpty().filterNotNull().filter { it.content?.contentVisibility == visibility }
            contents.value = list
            // Setting contentsResult also updates themedContentState.
            contentsResult.value = MobileContentsResult(list, loggedIn)
            // Banner contents, where the setup has any, take the slider (France's messages stay otherwise).
            list.mapNotNull { it.content }.filter { it.type == "Banner" }
                .map { LinkMessage(it.title, it.buttonTitle, it.externalLinkAndroid ?: it.externalLink) }
                .takeIf { it.isNotEmpty() }?.let(bannersConsumer)
            // Only these two statuses touch isSessionSaved: ERROR sets it true and NO_CONNECTION
            // sets it false; any other status leaves it as it was.
            if (resource.status == Resource.Status.ERROR || resource.status == Resource.Status.NO_CONNECTION) {
                isSessionSaved.value = resource.status != Resource.Status.NO_CONNECTION
            }
        }
    }

    /**
     * A tile tap: the member card tile opens the QR card, an overlay tile asks a logged-out user to
     * sign in, a tile with a link opens it, any other tile opens its offer.
     */
    override fun handleContent(content: Promotion): Job = viewModelScope.launch(dispatchers.mainDispatcher) {
        val loggedIn = withContext(dispatchers.ioDispatcher) { isUserLoggedInUseCase() }
        // The Android link wins over the generic one when both are set.
        val link = content.externalLinkAndroid ?: content.externalLink
        // The branches are checked in order, so a QRCode tile never reaches the link or details
        // branches, whatever its links; a tile without an id opens details for id -1.
        when {
            content.type == "QRCode" -> if (loggedIn) toggleFullQr() else overlayAction()
            // Only externalLink is checked for overlay. A logged-in user's overlay tile with no
            // Android link falls through, and because its link is "overlay" it opens the offer
            // details.
            !loggedIn && content.externalLink == "overlay" -> overlayAction()
            !link.isNullOrEmpty() && link != "overlay" -> tile.value = LinkMessage(content.title, link, link)
            else -> eventChannel.value = Event(Destination.PromotionDetails(content.id ?: -1))
        }
    }

    fun toggleFullQr() {
        // A null value counts as collapsed, so the first toggle expands.
        fullQr.value = fullQr.value != true
    }

    /**
     * Opens a tile's or a deep link's address outside the app.
     */
    fun openWebLink(url: String?) {
        // Empty or null addresses are ignored; the address is passed as both first arguments and
        // the third is empty.
        if (!url.isNullOrEmpty()) linkHandler(url, url, "")
    }

    fun acceptAllCookies() {
        // Collection is switched on before the accept event is logged, and the question closes
        // only after the preferences are reset and the cache cleared.
        analytics.setCollectionEnabled(true)
        analytics.logEventWithParams("Home_Cookies_Accept_All")
        cookiesUseCase.resetPreferences()
        cookiesUseCase.clearCache()
        cookieQuestionOpen.value = false
    }

    fun onCookieSettingsClicked() {
        analytics.logEventWithParams("Home_Cookies_Settings")
        eventChannel.value = Event(OrderEvent.CloseRoute)
    }

    fun navigateToCookieLink1() = openUrlByKey(WebLinkKey.COOKIE_LINK_1)

    fun navigateToCookieLink2() = openUrlByKey(WebLinkKey.COOKIE_LINK_2)

    fun toWebTutorial() = openUrlByKey(WebLinkKey.TUTORIAL)

    /**
     * Looks the address up on the IO dispatcher; any result other than Success sends nothing.
     */
    private fun openUrlByKey(key: WebLinkKey): Job = viewModelScope.launch(dispatchers.mainDispatcher) {
        val result = withContext(dispatchers.ioDispatcher) { urlsRepository.getUrl(key.value) }
        if (result is UrlResult.Success) eventChannel.value = Event(NavDestination.ToWeb(result.baseUrl))
    }

    fun login() {
        analytics.logEventWithParams("Home_Login")
        eventChannel.value = Event(NavDestination.ToMenu)
    }

    fun auth() {
        analytics.logEventWithParams("Home_Register")
        eventChannel.value = Event(NavDestination.ToRewards)
    }

    /**
     * The order tab's flow, from the mobile-order toolbar or the auth prompt.
     */
    fun toRO() {
        // toRO and navigateToProduct send the same destination, ToOrders.
        eventChannel.value = Event(NavDestination.ToOrders)
    }

    fun navigateToInviteFriend() {
        eventChannel.value = Event(NavDestination.ToSubSquad)
    }

    fun navigateToProduct() {
        eventChannel.value = Event(NavDestination.ToOrders)
    }

    /**
     * France shows the eating-well messages in the banner slider.
     */
    fun displayContainerIfFrance(): Job = viewModelScope.launch(dispatchers.mainDispatcher) {
        // Compared case-insensitively with the country code of Locale.FRANCE, so "fr" and "FR"
        // both match; a missing country is empty and never matches.
        val country = getCountryLanguageUseCase.getLocaleParams()["country"].orEmpty()
        if (!country.equals(Locale.FRANCE.country, ignoreCase = true)) return@launch
        val result = withContext(dispatchers.ioDispatcher) { urlsRepository.getUrl(WebLinkKey.MANGER_BOUGER.value) }
        if (result is UrlResult.Success) {
            // Builds three slides from mangebouger_slider_1 to mangebouger_slider_3, each with the
            // mangebouger_link text wrapped in <u> and the same address; a missing translation
            // gives null in its place.
            bannersConsumer((1..3).map {
                LinkMessage(translations?.get("mangebouger_slider_$it"), translations?.get("mangebouger_link")?.let { link -> "<u>$link</u>" }, result.baseUrl)
            })
        }
    }

    fun refreshOrders() = checkSelectedLocation()

    fun refreshOrderStatus() {
        // Skipped while a reload is pending or the connectivity check reports no connection.
        if (!reloadPending && connectivityChecker()) refreshOrders()
    }

    fun requestMobileOrderLogin() {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            val loggedIn = withContext(dispatchers.ioDispatcher) { isUserLoggedInUseCase() }
            // Logged-in users go straight to the order flow; others get the host's login prompt.
            if (loggedIn) toRO() else loginPromptAction()
        }
    }

    fun reloadIfNeeded() {
        // Loads only when a reset is pending or no contents have arrived yet, but reloadAction
        // runs every time.
        if (resetPending.value == true || contentsResult.value == null) loadMobileContent()
        reloadAction()
    }

    fun onResumed() {
        // Starts the base class's refresh timer only when none exists, so repeated resumes do not
        // start a second one.
        if (refreshTimer == null) startRefreshTimer()
    }

    /**
     * Five points or more: the member has used the app enough to be asked for a rating.
     */
    fun shouldPromptRating(): Boolean = (loyaltyBalanceUseCase.getLoyaltyBalance() ?: 0) >= 5

    fun setReloadPending(pending: Boolean) {
        reloadPending = pending
    }

    fun setOverlayAction(action: () -> Unit) {
        overlayAction = action
    }

    fun setLoginPromptAction(action: () -> Unit) {
        loginPromptAction = action
    }

    fun setLinkHandler(handler: (String, String, String) -> Unit) {
        linkHandler = handler
    }

    fun setFullQrConsumer(consumer: (Boolean) -> Unit) {
        fullQrConsumer = consumer
    }

    fun setConnectivityChecker(checker: () -> Boolean) {
        connectivityChecker = checker
        // The same checker also goes to the base class's isNetworkAvailable, so both use one
        // answer.
        isNetworkAvailable = checker
    }

    fun setLocationChecker(checker: ((com.google.android.gms.maps.model.LatLng?) -> Unit) -> Unit) {
        locationChecker = checker
    }

    fun setReloadAction(action: () -> Unit) {
        reloadAction = action
    }

    fun setBannersConsumer(consumer: (List<LinkMessage>) -> Unit) {
        bannersConsumer = consumer
    }

    fun setOrderChoiceAction(action: () -> Unit) {
        // Stored as the base class's onFinish.
        onFinish = action
    }

    fun setOrderErrorAction(action: () -> Unit) {
        // Stored as the base class's onStoreClosed.
        onStoreClosed = action
    }
}
