/*
 * Backs the "What Can I Get" rewards screen. At construction it merges several translation
 * sections into the inherited translations map and reads four tier flags from it. It then loads
 * the member on the IO dispatcher and publishes it through memberLiveData. updatePromoMessage
 * reads that published member, so it only yields a promotion-based message once the member has
 * arrived. QR expand/collapse, navigation and reload requests are handled by toggleQr, the
 * navigate methods and reloadIfNeeded, which notify the screen through callback properties and
 * LiveData.
 */
package com.gallavex.loyalty.whatcanget

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.loyalty.Member
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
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
import com.gallavex.subway.navigation.routes.RouteEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Days

/**
 * @class WhatCanIGetViewModel
 * UI state and logic for the "What Can I Get" screen.
 *
 * User-facing strings ([promoMessage]) are resolved from translations,
 * and the tier visibility flags are read from translations as well.
 */
class WhatCanIGetViewModel(
    dispatchers: CoroutineDispatchers,
    getCountryLanguageUseCase: UserLocaleParamsUseCase,
    val memberRepository: MemberRepository,
    isUserLoggedInUseCase: IsUserLoggedInUseCase,
    saveLoginDetails: UserProfileUseCase,
    translationsHolder: TranslationsHolder,
    getTranslationsLocalyUseCase: ContentLookupUseCase,
    private val fireFiveStarsTriggerUseCase: LoyaltyBalanceUseCase,
    setupRepository: StoreRepository,
    appConfigUseCase: AppConfigProvider,
    promotionsUseCase: PromotionsUseCase,
    private val analyticsRepository: AnalyticsService,
    recordAnalyticsUseCase: RecordAnalyticsUseCase,
    userRepository: AppPreferences,
    orderRepository: CartRepository,
    locationsRepository: LocationRepository,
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
    isUserLoggedInUseCase,
) {
    /**
     * Starts false in init; reloadIfNeeded consumes it by clearing it before calling
     * checkAuthorized.
     */
    private val needsReload = MutableLiveData<Boolean>()
    val stamps = MutableLiveData<Int>()
    var onLoggedInChanged: (Boolean) -> Unit = {}

    // Tier visibility flags, read from the translations.
    val tier1Visible = MutableLiveData<Boolean>()
    val tier2Visible = MutableLiveData<Boolean>()
    val tier3Visible = MutableLiveData<Boolean>()
    val tier4Visible = MutableLiveData<Boolean>()
    var onOpenQr: () -> Unit = {}
    var onCloseQr: () -> Unit = {}
    val promoMessage = MutableLiveData<String>()
    var onQrOpened: () -> Unit = {}

    // Navigation events
    private val _navigationEvents = MutableLiveData<Event<RouteEvent>>()
    val routeEvents: LiveData<Event<RouteEvent>> get() = _navigationEvents

    // QR expand/collapse state
    val isQrOpen = MutableLiveData<Boolean>()

    // Bitmap of the QR code
    val qrBitmap = MutableLiveData<Bitmap>()

    /**
     * Filled only by getMember and exposed read-only as memberLiveData, so the screen cannot push
     * member values back in.
     */
    private val memberData = MediatorLiveData<Member>()
    val memberLiveData: LiveData<Member> get() = memberData

    // ── Init ─────────────────────────────────────────────────────────────────

    init {
        needsReload.value = false
        loading().value = true
        // toggleQr negates this value, so it has to hold a Boolean before the first toggle; closed
        // is the starting state.
        isQrOpen.postValue(false)

        // Merge the screen-specific translation sections into the local translations
        translationsHolder.getAllTranslations()?.get("ratemyapp")?.let { translations?.putAll(it) }
        translationsHolder.getAllTranslations()?.get("qrsection")?.let { translations?.putAll(it) }
        translationsHolder.getAllTranslations()?.get("rewardspage")?.let { translations?.putAll(it) }
        translationsHolder.getAllTranslations()?.get("wherecanigetmypoints")?.let { translations?.putAll(it) }

        // Load the tiers translations map so we can access specific tier translations later
        translationsHolder.getAllTranslations()?.get("tierproducts")?.let { translations?.putAll(it) }

        // Read the tier visibility flags from the translations
        tier1Visible.value = translations?.get("what_tiervisible_1")?.lowercase()?.toBoolean()
        tier2Visible.value = translations?.get("what_tiervisible_2")?.lowercase()?.toBoolean()
        tier3Visible.value = translations?.get("what_tiervisible_3")?.lowercase()?.toBoolean()
        tier4Visible.value = translations?.get("what_tiervisible_4")?.lowercase()?.toBoolean()

        // Merged after the tier flags are read, so keys from this section cannot affect those
        // flags.
        translationsHolder.getAllTranslations()?.get("rewardshomepage_doublepoints_message")
            ?.let { translations?.putAll(it) }

        // Launched last, after all translation sections are merged, so the member load does not
        // hold up the synchronous setup above.
        getMember()
    }

    private fun getMember(): Job = viewModelScope.launch(dispatchers.ioDispatcher) {
        val member = memberRepository.getMember(false)
        // postValue is used because this runs on the IO dispatcher; a null member.data is posted
        // as is.
        memberData.postValue(member.data)
    }

    // ── Promo message ─────────────────────────────────────────────────────────

    /**
     * Resolves the promo message from translations and the member's first promotion.
     *
     * Pattern produced by two-part keys in the translations:
     *   prefix + " " + daysLeft + " " + suffix
     */
    fun updatePromoMessage() {
        val defaultMsg = translations?.get("Promomessage_default") ?: ""
        // Only the first promotion group is considered; no member or no groups falls through to
        // the default message.
        val promoGroup = memberLiveData.value?.promoGroup?.firstOrNull()

        val endDateRaw = promoGroup?.endDate
        if (endDateRaw == null) {
            promoMessage.value = defaultMsg
            return
        }

        try {
            val today = DateTime.now()
            val promoEnd = DateTime(endDateRaw)

            if (promoEnd.isBefore(today)) {
                promoMessage.value = defaultMsg
                return
            }

            // daysBetween counts whole days and drops the remainder: an end 36 hours away gives 1,
            // and one 10 hours away gives 0.
            val daysLeft = Days.daysBetween(today, promoEnd).days

            // Guard: promotion has already expired according to days-left arithmetic
            if (daysLeft < 0) {
                promoMessage.value = defaultMsg
                return
            }

            // Zero remaining days is shown as 1, so a promotion ending later today reads as one
            // day left and uses the singular keys.
            val safeDays = if (daysLeft == 0) 1 else daysLeft
            val suffixKey = if (safeDays == 1) "singular" else "plural"
            // Keys combine group id, part and plurality; group 7 with 3 days left looks up
            // promomessage_7_1_plural and promomessage_7_2_plural.
            val prefix = translations?.get("promomessage_${promoGroup?.groupId}_1_$suffixKey")
            val suffix = translations?.get("promomessage_${promoGroup?.groupId}_2_$suffixKey")

            // Both parts must exist; with 3 days the result is prefix, a space, 3, a space and
            // suffix, otherwise the default message.
            promoMessage.value = if (prefix != null && suffix != null) "$prefix $safeDays $suffix"
            else translations?.get("Promomessage_default") ?: ""
        } catch (e: Exception) {
            // Joda's DateTime constructor throws for an end date it cannot parse; the error is
            // recorded and the default message is shown.
            analytics.recordThrowable(e)
            promoMessage.value = defaultMsg
        }
    }

    // ── Navigation ────────────────────────────────────────────────────────────

    fun navigateToRewards() {
        // The analytics event is logged before the close route is emitted.
        analyticsRepository.logEventWithParams("Rewards_What_Can_I_Get_Back")
        _navigationEvents.value = Event(RouteEvent.CloseRoute)
    }

    fun navigateToCart() {
        _navigationEvents.value = Event(RouteEvent.CartRoute)
    }

    // ── Five Stars helpers ────────────────────────────────────────────────────

    fun hasFiveStarsTrigger(): Boolean {
        // A null balance counts as 0, so the trigger holds only when the balance is 5 or more.
        val balance = fireFiveStarsTriggerUseCase.getLoyaltyBalance() ?: 0
        return balance >= 5
    }

    // ── QR toggle ─────────────────────────────────────────────────────────────

    fun toggleQr() {
        val newState = !isQrOpen.value!!
        // Opening logs an analytics event and runs onOpenQr then onQrOpened; closing runs only
        // onCloseQr.
        if (newState) {
            analyticsRepository.logEventWithParams("What_Can_I_Get_Open_Full_QR")
            onOpenQr()
            onQrOpened()
        } else {
            onCloseQr()
        }
        // postValue updates isQrOpen later on the main thread, so the callbacks above run before
        // observers see the new state.
        isQrOpen.postValue(newState)
        // The new open state, not a login state, is what gets passed to onLoggedInChanged.
        onLoggedInChanged(newState)
    }

    fun reloadIfNeeded() {
        // Does nothing unless a reload was flagged; clearing the flag first keeps a repeated call
        // from re-running checkAuthorized.
        if (needsReload.value == true) {
            needsReload.value = false
            checkAuthorized(false)
        }
    }
}
