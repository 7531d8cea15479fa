/*
 * Drives a squad screen: it loads the squad from SubSquadUseCase, maps it into LiveData for the
 * name, member grid, countdown and loading state, and sends navigation as one-shot Event values.
 * Each request runs on the IO dispatcher, and its result LiveData is then attached to a
 * MediatorLiveData on the main dispatcher; the previous source is detached first, so only the
 * latest request feeds the screen. A java.util.Timer ticks on a background thread and posts
 * countdown text. The host must call setMessageHandler and setConfirmDialog before sharing or
 * leaving, and each ON_RESUME reloads the squad.
 */
package com.gallavex.sub_squad.sub_squad_8_home_squad_was_added.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import app.payment.resource.Resource
import app.connection.mapping.five.UrlResult
import app.connection.mapping.five.UrlsRepository
import app.model2.BaseResponse
import app.loyalty.model.SubSquad
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.UserDataViewModel
import com.gallavex.common.base.DataBindingAdapter
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.common.date.CountdownTimer
import com.gallavex.common.date.Event
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.sub_squad.BindingVariables
import com.gallavex.sub_squad.SubSquadConstants
import com.gallavex.sub_squad.usecase.SubSquadUseCase
import com.gallavex.sub_squad.sub_squad_8_home_squad_was_added.presentation.binding.RecyclerViewConfiguration
import com.gallavex.sub_squad.sub_squad_8_home_squad_was_added.presentation.binding.model.NamedItem
import com.gallavex.subway.navigation.links2.WebLinkKey
import com.gallavex.subway.navigation.target.NavTarget
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Everything except the squad, unread count, analytics and URL dependencies goes straight to
 * UserDataViewModel; the ViewModel also observes a lifecycle so that reloadIfNeeded can run on
 * resume.
 */
