/*
 * Drives an invite-a-friend screen. On construction it merges the "inviteafriend" translation
 * group into the inherited translations, then picks a card image from a three-item rotation using
 * a stored date and index. loadShareCode fetches the code on the IO dispatcher and publishes it
 * through shareCode, or shows an error message. shareInviteText builds the invite sentence from
 * that code and passes it to shareHandler, which the screen sets before sharing. reloadIfNeeded
 * always reloads the code, resetting the basket first when shouldReload is true.
 */
package com.gallavex.loyalty.sharecode.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import com.gallavex.common.BaseViewModel
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.date.Event
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import app.payment.resource.Resource
import com.gallavex.loyalty.DrawableIds
import com.gallavex.loyalty.sharecode.ShareCodeFetcher
import com.gallavex.loyalty.sharecode.ShareDataReader
import com.gallavex.loyalty.sharecode.ShareDataWriter
import com.gallavex.loyalty.sharecode.model.ShareCode
import com.gallavex.subway.navigation.routes.RouteEvent
import org.joda.time.DateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareCodeViewModel(
    memberRepository: MemberRepository,
    isUserLoggedInUseCase     : IsUserLoggedInUseCase,
    saveLoginDetails: UserProfileUseCase,
    private val shareCodeRepository: ShareCodeFetcher,
    translationsHolder: TranslationsHolder,
    dispatchers: CoroutineDispatchers,
    getTranslationsLocalyUseCase: ContentLookupUseCase,
    getCountryLanguageUseCase: UserLocaleParamsUseCase,
    private val getLastSeenUseCase: ShareDataReader,
    private val saveLastSeenUseCase: ShareDataWriter,
    unreadCountUseCase: UnreadCountUseCase,
    setupRepository: StoreRepository,
    appConfigUseCase: AppConfigProvider,
    private val analyticsRepository: AnalyticsService,
    recordAnalyticsUseCase: RecordAnalyticsUseCase,
    promotionsUseCase: PromotionsUseCase,
    userRepository            : AppPreferences,
    orderRepository: CartRepository,
    locationsRepository: LocationRepository,
) :  BaseViewModel(dispatchers, memberRepository, saveLoginDetails,translationsHolder, getTranslationsLocalyUseCase, getCountryLanguageUseCase,unreadCountUseCase,setupRepository,appConfigUseCase,analyticsRepository,recordAnalyticsUseCase,promotionsUseCase, userRepository, orderRepository,locationsRepository,isUserLoggedInUseCase ) {

    /**
     * Set to false in init; reloadIfNeeded clears it again after acting on it.
     */
    private val shouldReload = MutableLiveData<Boolean>()

    /**
     * Defaults to a no-op, so shareInviteText does nothing visible until the screen assigns a
     * handler.
     */
    var shareHandler: ((String) -> Unit) = {}

    private val _shareCode = MediatorLiveData<ShareCode?>()
    private val _navigationState = MutableLiveData<Event<RouteEvent>>()
    /**
     * The stored "index" points into this list, so its order defines the rotation.
     */
    private val cardImageIds = listOf(DrawableIds.shareCardImage1, DrawableIds.shareCardImage2, DrawableIds.shareCardImage3)

    val currentCardImage = MutableLiveData<Int>()

    init {
        shouldReload.value = false
        loading().value = true

        // If the holder has no "inviteafriend" group, or translations is null, nothing is merged.
        val output = translationsHolder.getTranslations()?.get("inviteafriend")?.toMutableMap()
        output?.let{ translations?.putAll(output) }

        // The stored map holds "date" as a DateTime string and "index" as a decimal string.
        val lastSeen = getLastSeenUseCase.getShareData()

        // The card image moves on to the next one at most once every 12 hours
        if (lastSeen.isNullOrEmpty()) {
            // On the first visit the rotation starts at the first image, and that moment is saved
            // as the start of its window.
            currentCardImage.value = cardImageIds[0]
            saveLastSeenUseCase.saveShareData(mapOf("date" to DateTime().toString(), "index" to "0"))
        } else {
            val date = DateTime(lastSeen["date"])
            val index = lastSeen["index"]?.toInt() ?: 0

            // The window ends 12 hours after the stored date. For example, if the date is 08:00
            // with index 2, then after 20:00 the index advances and a fresh date is saved.
            val previousPlusTwoMonths = date.plusHours(12)
            if (previousPlusTwoMonths.isBeforeNow()) {
                // This wraps past the end of the list: with three ids, index 2 gives 3 > 2, so
                // nextIndex is 0.
                val nextIndex = if (index + 1 > cardImageIds.size - 1) 0 else index + 1
                currentCardImage.value = cardImageIds[nextIndex]
                saveLastSeenUseCase.saveShareData(
                        mapOf("date" to DateTime().toString(), "index" to nextIndex.toString())
                )
            } else {
                // Nothing is saved here, so the 12-hour window keeps counting from the last
                // switch.
                currentCardImage.value = cardImageIds[index]
            }

        }
    }

    val routeEvents: LiveData<Event<RouteEvent>>
        get() = _navigationState

    val shareCode: LiveData<ShareCode?>
        get() = _shareCode

    fun resetNavigationState() {
        _navigationState.value = Event(RouteEvent.CloseRoute)
    }

    /**
     * The Job is returned so a caller can cancel or join the load.
     */
    fun loadShareCode(): Job = viewModelScope.launch(dispatchers.mainDispatcher) {
        var result: Resource<ShareCode>

        // Only the fetch runs on the IO dispatcher; the LiveData writes below run back on the main
        // dispatcher.
        withContext(dispatchers.ioDispatcher) {
            result = shareCodeRepository.fetchShareCode()
        }

        try {
            // When offline, any data the result still carries is published. The status is not
            // SUCCESS, so the later branch does not overwrite it.
            if (result.status == Resource.Status.NO_CONNECTION) {
                onNoConnection()
                result.data?.let { _shareCode.value = it }
            }
            if (result.status == Resource.Status.ERROR) {
                // The message is the translation for the outcome code if that translation is
                // non-blank, otherwise the default error translation, otherwise "Error". An
                // unknown code yields "", which is blank and falls through to the default.
                showError((translations?.get(result.httpErrorBody?.outcomeCode) ?: "").takeIf { it.isNotBlank() } ?: translations?.get("responses_default_error") ?: "Error")
            } else {
                if (result.status == Resource.Status.SUCCESS) {
                    _shareCode.value = result.data
                }
            }

        } catch (e: Exception) {
            // Failures while handling the result are recorded and not rethrown.
            analyticsRepository.recordThrowable(e)
        }
    }

    fun showDefaultState() {
        _navigationState.value = Event(RouteEvent.CartRoute)
    }

    fun shareInviteText() {
        analyticsRepository.logEventWithParams("Invite_Friend_Share_Button")
        // Before a code has loaded, "No code" is placed between the two translated parts.
        shareHandler.invoke("${translations?.get("page_invite_share_copy_1")} ${shareCode.value?.code ?: "No code"} ${translations?.get("page_invite_share_copy_2")}")
    }


    fun reloadIfNeeded() {
        if (shouldReload.value == true) {
            shouldReload.value = false
            basketReset()
        }
        // This runs whether or not the basket was reset.
        loadShareCode()
    }
}
