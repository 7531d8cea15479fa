/*
 * Backs the rewards screen. Each reload launches separate coroutines that check login state, fetch
 * reward content, query squad availability and load the member, and each one publishes into
 * LiveData the view observes. Because they run concurrently, their results may arrive in any
 * order. The `init` block merges translation sections and sets `isRefreshing`, so the first
 * `ON_RESUME` triggers a full load. QR expand and collapse state is kept here, while the visible
 * effects go through callbacks the view registers. The promo message is derived from the member's
 * first promo group, so it depends on `loadMember` having posted first.
 */
package com.gallavex.loyalty.new_rewards.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope

import app.loyalty.Member
import app.loyalty.RewardLoyalty
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import app.payment.resource.Resource

import com.gallavex.common.BaseViewModel
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.location.OrderHistoryDataSource
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.date.Event
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.loyalty.rewards.domain.IsSquadAvailableUseCase
import com.gallavex.subway.navigation.routes.RouteEvent

import org.joda.time.DateTime
import org.joda.time.Days

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Only `memberRepository`, `isSquadAvailableUseCase`, `analyticsRepository` and
 * `getRewardsContentUseCase` are stored as properties here; every other dependency is passed to
 * `BaseViewModel`, whose members this class also uses.
 */
class NewRewardsViewModel(
    dispatchers: CoroutineDispatchers,
    private val memberRepository: MemberRepository,
    saveLoginDetails: UserProfileUseCase,
    getCountryLanguageUseCase: UserLocaleParamsUseCase,
    translationsHolder: TranslationsHolder,
    private val isSquadAvailableUseCase: IsSquadAvailableUseCase,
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
    private val getRewardsContentUseCase: OrderHistoryDataSource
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
     * Stays a no-op until `setRetryAction` is called. `loadLoggedInStatus` invokes it on the IO
     * dispatcher when the user is logged out.
     */
    private var retryAction: () -> Unit = NoOpRetryAction
    /**
     * Works as the reload gate: `reloadIfNeeded` only proceeds while this is true and clears it.
     * `init`, `startRefresh`, `onRedeemPoints` and a successful squad result set it again, so the
     * next resume reloads.
     */
    private val isRefreshing = MutableLiveData<Boolean>()
    private val squadStatus = MutableLiveData<Resource.Status>()
    /**
     * Set true when a reload starts and false once `loadRewards` has published its result, whether
     * or not any rewards were found.
     */
    private val isContentVisible = MutableLiveData<Boolean>()
    /**
     * Written by both `loadLoggedInStatus` and `loadRewards`, so whichever posts last decides the
     * value.
     */
    private val isEmptyState = MutableLiveData<Boolean>()

    private var cardListTitle = "Rewards"

    // QR code feature
    private val isQrExpanded = MutableLiveData<Boolean>()
    /**
     * Rewired on every `checkSquad` call. It receives the boolean on SUCCESS, and on NO_CONNECTION
     * only when cached data is present.
     */
    private val squadAvailable = MediatorLiveData<Boolean>()
    /**
     * Keeps the current source so it can be detached before being replaced. The initial empty
     * `MutableLiveData` makes the first `removeSource` a harmless no-op.
     */
    private var squadLiveData: LiveData<Resource<Boolean>> = MutableLiveData()
    /**
     * Holds the three-way squad outcome that `openSquadRoute` is expected to receive.
     */
    private val squadAvailability = MediatorLiveData<SquadAvailability>()

    private var pointsCount = MutableLiveData<Int>()

    /**
     * The QR callbacks start as no-op objects, so `toggleQrCode` can call them without null checks
     * until the setters replace them.
     */
    private var onQrToggled: (Boolean) -> Unit = NoOpBooleanAction
    private var onShowQr: () -> Unit = NoOpShowQrAction
    private var onHideQr: () -> Unit = NoOpHideQrAction

    private var promoMessage = MutableLiveData<String>()
    private var onQrOpened: () -> Unit = NoOpQrOpenedAction

    private val navigation = MutableLiveData<Event<RouteEvent>>()
    private val member = MutableLiveData<Member>()

    /*rewards*/
    private val rewards = MutableLiveData<RewardLoyalty>()

    /**
     * Setting `isRefreshing` to true here lets the first `onLifecycleResume` pass the gate in
     * `reloadIfNeeded`.
     */
    init {
        loading().value = false
        isRefreshing.value = true
        isContentVisible.value = true
        getIsContentVisible().value = true
        isQrExpanded.postValue(false)
        squadStatus.value = Resource.Status.SUCCESS

        // Merge the translation sections used by this screen into the screen's translations
        translationsHolder.translations?.get("stickymenu_title")?.let { getTranslations()?.putAll(it) }
        // `putAll` overwrites existing keys, so a key present in several sections ends up with the
        // value from the section merged later in this list.
        translationsHolder.translations?.get("qrsection")?.toMap()?.let { getTranslations()?.putAll(it) }
        translationsHolder.translations?.get("rewardspage")?.toMap()?.let { getTranslations()?.putAll(it) }
        translationsHolder.translations?.get("homepage")?.toMap()?.let { getTranslations()?.putAll(it) }
        translationsHolder.translations?.get("buttons")?.toMap()?.let { getTranslations()?.putAll(it) }
        translationsHolder.translations?.get("mobileOrderTranslations")?.toMap()?.let { getTranslations()?.putAll(it) }
        translationsHolder.translations?.get("confirmationpopup")?.toMap()?.let { getTranslations()?.putAll(it) }
        translationsHolder.translations?.get("rewardshomepage_doublepoints_message")?.toMap()
            ?.let { getTranslations()?.putAll(it) }
        translationsHolder.translations?.get("ratemyapp")?.toMap()?.let { getTranslations()?.putAll(it) }

        // Underline the tutorial overlay button text
        getTranslations()?.let { translations ->
            translations["btn_overlay_tutorial"]?.let { translations["btn_overlay_tutorial"] = "<u>$it</u>" }
        }
    }

    // Squad status call
    private fun checkSquad() = viewModelScope.launch(dispatchers.mainDispatcher) {
        // Runs on the main dispatcher but hops to IO for the login check; for a logged-out user
        // nothing further happens and the squad state stays as it was.
        val isUserLoggedIn = withContext(dispatchers.ioDispatcher) {
            isUserLoggedInUseCase()
        }

        if (isUserLoggedIn) {
            // Detaching the previous source first stops an older use-case LiveData from continuing
            // to feed `squadAvailable` after repeated reloads.
            squadAvailable.removeSource(squadLiveData)
            withContext(dispatchers.ioDispatcher) {
                squadLiveData = isSquadAvailableUseCase(isNetworkAvailable)
            }

            squadAvailable.addSource(squadLiveData, object : Observer<Resource<Boolean>?> {
                override fun onChanged(squadResource: Resource<Boolean>?) {

                    squadStatus.value = squadResource!!.status

                    // On NO_CONNECTION the base class is notified and cached data is kept if
                    // present, but `squadAvailability` is not posted.
                    if (squadResource.status == Resource.Status.NO_CONNECTION) {
                        onNoConnection()
                        if (squadResource.data != null) {
                            squadAvailable.value = squadResource.data
                        }
                    }

                    if (squadResource.status == Resource.Status.ERROR) {

                        // The outcome code from the HTTP error body is used as a translation key.
                        // A missing or blank translation falls back to `responses_default_error`,
                        // and then to the literal "Error".
                        val stringRes = getTranslations()?.get(
                            squadResource.httpErrorBody?.outcomeCode
                        )

                        if (!stringRes.isNullOrBlank()) {
                            showError(stringRes)
                        } else {
                            val defaultError = getTranslations()?.get("responses_default_error")
                                ?: "Error"
                            showError(defaultError)
                        }

                        squadAvailability.postValue(SquadAvailability.ERROR)
                    } else if (squadResource.status == Resource.Status.SUCCESS) {
                        squadAvailable.value = squadResource.data

                        // Re-arms the reload gate, so returning to the screen queries squad status
                        // again.
                        isRefreshing.value = true


                        // A null result and false both compare unequal to true, so either one
                        // yields NO_SQUAD.
                        if (squadResource.data == true) {
                            squadAvailability.postValue(SquadAvailability.SQUAD_AVAILABLE)
                        } else {
                            squadAvailability.postValue(SquadAvailability.NO_SQUAD)
                        }

                    }

                }

            })

        }
    }

    /**
     * Shows the empty state for logged-out users and hands control to the registered retry
     * callback.
     */
    private fun loadLoggedInStatus() = viewModelScope.launch(dispatchers.ioDispatcher) {
        val loggedIn = isUserLoggedInUseCase()
        if (!loggedIn) {
            isEmptyState.postValue(true)
            retryAction()
        } else {
            isEmptyState.postValue(false)
        }
    }

    /**
     * Fetches on IO, then publishes from a new main-dispatcher coroutine. The empty state is shown
     * when the status is not SUCCESS, the data is null, or `rewardItems` is null or empty. For
     * example, SUCCESS with an empty list gives an empty state of true.
     */
    private fun loadRewards() = viewModelScope.launch(dispatchers.ioDispatcher) {
        val rewardList = getRewardsContentUseCase.fetchOrderHistory()
        viewModelScope.launch(dispatchers.mainDispatcher) {
            val rewards = rewardList.data
            if (rewards != null && rewardList.status == Resource.Status.SUCCESS && rewards.rewardItems?.isNotEmpty() == true) {
                this@NewRewardsViewModel.rewards.postValue(rewards)
                isEmptyState.postValue(false)
            } else {
                isEmptyState.postValue(true)
            }
            isContentVisible.value = false
        }
    }

    /**
     * Updates the promotional message displayed to the user based on their member status.
     */
    fun updatePromoMessage() {
        fun setDefaultPromoMessage() {
            promoMessage.value = getTranslations()?.get("Promomessage_default") ?: ""
        }

        // Reads the member already loaded by `loadMember`. Before that, `member` is null,
        // `promoGroups` is null, the `isEmpty` check is false, `promoGroup` becomes null and the
        // end-date check falls through to the default message.
        val member = member.value

        val promoGroups = member?.promoGroup
        if (promoGroups?.isEmpty() == true) {
            setDefaultPromoMessage()
            return
        }

        // Use the first promotional group
        val promoGroup = promoGroups?.firstOrNull()

        // Check if endDate is present
        val promotionEndDateStr = promoGroup?.endDate
        if (promotionEndDateStr == null) {
            setDefaultPromoMessage()
            return
        }

        // Calculate how many days until the promotion ends
        try {
            val today = DateTime.now()
            // Joda parses the string as an ISO date-time. An unparsable value throws, and the
            // catch below turns that into the default message.
            val promoDate = DateTime(promotionEndDateStr)
            if (!promoDate.isBefore(today)) {
                // `daysBetween` counts whole 24-hour periods. At 10:00 with an end at 23:00 the
                // same day it gives 0, which is then shown as 1.
                var numberOfDays: Int = Days.daysBetween(today, promoDate).days
                if (numberOfDays < 0) {
                    setDefaultPromoMessage()
                    return
                }
                // A promotion ending today is shown as one day left
                if (numberOfDays == 0) {
                    numberOfDays = 1
                }

                // Retrieve translation keys
                val days = if (numberOfDays == 1) "singular" else "plural"

                val promoGroupId = promoGroup.groupId
                val promoGroupPart1 = getTranslations()?.get("promomessage_${promoGroupId}_1_${days}")
                val promoGroupPart2 = getTranslations()?.get("promomessage_${promoGroupId}_2_${days}")

                // If we have valid translations, display the promo message with the number of days
                if (promoGroupPart1 != null && promoGroupPart2 != null) {
                    val message = "$promoGroupPart1 $numberOfDays $promoGroupPart2"
                    promoMessage.value = message
                } else {
                    promoMessage.value = getTranslations()?.get("Promomessage_default") ?: ""
                }
            } else {
                // If the promotion has already ended, display the default promo message
                setDefaultPromoMessage()
            }
        } catch (e: Exception) {
            // Parse or calculation failures are reported to analytics rather than surfaced, and
            // the user sees the default message.
            analyticsRepository.recordThrowable(e)
            setDefaultPromoMessage()
        }
    }

    fun getNavigation(): LiveData<Event<RouteEvent>> = navigation
    fun getMember(): LiveData<Member> = member
    fun getPromoMessage() = promoMessage
    fun getRewards(): LiveData<RewardLoyalty> = rewards
    fun getPointsCount() = pointsCount
    /**
     * Returns the callback current at call time; a later `setRetryAction` is not reflected in a
     * reference obtained earlier.
     */
    fun getRetryAction(): () -> Unit = retryAction

    fun getSquadAvailability(): LiveData<SquadAvailability> = squadAvailability
    fun getSquadAvailableLive(): LiveData<Boolean> = squadAvailable

    /**
     * Only marks the screen for reload and shows loading. The actual fetch happens on the next
     * `reloadIfNeeded` or resume.
     */
    fun startRefresh() {
        isRefreshing.value = true
        loading().value = true
    }


    /**
     * Posts `data` even when it is null, which clears any previously loaded member.
     */
    private fun loadMember() = viewModelScope.launch(dispatchers.ioDispatcher) {
        val memberResult = memberRepository.getMember(false)
        member.postValue(memberResult.data)
    }

    val emptyStateLive: LiveData<Boolean>
        get() = isEmptyState

    val contentVisibleLive: LiveData<Boolean>
        get() = isContentVisible

    /**
     * Re-arms the reload gate so balances are refetched when the screen resumes, and tracks the
     * points cost as given.
     */
    fun onRedeemPoints(points: String) {
        isRefreshing.value = true
        recordAnalyticsUseCase.trackEvent("subway_redemption_tile", "points_cost" to points)
    }

    fun setOnQrToggled(action: (Boolean) -> Unit) {
        onQrToggled = action
    }

    fun setOnShowQr(action: () -> Unit) {
        onShowQr = action
    }

    fun setOnHideQr(action: () -> Unit) {
        onHideQr = action
    }

    // Lifecycle
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onLifecycleResume() {
        reloadIfNeeded(false)
    }

    /**
     * Passing true bypasses the gate. Otherwise, a resume after nothing has re-armed
     * `isRefreshing` does nothing. The four loads that follow `checkAuthorized` run concurrently.
     */
    fun reloadIfNeeded(forceLoadRewards: Boolean) {
        if (isRefreshing.value == true || forceLoadRewards) {
            isContentVisible.value = true  // Show the content again
            isRefreshing.value = false
            checkAuthorized(forceLoadRewards)

            loadLoggedInStatus()
            loadRewards()
            // check if this member is squad enabled
            checkSquad()
            loadMember()
        }
    }

    fun setTitle(title: String) {
        cardListTitle = title
    }

    fun setRetryAction(action: () -> Unit) {
        retryAction = action
    }

    fun openRewardsHistory() {
        analyticsRepository.logEventWithParams("Rewards_History")
        navigation.value = Event(RouteEvent.OrderRoute)
    }

    /**
     * Only the two definite outcomes navigate; ERROR produces no route.
     */
    fun openSquadRoute(squadAvailability: SquadAvailability) {
        if (squadAvailability == SquadAvailability.SQUAD_AVAILABLE) {
            navigation.value = Event(RouteEvent.BackRoute)
        } else if (squadAvailability == SquadAvailability.NO_SQUAD) {
            navigation.value = Event(RouteEvent.StoreRoute)
        }
    }

    /**
     * Reads and inverts the current expansion state. Expanding logs an event and calls the show
     * and opened callbacks, collapsing calls the hide callback, and every toggle reports the new
     * state to `onQrToggled`.
     */
    fun toggleQrCode() {
        val isExpanded = !isQrExpanded.value!!
        if (isExpanded) {
            analyticsRepository.logEventWithParams("Rewards_Open_Full_QR")
            onShowQr()
            onQrOpened()
        } else {
            onHideQr()
        }
        isQrExpanded.postValue(isExpanded)
        onQrToggled(isExpanded)
    }

    fun getIsContentVisible(): MutableLiveData<Boolean> {
        return isContentVisible
    }

    /**
     * The squad outcome reported to the view: a failed check, an available squad, or a member
     * without a squad.
     */
    enum class SquadAvailability {
        ERROR,
        SQUAD_AVAILABLE,
        NO_SQUAD
    }

    /**
     * Shared do-nothing defaults that let the callback properties be non-null from construction.
     */
    private object NoOpBooleanAction : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {}
    }

    private object NoOpShowQrAction : () -> Unit {
        override fun invoke() {}
    }

    private object NoOpHideQrAction : () -> Unit {
        override fun invoke() {}
    }

    private object NoOpRetryAction : () -> Unit {
        override fun invoke() {}
    }

    private object NoOpQrOpenedAction : () -> Unit {
        override fun invoke() {}
    }
}