class SubSquad8ViewModel(
    getCountryLanguageUseCase: UserLocaleParamsUseCase,
    dispatchers: CoroutineDispatchers,
    saveLoginDetails: UserProfileUseCase,
    memberRepository: MemberRepository,
    subSquadUseCase: SubSquadUseCase,
    translationsHolder: TranslationsHolder,
    getTranslationsLocallyUseCase: ContentLookupUseCase,
    unreadCountUseCase: UnreadCountUseCase,
    setupRepository: StoreRepository,
    appConfigUseCase: AppConfigProvider,
    promotionsUseCase: PromotionsUseCase,
    analyticsRepository: AnalyticsService,
    recordAnalyticsUseCase: RecordAnalyticsUseCase,
    urlsRepository: UrlsRepository,
    userRepository: AppPreferences,
    orderRepository: CartRepository,
    locationsRepository: LocationRepository,
    isUserLoggedInUseCase: IsUserLoggedInUseCase
) : UserDataViewModel(
    dispatchers,
    memberRepository,
    saveLoginDetails,
    translationsHolder,
    getTranslationsLocallyUseCase,
    getCountryLanguageUseCase,
    setupRepository,
    appConfigUseCase,
    analyticsRepository,
    promotionsUseCase,
    recordAnalyticsUseCase,
    userRepository,
    orderRepository,
    locationsRepository,
    isUserLoggedInUseCase
), LifecycleObserver {

    /**
     * Holds the running countdown thread, or null before the first countdown; it is replaced on
     * each restart and cancelled in onCleared.
     */
    private var timer: Timer? = null

    /**
     * Set once by setupMemberAdapter from init; click handling reads it back through
     * getSquadAdapter.
     */
    private var squadAdapter: DataBindingAdapter<NamedItem>? = null

    private val subSquadUseCase = subSquadUseCase
    private val unreadCountUseCase = unreadCountUseCase
    private val analyticsRepository = analyticsRepository
    private val urlsRepository = urlsRepository
    /**
     * Only reloadIfNeeded reads and clears this flag, and it calls basketReset when the flag is
     * true.
     */
    private val reloadRequired = MutableLiveData<Boolean>()

    /**
     * Does nothing until setMessageHandler is called, so shareSquadCode sends nothing before then.
     */
    private var messageHandler: (String) -> Unit = {}

    /**
     * Takes yes label, no label, message and the action to run on confirm; it stays a no-op until
     * setConfirmDialog is called.
     */
    private var confirmDialog: (String, String, String, () -> Unit) -> Unit =
        { _, _, _, _ -> }

    /**
     * Starts false, so the first toggleNameEdit switches into editing without saving.
     */
    private val isEditingName = MutableLiveData(false)

    /**
     * Exposes the leave response; updateResultSource is the request LiveData it currently listens
     * to.
     */
    private val leaveResult = MediatorLiveData<BaseResponse>()
    private var updateResultSource: LiveData<Resource<BaseResponse>> = MutableLiveData()

    private val squadSize = SubSquadConstants.SIZE

    /**
     * Takes the promotion start and end dates and supplies the remaining seconds, the percentage
     * and the three display parts.
     */
    private var squadTimer = CountdownTimer()

    /**
     * Starts as an empty list in init; after a successful load it holds the members followed by
     * blank entries.
     */
    private val squadMembers: MediatorLiveData<List<NamedItem>> = MediatorLiveData()

    private val loadingState = MutableLiveData<Resource.Status>()

    private val squadName = MutableLiveData<String>()

    /**
     * Index of the last clicked cell, or null until the first click; used to clear the previous
     * selection.
     */
    private val selectedIndex = MutableLiveData<Int>()

    /**
     * Starts true; while true, clicks on member cells are ignored.
     */
    private val isMembersExpanded = MutableLiveData(true)

    /**
     * Starts true, and stays true when the squad has no promotion dates or the dates fail to
     * parse.
     */
    private val isTimerExpired = MutableLiveData(true)
    // The countdown shows while the squad's promotion time runs.
    private val showProgress = Transformations.map(isTimerExpired) { !it }
    /**
     * Fed by both loadSubSquad and updateSquad through squadDetailsSource, which is swapped on
     * every request.
     */
    private val squadDetails = MediatorLiveData<SubSquad>()

    private var squadDetailsSource: LiveData<Resource<SubSquad>> = MutableLiveData()
    /**
     * Carries the member adapter to the view's binding; setupMemberAdapter assigns its adapter.
     */
    private var memberAdapter = RecyclerViewConfiguration()

    /**
     * Progress percentage and three text parts, posted from the timer thread by
     * refreshTimerDisplay.
     */
    private val timerValue = MutableLiveData<Int>()
    private val timerFirstPart = MutableLiveData<String>()
    private val timerSecondPart = MutableLiveData<String>()
    private val timerThirdPart = MutableLiveData<String>()
    /**
     * Fed by unreadCountSource; it only takes a value on success when the user was logged in at
     * fetch time.
     */
    private val unreadCount = MediatorLiveData<Int>()
    private var unreadCountSource: LiveData<Resource<Int>> = MutableLiveData()

    /**
     * Each navigation is wrapped in Event so an observer can consume it once.
     */
    private val navigationEvent: MutableLiveData<Event<NavTarget>> = MutableLiveData()

    /**
     * Merges several translation groups into the inherited translations map; on a duplicate key,
     * the group merged later wins. A missing group is skipped.
     */
    init {
        translationsHolder.translations?.get("subsquad")?.toMutableMap()?.let {
            translations?.putAll(it)
        }
        translationsHolder.translations?.get("buttons")?.toMutableMap()?.let {
            translations?.putAll(it)
        }
        translationsHolder.translations?.get("errorresponse_updateSubSquadGroup")?.toMutableMap()?.let {
            translations?.putAll(it)
        }
        translationsHolder.translations?.get("errorresponse_leaveSubSquadGroup")?.toMutableMap()?.let {
            translations?.putAll(it)
        }
        translationsHolder.translations?.get("responses")?.toMutableMap()?.let {
            translations?.putAll(it)
        }
        // The member list must be set before setupMemberAdapter, because the adapter is built from
        // its current value.
        squadMembers.value = listOf()
        loadingState.value = Resource.Status.SUCCESS
        setupMemberAdapter()
    }

    /**
     * Builds the grid adapter with SubSquadConstants.SIZE, the item binding variable and the
     * current member list.
     */
    private fun createSquadAdapter(): DataBindingAdapter<NamedItem> {
        return DataBindingAdapter(
            squadSize,
            BindingVariables.ITEM,
            getSquadMembers().value
        )
    }

    /**
     * Does nothing when either promotion date is null, so isTimerExpired keeps its old value. Any
     * exception from setting or reading the dates marks the timer expired instead of reaching the
     * caller.
     */
    private fun startSquadTimer(details: SubSquad) {
        if (details.promotionTimeStart != null && details.promotionTimeEnd != null) {
            try {
                squadTimer.setDates(details.promotionTimeStart!!, details.promotionTimeEnd!!)
                if (squadTimer.getRemainingSeconds() > 0) {
                    // Stops any earlier countdown first, so two timer threads never post to the
                    // same fields.
                    timer?.run {
                        purge()
                        cancel()
                    }
                    startCountdown()
                    isTimerExpired.postValue(false)
                } else {
                    isTimerExpired.postValue(true)
                }
            } catch (th: Throwable) {
                isTimerExpired.postValue(true)
            }
        }
    }

    /**
     * Runs on a Timer thread, first after 100 ms and then every 10 ms, so it must use postValue.
     * When remaining seconds drop below zero it marks the timer expired and cancels itself;
     * otherwise it refreshes the display.
     */
    private fun startCountdown() {
        timer = Timer()
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (squadTimer.getRemainingSeconds() < 0) {
                    isTimerExpired.postValue(true)
                    timer?.cancel()
                } else {
                    refreshTimerDisplay()
                }
            }
        }, 100, 10)
    }

    /**
     * Saves the edited name; squadName must hold a value here. On success, the name is replaced
     * with the groupName the server returns.
     */
    private fun updateSquad(): Job = viewModelScope.launch(dispatchers.mainDispatcher) {
        // Detaching the old source stops responses from an earlier request from overwriting the
        // newer one.
        squadDetails.removeSource(squadDetailsSource)
        squadDetailsSource = withContext(dispatchers.ioDispatcher) {
            subSquadUseCase.updateSubSquad(getSquadName().value!!, true, isNetworkAvailable)
        }
        squadDetails.addSource(squadDetailsSource) {
            loadingState.value = it.status
            if (it.status == Resource.Status.NO_CONNECTION) {
                onNoConnection()
            }

            if (it.status == Resource.Status.ERROR) {
                // outcomeCode from the error body is used as a translation key; a missing or blank
                // translation falls back to responses_default_error, then to the literal "Error".
                val errorKey = translations?.get(it.httpErrorBody?.outcomeCode)
                if (errorKey.isNullOrEmpty() || errorKey.isBlank()) {
                    showError(translations?.get("responses_default_error") ?: "Error")
                } else {
                    showError(errorKey)
                }
            } else if (it.status == Resource.Status.SUCCESS) {
                getSquadName().value = it.data?.groupName
            }
        }
    }

    /**
     * Called from the timer thread, hence postValue for all four values.
     */
    private fun refreshTimerDisplay() {
        val parts = squadTimer.formatDuration()
        timerValue.postValue(squadTimer.getRemainingPercent())
        timerFirstPart.postValue(parts.first)
        timerSecondPart.postValue(parts.second)
        timerThirdPart.postValue(parts.third)
    }

    /**
     * Logs the confirmation, then asks the use case to leave. A success publishes the response and
     * emits a Refresh navigation; with no connection, any cached data is still published.
     */
    private fun leaveSquadGroup(): Job = viewModelScope.launch(dispatchers.mainDispatcher) {
        analyticsRepository.logEventWithParams("Rewards_Subsquad_Exit_Yes")
        leaveResult.removeSource(updateResultSource)
        updateResultSource = withContext(dispatchers.ioDispatcher) {
            subSquadUseCase.leaveSquadGroup(isNetworkAvailable)
        }
        leaveResult.addSource(updateResultSource) {
            loadingState.value = it.status
            if (it.status == Resource.Status.NO_CONNECTION) {
                onNoConnection()
                if (it.data != null) {
                    leaveResult.value = it.data
                }
            }

            if (it.status == Resource.Status.ERROR) {
                val errorKey = translations?.get(it.httpErrorBody?.outcomeCode)
                if (errorKey.isNullOrEmpty() || errorKey.isBlank()) {
                    showError(translations?.get("responses_default_error") ?: "Error")
                } else {
                    showError(errorKey)
                }
            } else if (it.status == Resource.Status.SUCCESS) {
                leaveResult.value = it.data
                navigationEvent.value = Event(NavTarget.Refresh)
            }
        }
    }

    /**
     * With refresh true by default, each resume asks for fresh data. On NO_CONNECTION any cached
     * squad is shown. On success it sets the details and name, starts the timer and rebuilds the
     * member grid.
     */
    private fun loadSubSquad(refresh: Boolean = true): Job = viewModelScope.launch(dispatchers.mainDispatcher) {
        squadDetails.removeSource(squadDetailsSource)
        squadDetailsSource = withContext(dispatchers.ioDispatcher) {
            subSquadUseCase.getSubSquad(refresh, isNetworkAvailable)
        }
        squadDetails.addSource(squadDetailsSource) {
            if (it.status == Resource.Status.NO_CONNECTION) {
                onNoConnection()
                if (it.data != null) {
                    squadDetails.value = it.data
                }
            }

            if (it.status == Resource.Status.ERROR) {
                val errorKey = translations?.get(it.httpErrorBody?.outcomeCode)
                if (errorKey.isNullOrEmpty() || errorKey.isBlank()) {
                    showError(translations?.get("responses_default_error") ?: "Error")
                } else {
                    showError(errorKey)
                }
            } else if (it.status == Resource.Status.SUCCESS) {
                squadDetails.value = it.data
                squadName.value = it.data?.groupName
                it.data?.let { group -> startSquadTimer(group) }
                it.data?.groupMemberNames?.let { members ->
                    val modelList = mutableListOf<NamedItem>()
                    modelList.addAll(members.map { name ->
                        val parts = name!!.split(" ").filter { part -> part.isNotEmpty() }
                        val initials = parts.fold("") { acc, part -> acc + part.first() }
                        NamedItem(name, initials.uppercase(), false)
                    })
                    // With three members this adds six blank entries; with nine or more, repeat
                    // gets zero or a negative count and adds none.
                    val emptyItemCount = 9 - modelList.size
                    // If there are less than 9 items, add empty elements
                    repeat(emptyItemCount) {
                        modelList.add(NamedItem("", "", true))
                    }
                    it.data?.let { group -> startSquadTimer(group) }
                    squadMembers.value = modelList
                }
            }
        }
    }

    /**
     * A null expiry state counts as expired, so the home event is logged.
     */
    private fun trackTimerScreen() {
        analyticsRepository.logEventWithParams(if (isTimerExpired.value ?: true) "Rewards_My_Subsquad_Home" else "Rewards_Subsquad_Timer")
    }

    /**
     * postValue applies later on the main thread, so the check below still reads the value from
     * before the toggle: collapsed before the click logs Expand.
     */
    fun toggleMembersExpanded() {
        isMembersExpanded.postValue(!(isMembersExpanded.value ?: true))
        if (!(isMembersExpanded.value ?: true)) {
            analyticsRepository.logEventWithParams("My_Subsquad_Members_Expand")
        } else {
            analyticsRepository.logEventWithParams("My_Subsquad_Members_Collapse")
        }
    }

    fun noOp() {}

    fun getShowProgress(): LiveData<Boolean> = showProgress

    fun changeOrder() {
        navigationEvent.value = Event(NavTarget.Done)
    }

    /**
     * The URL is fetched on IO, and the result is handled on main. An error code is looked up as a
     * translation key, with the same default-error fallback as the other requests.
     */
    fun openTermsAndConditions() {
        analyticsRepository.logEventWithParams("Rewards_My_Subsquad_Home_TCs")
        viewModelScope.launch(dispatchers.mainDispatcher) {
            val result = withContext(dispatchers.ioDispatcher) {
                urlsRepository.getUrl(WebLinkKey.TERMS.value)
            }

            when (result) {
                is UrlResult.Success -> {
                    navigationEvent.value = Event(NavTarget.ToWeb(result.baseUrl))
                }

                is UrlResult.Error -> {
                    val errorMessage = translations?.get(result.errorCode)
                    if (errorMessage.isNullOrBlank()) {
                        showError(translations?.get("responses_default_error") ?: "Error")
                    } else {
                        showError(errorMessage)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Builds the adapter, shares it with memberAdapter and installs the click handling. A
     * blank-type cell shares the squad code; any other cell toggles its own selection and
     * deselects the previous cell.
     */
    fun setupMemberAdapter() {
        val adapter = createSquadAdapter()
        squadAdapter = adapter
        memberAdapter.adapter = adapter
        squadAdapter?.setOnItemClickListener { position: Int, item: NamedItem? ->
            // Clicks are ignored while the member list is expanded
            if (getIsMembersExpanded().value!!) return@setOnItemClickListener
            if (item?.expanded == true) {
                shareSquadCode()
            } else {
                if (item != null) {
                    item.selected = !item.selected // Toggle selection
                }

                // Refresh the clicked item
                getSquadAdapter()?.notifyItemChanged(position)

                // The previous index is used against the current member list, so it must still be
                // in range for that list.
                selectedIndex.value?.let { previous ->
                    if (selectedIndex.value != position) {
                        // Deselect the previously selected item
                        getSquadMembers().value?.let { members -> members[previous].selected = false }
                        getSquadAdapter()?.notifyItemChanged(previous)
                    }
                }
                selectedIndex.value = position
            }
        }
        squadAdapter?.updateData(getSquadMembers().value)
    }

    fun setConfirmDialog(dialog: (String, String, String, () -> Unit) -> Unit) {
        confirmDialog = dialog
    }

    fun setMessageHandler(handler: (String) -> Unit) {
        messageHandler = handler
    }

    /**
     * The message is built from two translated copies around the squad code; "No code" is used
     * when no squad details have loaded yet.
     */
    fun shareSquadCode() {
        analyticsRepository.logEventWithParams("Rewards_Subsquad_Home_Share")
        messageHandler(translations?.get("page_subsquad_share_copy_1") + " " +
                (squadDetails.value?.groupUrn ?: "No code") + " " +
                translations?.get("page_subsquad_share_copy_2"))
    }

    /**
     * The source and the login state are both read on IO before observing. Any error shows the
     * generic "Error" message.
     */
    fun fetchUnreadCount(): Job = viewModelScope.launch(dispatchers.mainDispatcher) {
        var isUserLogged = false
        withContext(dispatchers.ioDispatcher) {
            unreadCountSource = unreadCountUseCase()
            isUserLogged = isUserLoggedInUseCase()
        }
        unreadCount.addSource(unreadCountSource) {
            if (it.status == Resource.Status.ERROR) {
                showError("Error")
            } else if (it.status == Resource.Status.SUCCESS && isUserLogged) {
                unreadCount.value = it.data
            }
        }
    }

    fun getSquadAdapter(): DataBindingAdapter<NamedItem>? {
        return squadAdapter
    }

    fun getSquadTimer(): CountdownTimer {
        return squadTimer
    }

    fun getTimerValue(): MutableLiveData<Int> {
        return timerValue
    }

    fun getTimerFirstPart(): MutableLiveData<String> {
        return timerFirstPart
    }

    fun getTimerSecondPart(): MutableLiveData<String> {
        return timerSecondPart
    }

    fun getTimerThirdPart(): MutableLiveData<String> {
        return timerThirdPart
    }

    fun getLeaveResult(): LiveData<BaseResponse> {
        return leaveResult
    }

    fun getSquadMembers(): LiveData<List<NamedItem>> {
        return squadMembers
    }

    fun getMemberAdapter(): RecyclerViewConfiguration {
        return memberAdapter
    }

    fun getSquadDetails(): LiveData<SubSquad> {
        return squadDetails
    }

    fun getSquadName(): MutableLiveData<String> {
        return squadName
    }

    fun getNavigationEvent(): LiveData<Event<NavTarget>> {
        return navigationEvent
    }

    fun getUnreadCount(): LiveData<Int> {
        return unreadCount
    }

    fun emitDefaultEvent() {
        navigationEvent.value = Event(NavTarget.Back)
    }

    /**
     * Cancels the timer thread so it stops posting after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        timer?.cancel()
    }

    fun getIsEditingName(): MutableLiveData<Boolean> {
        return isEditingName
    }

    fun getLoadingState(): LiveData<Resource.Status> {
        return loadingState
    }

    fun getIsMembersExpanded(): MutableLiveData<Boolean> {
        return isMembersExpanded
    }

    /**
     * Runs on every ON_RESUME of a lifecycle this object is registered with. The flag is cleared
     * before basketReset so the reset happens once per request, and the squad is reloaded on every
     * resume.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun reloadIfNeeded() {
        if (reloadRequired.value == true) {
            reloadRequired.value = false // Reset after reload
            basketReset()
        }
        loadSubSquad()
        trackTimerScreen()
    }

    fun getIsTimerExpired(): MutableLiveData<Boolean> {
        return isTimerExpired
    }

    /**
     * The confirm action passed to the dialog is what starts leaveSquadGroup; declining runs
     * nothing here.
     */
    fun showLeaveConfirmation() {
        analyticsRepository.logEventWithParams("Rewards_My_Subsquad_Leave")
        confirmDialog(
            translations?.get("btn_yes") ?: "Yes",
            translations?.get("btn_no") ?: "No",
            translations?.get(
                "page_subsquad_leave_copy"
            )
                ?: "Are you sure you want to leave the squad?"
        ) {
            leaveSquadGroup()
        }
    }

    fun emitDismissEvent() {
        navigationEvent.value = Event(NavTarget.Dismiss)
    }

    /**
     * The name must be at least three characters long to be saved. A shorter name shows an error
     * and is restored from the loaded squad details, and no request is sent.
     */
    fun toggleNameEdit() {
        analyticsRepository.logEventWithParams("Rewards_Subsquad_Change_Name")
        isEditingName.postValue(!(isEditingName.value ?: true))
        if (isEditingName.value == true) { // This means the user was editing before the click
            // Now it's switching to non-editing mode, so save the new name
            if ((squadName.value?.length ?: 0) < 3) {
                showError("Squad name is too short")
                squadName.value = getSquadDetails().value?.groupName
                return
            }
            updateSquad() // Save the updated name to the backend
        }
    }
}
