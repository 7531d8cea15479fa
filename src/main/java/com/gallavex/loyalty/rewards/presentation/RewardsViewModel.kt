package com.gallavex.loyalty.rewards.presentation

import android.graphics.Bitmap
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.connection.mapping.four.MemberRepository
import app.loyalty.Member
import app.loyalty.model.SubSquad
import app.model.dto.locations.Location2
import app.payment.resource.Resource
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.UserDataViewModel
import com.gallavex.common.date.Event
import com.gallavex.common.location.LoyaltyBalanceUseCase
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.loyalty.rewards.domain.IsSquadAvailableUseCase
import com.gallavex.repository.account.IsUserLoggedInUseCase
import com.gallavex.subway.navigation.links2.WebLinkKey
import com.gallavex.subway.navigation.routes.RouteEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.Days

/**
 * Model of the older rewards page (shown when the newRewardsPage flag is off): the member's card
 * with its QR code, points and promotion message, the squad tile, the links to claim points, the
 * history and what the points buy, and the login/register overlay for a logged-out user.
 */
class RewardsViewModel(
    dispatchers: CoroutineDispatchers,
    private val memberRepository: MemberRepository,
    saveLoginDetails: UserProfileUseCase,
    translationsHolder: TranslationsHolder,
    getTranslationsLocalyUseCase: ContentLookupUseCase,
    getCountryLanguageUseCase: UserLocaleParamsUseCase,
    private val isSquadAvailableUseCase: IsSquadAvailableUseCase,
    private val fireFiveStarsTriggerUseCase: LoyaltyBalanceUseCase,
    setupRepository: StoreRepository,
    appConfigUseCase: AppConfigProvider,
    private val analyticsRepository: AnalyticsService,
    recordAnalyticsUseCase: RecordAnalyticsUseCase,
    promotionsUseCase: PromotionsUseCase,
    userRepository: AppPreferences,
    orderRepository: CartRepository,
    locationsRepository: LocationRepository,
    isUserLoggedInUseCase: IsUserLoggedInUseCase
) : UserDataViewModel(
    dispatchers,
    memberRepository,
    saveLoginDetails,
    translationsHolder,
    getTranslationsLocalyUseCase,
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

    // Callbacks the screen sets; they do nothing until then.
    var onQrToggled: (Boolean) -> Unit = {}
    var onBrightnessMax: () -> Unit = {}
    var onBrightnessReset: () -> Unit = {}
    var onDismiss: () -> Unit = {}
    var onWhatCanIGet: () -> Unit = {}
    var retryAction: () -> Unit = {}

    /**
     * The screen the user came from ("Subsquad" when the squad flow sent them here).
     */
    var sourceScreen: String? = null

    /**
     * The screen width in pixels, which the screen hands in.
     */
    val starCount = MutableLiveData<Int>()

    private val member = MutableLiveData<Member?>()
    val promoLiveData: LiveData<Member?> get() = member
    val rewardsData: LiveData<Member?> get() = member

    /**
     * The member's points, for the host's badge.
     */
    val starCountChanges: LiveData<Int?> = Transformations.map(member) { it?.loyaltyBalance }

    val qrCodeBitmap = MutableLiveData<Bitmap>()
    val imageData: LiveData<Bitmap> get() = qrCodeBitmap

    private val isQrExpanded = MutableLiveData(false)
    val qrExpanded: LiveData<Boolean> get() = isQrExpanded

    private val loggedIn = MutableLiveData<Boolean>()
    val loggedInLiveData: LiveData<Boolean> get() = loggedIn

    private val squadAvailable = MediatorLiveData<Boolean>()
    private var squadSource: LiveData<Resource<Boolean>> = MutableLiveData()
    val flagData: LiveData<Boolean> get() = squadAvailable
    val subSquadInfo = MutableLiveData<SubSquad>()
    val liveSquad: LiveData<List<Location2>> get() = locations

    private val status = MutableLiveData(Resource.Status.SUCCESS)
    val statusData: LiveData<Resource.Status> get() = status

    val titleData = MutableLiveData<String>()
    val subtitleData = MutableLiveData<String>()
    val labelData = MutableLiveData<String>()
    val messageData = MutableLiveData<String>()

    /**
     * The promotion message; the page shows it only while the member is in a promotion group.
     */
    val balanceData = MutableLiveData<String>()

    private val navigation = MutableLiveData<Event<RouteEvent>>()
    val navigationEventsLiveData: LiveData<Event<RouteEvent>> get() = navigation

    private var reloadNeeded = true

    init {
        // Later sections overwrite earlier ones on duplicate keys.
        listOf("rewardspage", "buttons", "subsquad", "mobileOrderTranslations", "ratemyapp",
            "rewardshomepage_doublepoints_message").forEach { section ->
            translationsHolder.translations?.get(section)?.toMap()?.let { getTranslations()?.putAll(it) }
        }
        labelData.value = getTranslations()?.get("page_rewards_forgottoscanyourqr")
        messageData.value = getTranslations()?.get("page_rewards_claimyourpoints")
        subtitleData.value = getTranslations()?.get("page_subsquad_copy")
    }

    /**
     * Loads the page again when a reload was asked for (first display, a changed login state).
     */
    fun reloadIfNeeded() {
        if (!reloadNeeded) return
        reloadNeeded = false
        viewModelScope.launch(dispatchers.mainDispatcher) {
            val isLoggedIn = withContext(dispatchers.ioDispatcher) { isUserLoggedInUseCase() }
            loggedIn.value = isLoggedIn
            if (isLoggedIn) checkSquad()
        }
    }

    /**
     * Fetches the member from the server and shows its card, points and promotion message.
     */
    fun fetchUpdatedMember() = viewModelScope.launch(dispatchers.mainDispatcher) {
        status.value = Resource.Status.LOADING
        val result = withContext(dispatchers.ioDispatcher) { memberRepository.getMember(true) }
        status.value = result.status
        when (result.status) {
            Resource.Status.NO_CONNECTION -> {
                onNoConnection()
                result.data?.let { showMember(it) }
            }
            Resource.Status.ERROR -> {
                val message = getTranslations()?.get(result.httpErrorBody?.outcomeCode)
                showError(if (message.isNullOrBlank()) getTranslations()?.get("responses_default_error") ?: "Error" else message)
            }
            else -> result.data?.let { showMember(it) }
        }
    }

    private fun showMember(data: Member) {
        member.value = data
        titleData.value = listOfNotNull(data.firstName, data.lastName).joinToString(" ")
    }

    /**
     * Asks whether the member's squad is available; the squad tile follows the answer.
     */
    fun checkSquad() = viewModelScope.launch(dispatchers.mainDispatcher) {
        squadAvailable.removeSource(squadSource)
        squadSource = withContext(dispatchers.ioDispatcher) { isSquadAvailableUseCase(isNetworkAvailable) }
        squadAvailable.addSource(squadSource) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> squadAvailable.value = resource.data
                Resource.Status.NO_CONNECTION -> resource.data?.let { squadAvailable.value = it }
                else -> {}
            }
        }
    }

    /**
     * Builds the promotion message with the number of days left in the member's first promotion
     * group, or the default message.
     */
    fun updatePromoMessage() {
        val default = getTranslations()?.get("Promomessage_default") ?: ""
        val promo = member.value?.promoGroup?.firstOrNull()
        val endDate = promo?.endDate
        if (endDate == null) {
            balanceData.value = default
            return
        }
        try {
            val now = DateTime.now()
            val end = DateTime(endDate)
            if (end.isBefore(now)) {
                balanceData.value = default
                return
            }
            // A promotion ending within the day still reads one day.
            val days = Days.daysBetween(now, end).days.coerceAtLeast(1)
            val form = if (days == 1) "singular" else "plural"
            val partOne = getTranslations()?.get("promomessage_${promo.groupId}_1_$form")
            val partTwo = getTranslations()?.get("promomessage_${promo.groupId}_2_$form")
            balanceData.value = if (partOne != null && partTwo != null) "$partOne $days $partTwo" else default
        } catch (e: Exception) {
            analyticsRepository.recordThrowable(e)
            balanceData.value = default
        }
    }

    /**
     * Opens or closes the full-size QR card; the screen is made bright while it is open.
     */
    fun onQrToggleClicked() {
        val expanded = isQrExpanded.value != true
        if (expanded) {
            analyticsRepository.logEventWithParams("Rewards_Open_Full_QR")
            onBrightnessMax()
        } else {
            onBrightnessReset()
        }
        isQrExpanded.value = expanded
        onQrToggled(expanded)
    }

    /**
     * Whether the member has the five points that make the app ask for a rating.
     */
    fun hasFiveStars(): Boolean = (fireFiveStarsTriggerUseCase.getLoyaltyBalance() ?: 0) >= 5

    fun login() {
        reloadNeeded = true
        navigation.value = Event(RouteEvent.LoginRoute("Rewards"))
    }

    fun auth() {
        reloadNeeded = true
        navigation.value = Event(RouteEvent.RegisterRoute("Rewards"))
    }

    fun toWebTutorial() {
        navigation.value = Event(RouteEvent.WebRoute(WebLinkKey.TUTORIAL.value, null))
    }

    fun onCloseClicked() {
        navigation.value = Event(RouteEvent.CartRoute)
    }

    // Clicks of the page

    /**
     * A logged-in member's tap opens the QR card; a logged-out user is offered login or register.
     */
    fun onTapClick() {
        if (loggedIn.value == true) onQrToggleClicked() else onDismiss()
    }

    fun onInfoClick() {
        onWhatCanIGet()
        navigation.value = Event(RouteEvent.ProfileRoute)
    }

    fun onLoginClick() = login()

    fun onRegisterClick() = auth()

    fun onClaimClick() {
        analyticsRepository.logEventWithParams("Rewards_Claim_Points")
        navigation.value = Event(RouteEvent.HomeRoute)
    }

    fun onOffersClick() = onClaimClick()

    fun onHistoryClick() {
        analyticsRepository.logEventWithParams("Rewards_History")
        navigation.value = Event(RouteEvent.OrderRoute)
    }

    fun onBannerClick() = onHistoryClick()

    fun onHelpClick() = toWebTutorial()
}
