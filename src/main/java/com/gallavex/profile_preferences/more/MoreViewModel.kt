/*
 * Backs the More menu screen: it loads the member and a live unread-message count, builds the menu
 * rows from translated titles, and turns row taps into one-shot events or calls on callbacks that
 * the screen registers. fetchData fills memberLiveData and attaches the unread source to
 * unreadCountLive. Each emission of that source rebuilds the whole menu through setupMenu, so the
 * messages row's count stays current. Web rows look up a URL on the IO dispatcher and emit a
 * NavDestination.ToWeb event only on success. The screen should call the setters before rows can
 * be tapped, since every callback starts as a no-op.
 */
package com.gallavex.profile_preferences.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.connection.mapping.five.UrlResult
import app.connection.mapping.five.UrlsRepository
import app.connection.mapping.four.MemberRepository
import app.loyalty.Member
import app.payment.resource.Resource
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.common.BaseViewModel
import com.gallavex.common.base.DataBindingAdapter
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.date.Event
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.common.usecase.UserSyncUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.core.config.AppSettings
import com.gallavex.profile_preferences.BindingIds
import com.gallavex.profile_preferences.LayoutIds
import com.gallavex.profile_preferences.recycler.RecyclerConfiguration
import com.gallavex.profile_preferences.recycler.item.ActionItem
import com.gallavex.repository.account.IsUserLoggedInUseCase
import com.gallavex.subway.di.Injectable
import com.gallavex.subway.navigation.destinations.NavDestination
import com.gallavex.subway.navigation.links2.WebLinkKey
import com.gallavex.subway.navigation.webpage.WebEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The More menu: the member's greeting, the menu rows, the version text, the feedback entry and
 * the sign-out confirmation. The screen hands in its dialogs and host actions through the setters.
 */
