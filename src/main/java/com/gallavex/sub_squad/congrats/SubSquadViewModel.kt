/*
 * Backs the sub squad screen: it loads the user's squad, lets the user leave it after a
 * confirmation dialog, opens the terms link and emits navigation events. Each network call returns
 * a LiveData of Resource, which is attached to a MediatorLiveData after the previous source is
 * detached, so only the newest request feeds the screen. Every emission records its status, sends
 * failures to showError and publishes data on success. The UI must assign confirmDialog before
 * calling showLeaveConfirmation, or leaving never starts.
 */
package com.gallavex.sub_squad.congrats

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import app.connection.mapping.five.UrlResult
import app.connection.mapping.five.UrlsRepository
import app.payment.resource.Resource
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import app.loyalty.model.SubSquad
import app.model2.BaseResponse
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.UserDataViewModel
import com.gallavex.common.date.Event
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.sub_squad.usecase.SubSquadUseCase
import com.gallavex.subway.navigation.links2.WebLinkKey
import com.gallavex.subway.navigation.target.NavTarget
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubSquadViewModel(
    getCountryLanguageUseCase: UserLocaleParamsUseCase, dispatchers: CoroutineDispatchers,
    memberRepository: MemberRepository, isUserLoggedInUseCase: IsUserLoggedInUseCase,
    saveLoginDetails: UserProfileUseCase,
    private val subSquadUseCase: SubSquadUseCase,
    translationsHolder: TranslationsHolder,
    getTranslationsLocalyUseCase: ContentLookupUseCase,
    setupRepository: StoreRepository,
    appConfigUseCase: AppConfigProvider, promotionsUseCase: PromotionsUseCase,
    analyticsRepository: AnalyticsService, recordAnalyticsUseCase: RecordAnalyticsUseCase,
    private val urlsRepository: UrlsRepository,
    userRepository: AppPreferences, orderRepository: CartRepository, locationsRepository: LocationRepository
) : UserDataViewModel(
    dispatchers, memberRepository, saveLoginDetails, translationsHolder,
    getTranslationsLocalyUseCase, getCountryLanguageUseCase, setupRepository, appConfigUseCase,
    analyticsRepository, promotionsUseCase, recordAnalyticsUseCase, userRepository, orderRepository,
    locationsRepository, isUserLoggedInUseCase
) {

    /**
     * Starts false in init; reloadIfNeeded clears it and calls basketReset only while it holds
     * true.
     */
    private val reloadPending = MutableLiveData<Boolean>()
    private val subSquadData = MediatorLiveData<SubSquad?>()
    /**
     * Kept so the next load can detach it; without this, an older request could still overwrite
     * subSquadData.
     */
    private var subSquadSource: LiveData<Resource<SubSquad>> = MutableLiveData()
    /**
     * Both the load and leave observers write here, so it reflects whichever request emitted last.
     */
    private val leaveStatus = MutableLiveData<Resource.Status?>()
    private val messageTitle = MutableLiveData<String?>()
    /**
     * The default does nothing; the UI must replace it and run the callback on confirm. Arguments
     * arrive as positive label, negative label, message, callback.
     */
    var confirmDialog: (String, String, String, () -> Unit) -> Unit = { positiveButton, negativeButton, message, callback -> }
    private val leaveResult = MediatorLiveData<BaseResponse?>()
    /**
     * Holds the current leave request so a repeated leave can detach it before attaching the new
     * one.
     */
    private var leaveResultSource: LiveData<Resource<BaseResponse>> = MutableLiveData()
    private val navigationEvent = MutableLiveData<Event<NavTarget?>?>()


    /**
     * Sets loading on before any request runs, then merges four translation groups into
     * translations so later lookups find their keys.
     */
    init {
        reloadPending.value = false
        loading().value = true
        // If the holder has no translations or lacks a group, that group is skipped and lookups
        // fall back to their literal defaults.
        translationsHolder.translations?.get("subsquad")?.let {
            translations?.putAll(it.toMap())
        }
        translationsHolder.translations?.get("buttons")?.let {
            translations?.putAll(it.toMap())
        }
        translationsHolder.translations?.get("errorresponse_leaveSubSquadGroup")?.let {
            translations?.putAll(it.toMap())
        }
        translationsHolder.translations?.get("responses")?.let {
            translations?.putAll(it.toMap())
        }
    }


    val leaveResultLiveData: LiveData<BaseResponse?>
        get() = leaveResult

    /**
     * Detaches the old source on the main dispatcher, fetches the new LiveData on IO, then
     * observes it back on main, where MediatorLiveData must be changed.
     */
    private fun leaveSquadGroup(): Job {
        return viewModelScope.launch(dispatchers.mainDispatcher) {
            leaveResult.removeSource(leaveResultSource)
            val response = withContext(dispatchers.ioDispatcher) {
                leaveResultSource = subSquadUseCase.leaveSquadGroup(isUserLoggedIn)
                leaveResultSource
            }
            leaveResult.addSource(response) { value: Resource<BaseResponse> ->
                leaveStatus.value = value.status
                // This check has no else, so a NO_CONNECTION value still reaches the checks below,
                // where it matches neither ERROR nor SUCCESS.
                if (value.status == Resource.Status.NO_CONNECTION) {
                    onNoConnection()
                    value.data?.let { leaveResult.value = it }
                }
                if (value.status == Resource.Status.ERROR) {
                    // The server outcome code is used as a translation key; if it has no non-blank
                    // entry, the message falls back to responses_default_error and then to the
                    // literal Error.
                    val errorMessage: String? = translations?.get(value.httpErrorBody?.outcomeCode)
                    if (!errorMessage.isNullOrBlank()) {
                        showError(errorMessage)
                    } else {
                        showError(translations?.get("responses_default_error") ?: "Error")
                    }
                } else if (value.status == Resource.Status.SUCCESS) {
                    leaveResult.value = value.data
                    // A successful leave also emits Refresh, so the screen reloads its content.
                    navigationEvent.value = Event<NavTarget?>(NavTarget.Refresh)
                }

            }
        }
    }

    /**
     * refresh is passed through to the use case; the only caller shown, reloadIfNeeded, uses the
     * default false.
     */
    private fun loadSubSquad(refresh: Boolean = false): Job {
        return viewModelScope.launch(dispatchers.mainDispatcher) {
            val resCarousel = withContext(dispatchers.ioDispatcher) {
                subSquadUseCase.getSubSquad(refresh, isUserLoggedIn)
            }
            // The old source is detached before the field is replaced, because it can no longer be
            // removed once its reference is overwritten.
            subSquadData.removeSource(subSquadSource)
            subSquadSource = resCarousel
            subSquadData.addSource(resCarousel) { value: Resource<SubSquad> ->
                leaveStatus.value = value.status
                if (value.status == Resource.Status.NO_CONNECTION) {
                    onNoConnection()
                    value.data?.let { subSquadData.value = it }
                }
                if (value.status == Resource.Status.ERROR) {
                    val err = value.httpErrorBody
                    if (err != null) {
                        // Text comes from the error body's user message; a body without one shows
                        // the literal, and no body at all shows the error's toString.
                        showError(err.outComeUserMessage ?: "Something happen")
                    } else {
                        showError(value.error.toString())
                    }
                } else if (value.status == Resource.Status.SUCCESS) {
                    subSquadData.value = value.data
                    // The title follows groupName, so success with null data sets the title to
                    // null.
                    messageTitle.value = value.data?.groupName
                }
            }
        }
    }

    /**
     * Returns the mutable type, so callers can also write the title.
     */
    fun getMessageTitle(): MutableLiveData<String?> {
        return messageTitle
    }

    fun getSubSquadDataLiveData(): LiveData<SubSquad?> {
        return subSquadData
    }

    fun getRouteEvents(): LiveData<Event<NavTarget?>?> = navigationEvent

    fun navigateToSubSquadHome() {
        navigationEvent.value = Event(NavTarget.Back)
    }
    fun navigateToSubSquadInvite() {
        navigationEvent.value = Event(NavTarget.Done)
    }

    /**
     * Each label falls back to an English literal when its translation key is missing.
     */
    fun showLeaveConfirmation() {
        val positiveButton: String =
            translations?.get("btn_yes") ?: "Yes"
        val negativeButton: String =
            translations?.get("btn_no") ?: "No"
        val message: String =
            translations?.get("page_subsquad_copy_5") ?: "Are you sure you want to leave the squad?"
        confirmDialog.invoke(
            positiveButton,
            negativeButton,
            message,
            { leaveSquadGroup() })

    }

    /**
     * Fetches the terms URL on IO; on success it emits ToWeb with baseUrl, and on error it
     * resolves the message with the same lookup as a failed leave.
     */
    fun openTermsAndConditions(): Job {
        return viewModelScope.launch(dispatchers.mainDispatcher) {
            when (val result = withContext(dispatchers.ioDispatcher) {urlsRepository.getUrl(WebLinkKey.TERMS.value)
            }) {
                is UrlResult.Success -> {
                        navigationEvent.value = Event(NavTarget.ToWeb(result.baseUrl))
                    }
                    is UrlResult.Error -> {
                        val errorMessage: String? = translations?.get(result.errorCode);
                        if (!errorMessage.isNullOrBlank()) {
                            showError(errorMessage)
                        } else {
                            showError(translations?.get("responses_default_error") ?: "Error")
                        }
                    }
                    else -> {}
            }
        }
    }

    fun navigateToSubSquadDetails() {
        navigationEvent.value = Event(NavTarget.Reset)
    }

    /**
     * Loads the squad on every call, whether or not a reload was pending.
     */
    fun reloadIfNeeded() {
        if (reloadPending.value == true) {
            reloadPending.value = false
            basketReset()
        }
        loadSubSquad()
    }

}
