/*
 * Runs a loyalty screen where the user types a points code in five parts and submits it.
 * submitClaim checks the parts and then calls claimPoints. claimPoints joins the parts into an Iou
 * on the IO dispatcher, then watches the use case's LiveData through the claimResult mediator.
 * Each status it gets goes to claimState and to the success or error handler. The UI must register
 * those handlers first, because the default lambdas do nothing. init loads translations and the
 * member. updatePromoMessage then builds a countdown message from the member's first promo group.
 */
package com.gallavex.loyalty.claimpoints

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.model2.BaseResponse
import app.model2.Iou
import app.loyalty.Member
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import app.payment.resource.Resource

import com.gallavex.common.TranslationsHolder
import com.gallavex.common.UserDataViewModel
import com.gallavex.common.base.generateDeviceId
import com.gallavex.common.date.Event
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.loyalty.points.claim.ClaimPointsUseCase
import com.gallavex.subway.navigation.routes.RouteEvent

import org.joda.time.DateTime
import org.joda.time.Days

import java.util.regex.Pattern

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClaimPointsViewModel(
    dispatchers: CoroutineDispatchers,
    memberRepository: MemberRepository,
    saveLoginDetails: UserProfileUseCase,
    claimPointsUseCase: ClaimPointsUseCase,
    translationsHolder: TranslationsHolder,
    getCountryLanguageUseCase: UserLocaleParamsUseCase,
    getTranslationsLocalyUseCase: ContentLookupUseCase,
    setupRepository: StoreRepository,
    appConfigUseCase: AppConfigProvider,
    analyticsRepository: AnalyticsService,
    promotionsUseCase: PromotionsUseCase,
    recordAnalyticsUseCase: RecordAnalyticsUseCase,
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
) {
    /**
     * The constructor parameters are plain parameters, not properties, so the three this class
     * uses in its own methods are kept again as private fields.
     */
    private val memberRepository: MemberRepository = memberRepository
    private val claimPointsUseCase: ClaimPointsUseCase = claimPointsUseCase
    private val analyticsRepository: AnalyticsService = analyticsRepository
    private val needsReload: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    // Each of the five IOU code segments is four hex characters
    private val segmentPattern = "([A-F0-9]{4})"
    /**
     * The five code parts are set to "" in init so validation starts from empty strings. The UI
     * writes to them through the mutable getters.
     */
    private val segment1: MutableLiveData<String> = MutableLiveData<String>()
    private val segment2: MutableLiveData<String> = MutableLiveData<String>()
    private val segment3: MutableLiveData<String> = MutableLiveData<String>()
    private val segment4: MutableLiveData<String> = MutableLiveData<String>()
    private val segment5: MutableLiveData<String> = MutableLiveData<String>()
    private val pointsTitle: MutableLiveData<String> = MutableLiveData<String>()
    private val pointsSubtitle: MutableLiveData<String> = MutableLiveData<String>()
    private val pointsButtonText: MutableLiveData<String> = MutableLiveData<String>()
    private val pointsErrorText: MutableLiveData<String> = MutableLiveData<String>()
    private val pointsHint: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * The screen's single result stream. Each claim swaps in a new claimResultSource behind it, so
     * observers keep one LiveData across retries.
     */
    private val claimResult = MediatorLiveData<Resource<BaseResponse>>()
    private var claimResultSource: LiveData<Resource<BaseResponse>> = MutableLiveData<Resource<BaseResponse>>()
    private val retryCount: MutableLiveData<Int> = MutableLiveData<Int>()
    private val claimState: MutableLiveData<Resource.Status> = MutableLiveData<Resource.Status>()
    /**
     * Both handlers take a translated message and an action the UI may run. The defaults ignore
     * both until setSuccessHandler or setErrorHandler replaces them.
     */
    private var successHandler: (String?, () -> Unit) -> Unit = { _, _ -> }
    private var errorHandler: (String?, () -> Unit) -> Unit = { _, _ -> }
    var promoMessage: MutableLiveData<String> = MutableLiveData<String>()
    private val navigationEvent = MutableLiveData<Event<RouteEvent>>()
    /**
     * Filled from an IO coroutine, so it is written with postValue.
     */
    private val promoOffers = MediatorLiveData<Member>()

    private fun claimPoints(
    ): Job {
        // Starts on the main dispatcher so that claimState, the mediator sources and
        // navigationEvent can be set with .value, which LiveData allows only on the main thread.
        return viewModelScope.launch(dispatchers.mainDispatcher) {
            claimState.value = Resource.Status.LOADING
            // Detaches the previous claim's source before it is replaced, so late emissions from
            // an earlier claim can no longer reach the handlers.
            claimResult.removeSource(claimResultSource)
            withContext(dispatchers.ioDispatcher) {
                val deviceId = generateDeviceId()
                // The code is the five parts joined with no separator. For example "AB12", "CD34",
                // "EF56", "0A1B" and "9C8D" give "AB12CD34EF560A1B9C8D".
                val iou = Iou(
                    segment1.value + segment2.value +
                            segment3.value + segment4.value +
                            segment5.value
                )

                claimResultSource = claimPointsUseCase(
                    deviceId, iou,
                    isNetworkAvailable
                )
            }
            // The callback runs on the main thread for every emission. claimState follows each
            // status, including ones the when below ignores.
            claimResult.addSource(claimResultSource) { result ->
                claimState.value = result.status
                when (result.status) {
                    Resource.Status.ERROR -> {
                        analyticsRepository.logEventWithParams("Rewards_Claim_Points_Failure")
                        // The server's outcomeCode is used as a translation key. If it is missing
                        // or blank, the generic responses_default_error text is shown, and the
                        // literal "Error" if that key is also absent.
                        val errorBodyMessage = getTranslationMap()?.get(result.httpErrorBody?.outcomeCode)
                        if (errorBodyMessage.isNullOrBlank()) {
                            showError(getTranslationMap()?.get("responses_default_error") ?: "Error")
                        } else {
                            showError(errorBodyMessage)
                        }
                    }
                    Resource.Status.SUCCESS -> {
                        analyticsRepository.logEventWithParams("Rewards_Claim_Points_Success")

                        // The UI gets the translated success text and a callback. Only when the UI
                        // runs that callback are the parts cleared and the screen closed.
                        successHandler(
                            getTranslationMap()?.get(result.data?.outComeCode),
                            {
                                segment1.value = ""
                                segment2.value = ""
                                segment3.value = ""
                                segment4.value = ""
                                segment5.value = ""
                                navigationEvent.value = Event(RouteEvent.CloseRoute)
                            })
                    }
                    Resource.Status.NO_CONNECTION -> {
                        onNoConnection()
                    }
                    else -> {
                    }
                }

            }
        }
    }

    private fun loadMember(): Job {
        return viewModelScope.launch(dispatchers.ioDispatcher) {
            // getMember's data may be null, in which case observers of promoOffers receive null.
            val result = memberRepository.getMember(false).data
            promoOffers.postValue(result)

        }
    }

    /**
     * Copies several translation groups into the shared translation map. A group merged later
     * overwrites earlier keys of the same name. The map must be filled before claim, validation
     * and promo lookups run.
     */
    init {
        translationsHolder.getTranslations()?.get("rewardspage")?.let { getTranslationMap()?.putAll(
            it.toMap()
        ) }
        translationsHolder.getTranslations()?.get("passwordresetpage")?.let { getTranslationMap()?.putAll(
            it
        ) }
        translationsHolder.getTranslations()?.get("iou")?.let { getTranslationMap()?.putAll(it) }
        translationsHolder.getTranslations()?.get("responses")?.let { getTranslationMap()?.putAll(it) }
        translationsHolder.getTranslations()?.get("errorresponse_iou")?.let { getTranslationMap()?.putAll(
            it
        ) }
        translationsHolder.getTranslations()?.get("rewardshomepage_doublepoints_message")?.let { getTranslationMap()?.putAll(
            it.toMap()
        ) }
        // Starts in SUCCESS rather than unset, so the UI does not show a loading or error state
        // before any claim.
        claimState.value = Resource.Status.SUCCESS
        segment1.value = ""
        segment2.value = ""
        segment3.value = ""
        segment4.value = ""
        segment5.value = ""

        // Starts the member fetch that fills promoOffers, which updatePromoMessage reads later.
        this.loadMember()
    }

    fun getSegment1(): MutableLiveData<String> {
        return this.segment1
    }

    fun getPointsTitle(): MutableLiveData<String> {
        return this.pointsTitle
    }

    fun getSegment2(): MutableLiveData<String> {
        return this.segment2
    }

    fun getPointsSubtitle(): MutableLiveData<String> {
        return this.pointsSubtitle
    }

    fun getSegment3(): MutableLiveData<String> {
        return this.segment3
    }
    fun getPointsButtonText(): MutableLiveData<String> {
        return this.pointsButtonText
    }

    fun getSegment4(): MutableLiveData<String> {
        return this.segment4
    }

    fun getPointsErrorText(): MutableLiveData<String> {
        return this.pointsErrorText
    }

    fun getSegment5(): MutableLiveData<String> {
        return this.segment5
    }

    fun getPointsHint(): MutableLiveData<String> {
        return this.pointsHint
    }

    fun getClaimResult(): LiveData<Resource<BaseResponse>> {
        return this.claimResult
    }

    fun getRetryCount(): MutableLiveData<Int> {
        return this.retryCount
    }

    /**
     * Returns the handler currently stored, which is the no-op default until setSuccessHandler is
     * called.
     */
    fun getSuccessHandler(): (String?, () -> Unit) -> Unit {
        return this.successHandler
    }

    /**
     * Logs the back action and asks the screen to close, unlike onCloseClicked, which goes to the
     * cart.
     */
    fun onBackClicked(){
        analyticsRepository.logEventWithParams("Rewards_Claim_Points_Back")
        navigationEvent.value = Event(RouteEvent.CloseRoute)
    }

    fun getClaimState(): LiveData<Resource.Status> {
        return this.claimState
    }

    // Reports a missing or malformed code through the error handler; returns whether all segments are valid
    private fun validateSegments() : Boolean {

        // matches() needs the whole part to be exactly four characters from A–F and 0–9. "ab12"
        // and "AB1" both fail.
        val pattern = Pattern.compile(segmentPattern)
        val status = pattern.matcher(segment1.value).matches()
                && pattern.matcher(segment2.value).matches()
                && pattern.matcher(segment3.value).matches()
                && pattern.matcher(segment4.value).matches()
                && pattern.matcher(segment5.value).matches()

       // True only when all five parts are empty. It picks the "missing" message over the "wrong"
       // one.
       val retry = segment1.value?.isEmpty() == true
                && segment2.value?.isEmpty() == true
                && segment3.value?.isEmpty() == true
                && segment4.value?.isEmpty() == true
                && segment5.value?.isEmpty() == true

        // Example: all parts "" gives responses_missing_iou. "AB12" with the rest empty gives
        // responses_wrong_iou. All valid parts report nothing.
        when {

            retry -> {
                errorHandler(getTranslationMap()?.get("responses_missing_iou"), {})
            }

            !status -> {
                errorHandler(getTranslationMap()?.get("responses_wrong_iou"), {})
            }
        }

        // Only the pattern result decides whether a claim is sent. The empty check affects only
        // which message is shown.
        return status
    }

    fun onCloseClicked() {
        navigationEvent.value = Event(RouteEvent.CartRoute)
    }

    fun submitClaim(
    ) {

        // The add analytics event is logged only after validation passes, so rejected input is
        // never counted as a submission.
        if (this.validateSegments()) {
            analyticsRepository.logEventWithParams("Rewards_Claim_Points_Add_CTA")
            claimPoints()
        }
    }

    fun setErrorHandler(errorTypeHandler: (String?, () -> Unit) -> Unit) {
        errorHandler = errorTypeHandler
    }

    fun setSuccessHandler(successMessage: (String?, () -> Unit) -> Unit) {
        successHandler = successMessage
    }

    fun getNavigationEvent(): LiveData<Event<RouteEvent>> {
        return this.navigationEvent
    }


    // Builds the promotion message with the number of days left, falling back to the default message
    fun updatePromoMessage(
    ) {
        // Each early exit falls back to Promomessage_default, or "" if that key is missing. Only
        // the first promo group is used.
        if (getPromoOffers().value?.promoGroup == null || getPromoOffers().value?.promoGroup!!.isEmpty()) {
            promoMessage.value = getTranslationMap()?.get("Promomessage_default") ?: ""
            return
        }
        val promo = getPromoOffers().value?.promoGroup?.let { it.firstOrNull() }
        if (promo == null || promo.endDate == null) {
            promoMessage.value = getTranslationMap()?.get("Promomessage_default") ?: ""
            return
        }
        try {
            val now = DateTime.now()
            // Building a Joda DateTime from endDate can throw on a value it does not accept. The
            // catch below turns that into the default message.
            val end = DateTime(promo.endDate)
            if (end.isBefore(now)) {
                promoMessage.value = getTranslationMap()?.get("Promomessage_default") ?: ""
                return
            }
            // daysBetween counts whole days and drops the rest. An end 30 hours away gives 1, and
            // 10 hours away gives 0.
            var period = Days.daysBetween(now, end).days
            if (period < 0) {
                promoMessage.value = getTranslationMap()?.get("Promomessage_default") ?: ""
                return
            }
            // A promo ending later today is shown as 1 day, so it uses the singular wording.
            if (period == 0) {
                period = 1
            }

            // The keys are built from the promo's groupId. For groupId 7 and period 3, the message
            // is "promomessage_7_1_plural 3 promomessage_7_2_plural" with each key's text put in.
            // If either half is missing, the default is used.
            if (period != 1) {
                val partOne = getTranslationMap()?.get("promomessage_" + promo.groupId + "_1_plural")
                val partTwo = getTranslationMap()?.get("promomessage_" + promo.groupId + "_2_plural")

                promoMessage.value = if (partOne != null && partTwo != null) "$partOne $period $partTwo" else {
                getTranslationMap()?.get("Promomessage_default") ?: ""
            }
            } else {
                val partOne = getTranslationMap()?.get("promomessage_" + promo.groupId + "_1_singular")
                val partTwo = getTranslationMap()?.get("promomessage_" + promo.groupId + "_2_singular")
                promoMessage.value = if (partOne != null && partTwo != null) "$partOne $period $partTwo" else {
                getTranslationMap()?.get("Promomessage_default") ?: ""
            }
            }
        } catch (e: Exception) {
            // Any failure while building the message is sent to analytics, and the default text is
            // shown instead.
            analyticsRepository.recordThrowable(e)
            promoMessage.value = getTranslationMap()?.get("Promomessage_default") ?: ""
        }
    }

    fun reloadIfNeeded() {
        // The flag is cleared before basketReset(false) runs, so a second call does not reset
        // again until the flag is set back to true.
        if (needsReload.value == true) {
            needsReload.value = false
            this.basketReset(false)
        }
    }

    fun getReceiptCopy(): String {
        // Joins the two receipt keys with a space. It gives "" when the first key is missing, and
        // the first text plus a trailing space when only the second is missing.
        return getTranslationMap()?.get("page_iou_receipt_copy")?.let { it + " " + (getTranslationMap()?.get("page_iou_receipt_copy_2") ?: "") } ?: ""
    }

    fun getPromoOffers(): LiveData<Member> {
        return promoOffers
    }

    fun getMemberRepository(): MemberRepository {
        return memberRepository
    }

}