class MoreViewModel(
    dispatchers: CoroutineDispatchers,
    private val userSyncUseCase: UserSyncUseCase,
    userLocaleParamsUseCase: UserLocaleParamsUseCase,
    private val unreadCountUseCase: UnreadCountUseCase,
    userProfileUseCase: UserProfileUseCase,
    private val memberRepository: MemberRepository,
    translationsHolder: TranslationsHolder,
    contentLookupUseCase: ContentLookupUseCase,
    storeRepository: StoreRepository,
    appConfigProvider: AppConfigProvider,
    analyticsService: AnalyticsService,
    recordAnalyticsUseCase: RecordAnalyticsUseCase,
    promotionsUseCase: PromotionsUseCase,
    private val urlsRepository: UrlsRepository,
    appPreferences: AppPreferences,
    cartRepository: CartRepository,
    locationRepository: LocationRepository,
    private val appSettings: AppSettings,
    isUserLoggedInUseCase: IsUserLoggedInUseCase
) : BaseViewModel(
    dispatchers, memberRepository, userProfileUseCase, translationsHolder, contentLookupUseCase,
    userLocaleParamsUseCase, unreadCountUseCase, storeRepository, appConfigProvider, analyticsService,
    recordAnalyticsUseCase, promotionsUseCase, appPreferences, cartRepository, locationRepository,
    isUserLoggedInUseCase
) {

    /**
     * Holds the menu adapter; setupMenu swaps in a whole new adapter and notifies, rather than
     * editing rows in place.
     */
    val menuModel = RecyclerConfiguration()
    val countryTextLive = MutableLiveData<String>()
    /**
     * Feedback is offered only when a form id is configured; the setting is read once at
     * construction, so a later change to it is not picked up.
     */
    val feedbackEnabled = MutableLiveData<Boolean>(appSettings.getLorroviaFormId().isNotEmpty())
    val memberLiveData = MutableLiveData<Member?>()
    /**
     * A mediator so that fetchData can swap the unread source it follows; an absent count is
     * stored as 0.
     */
    val unreadCountLive = MediatorLiveData<Int>()
    /**
     * Private mutable source of navigation events; screens observe only the read-only
     * eventsLiveData below.
     */
    private val events = MutableLiveData<Event<Injectable>>()
    val eventsLiveData: LiveData<Event<Injectable>> get() = events

    val member: Member?
        get() = memberLiveData.value

    /**
     * Receives the confirm and deny actions for sign-out; until the screen sets it, confirmLogout
     * does nothing.
     */
    private var confirmDenyHandler: (confirm: () -> Unit, deny: () -> Unit) -> Unit = { _, _ -> }
    private var onCloseAction: () -> Unit = {}
    private var onConfirmAction: () -> Unit = {}
    private var onDenyAction: () -> Unit = {}
    private var onHomeNavigation: () -> Unit = {}
    private var onMessageListener: (String) -> Unit = {}
    /**
     * Remembered so that a repeated fetchData removes the previous source first; otherwise the old
     * and new sources would both feed unreadCountLive and rebuild the menu.
     */
    private var unreadSource: LiveData<Resource<Int>>? = null

    init {
        // Merges three translation groups into this view model's translations; a missing group is
        // skipped, and a later group overwrites any key it shares with an earlier one.
        translationsHolder.getTranslations()?.get("moremenu")?.let { translations()?.putAll(it) }
        translationsHolder.getTranslations()?.get("policies")?.let { translations()?.putAll(it) }
        translationsHolder.getTranslations()?.get("buttons")?.let { translations()?.putAll(it) }
    }

    fun setCountryText(text: String) {
        countryTextLive.value = text
    }

    fun setConfirmDenyHandler(handler: (confirm: () -> Unit, deny: () -> Unit) -> Unit) {
        confirmDenyHandler = handler
    }

    fun setOnCloseAction(action: () -> Unit) {
        onCloseAction = action
    }

    fun setOnConfirmAction(action: () -> Unit) {
        onConfirmAction = action
    }

    fun setOnDenyAction(action: () -> Unit) {
        onDenyAction = action
    }

    fun setOnHomeNavigation(action: () -> Unit) {
        onHomeNavigation = action
    }

    fun setOnMessageListener(listener: (String) -> Unit) {
        onMessageListener = listener
    }

    /**
     * Runs the block for a signed-in member; anyone else gets the sign-in prompt.
     */
    fun checkAuthorizedThen(block: () -> Unit) = viewModelScope.launch(dispatchers.mainDispatcher) {
        // The login check runs on the IO dispatcher, and the result is acted on back on the main
        // dispatcher.
        val loggedIn = withContext(dispatchers.ioDispatcher) { isUserLoggedInUseCase() }
        if (loggedIn) block() else onCloseAction()
    }

    /**
     * Loads the member for the greeting and follows the unread-message count.
     */
    fun fetchData() = viewModelScope.launch(dispatchers.mainDispatcher) {
        // Only the resource's data is kept, so a failed load can leave the greeting with a null
        // member.
        val memberResource = withContext(dispatchers.ioDispatcher) { memberRepository.getMember(false) }
        memberLiveData.value = memberResource.data
        val source = withContext(dispatchers.ioDispatcher) { unreadCountUseCase() }
        // Detaches the old source before the new one is attached, so only the latest count drives
        // the menu.
        unreadSource?.let { unreadCountLive.removeSource(it) }
        unreadSource = source
        unreadCountLive.addSource(source) {
            // Every emission rebuilds the menu so that the messages row label matches; a null
            // count becomes 0.
            unreadCountLive.value = it.data ?: 0
            setupMenu()
        }
    }

    fun reloadIfNeeded() {
        // Refetches only after a member has been loaded; after sign-out memberLiveData is null, so
        // this call does nothing.
        if (memberLiveData.value != null) fetchData()
    }

    fun setupMenu() {
        // With 3 unread, the messages row gets the label "3", and ActionItem shows its frame
        // because the label is non-null. With 0, or no count yet, the label is null and no frame
        // shows.
        val unread = unreadCountLive.value ?: 0
        val items = mutableListOf(
            ActionItem(params?.get("page_more_details"), onClick = ::showProfilePreferences),
            ActionItem(
                params?.get("page_more_messages"),
                label = if (unread > 0) unread.toString() else null,
                onClick = ::showMyMessages
            ),
            // The member's orders and saved cards: the host routes these two events to the order area.
            ActionItem(params?.get("page_more_orders"), onClick = { events.value = Event(WebEvent.HomeRoute) }),
            ActionItem(params?.get("page_more_cards"), onClick = {
                events.value = Event(WebEvent.OrderFlow("manage_cards", "null", "null", null, "null", "null", "null", "null", "null", -1f, -1f, true))
            }),
            ActionItem(params?.get("page_more_help"), onClick = { openWeb(WebLinkKey.HELP) }),
            ActionItem(params?.get("page_more_policy"), onClick = { openWeb(WebLinkKey.POLICY) }),
            ActionItem(params?.get("page_more_terms"), onClick = { openWeb(WebLinkKey.TERMS) })
        )
        // The feedback row goes in just before sign-out, so sign-out stays the last row either
        // way.
        if (feedbackEnabled.value == true) {
            items.add(ActionItem(params?.get("page_more_feedback"), onClick = {
                onMessageListener(appSettings.getLorroviaFormId())
            }))
        }
        items.add(ActionItem(params?.get("page_more_logout"), onClick = ::confirmLogout))
        // A fresh adapter is built on each call, and the item list is not shared with earlier
        // adapters.
        menuModel.adapter = DataBindingAdapter(LayoutIds.itemMenu, BindingIds.viewState, items)
        // The screen's binding follows the menu model as a whole (configuration="@{viewModel.menuModel}").
        menuModel.notifyChange()
    }

    fun showProfilePreferences() {
        events.value = Event(WebEvent.CountryPickerRoute)
    }

    fun showMyMessages() {
        events.value = Event(WebEvent.CloseRoute)
    }

    fun login() {
        events.value = Event(WebEvent.BackRoute)
    }

    fun auth() {
        events.value = Event(WebEvent.ReloadRoute)
    }

    fun toWebTutorial() = openWeb(WebLinkKey.TUTORIAL)

    fun openImpressum() = openWeb(WebLinkKey.IMPRESSUM)

    /**
     * The link is looked up off the main thread; on any result other than Success, no event is
     * emitted and the tap has no visible effect.
     */
    private fun openWeb(key: WebLinkKey) = viewModelScope.launch(dispatchers.mainDispatcher) {
        val result = withContext(dispatchers.ioDispatcher) { urlsRepository.getUrl(key.value) }
        if (result is UrlResult.Success) {
            events.value = Event(NavDestination.ToWeb(result.baseUrl))
        }
    }

    /**
     * Signing out asks first; on confirmation the push link is cleared, the member's data is
     * removed and the home tab is shown.
     */
    private fun confirmLogout() {
        // The deny branch is an empty lambda, so declining runs nothing here.
        confirmDenyHandler({
            onConfirmAction()
            viewModelScope.launch(dispatchers.mainDispatcher) {
                // The member is cleared, and the host actions run, only after refreshUser returns.
                withContext(dispatchers.ioDispatcher) { userSyncUseCase.refreshUser() }
                memberLiveData.value = null
                onDenyAction()
                onHomeNavigation()
            }
        }, {})
    }
}
