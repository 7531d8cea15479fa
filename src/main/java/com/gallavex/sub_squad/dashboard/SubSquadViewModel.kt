/*
 * Backs a sub-squad screen: it loads the user's squad, re-sends its name as an update when the
 * expand switch is toggled, opens the terms page and shares the squad code. Loads and updates both
 * fetch a Resource LiveData on the IO dispatcher and attach it to a MediatorLiveData on the main
 * dispatcher. Each emission drives the shared load status, error messages and the squad name.
 * Errors are shown through translations merged in at construction, so those keys must be present
 * before any result arrives. Navigation goes out as one-shot Event values, and sharing goes
 * through a callback the view registers.
 */
package com.gallavex.sub_squad.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.loyalty.model.SubSquad
import app.payment.resource.Resource
import app.connection.mapping.five.UrlResult
import app.connection.mapping.five.UrlsRepository
import app.connection.mapping.four.MemberRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.CartRepository
import app.repository.StoreRepository
import app.repository.AppPreferences
import com.gallavex.repository.account.IsUserLoggedInUseCase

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

/**
 * Only the squad use case, analytics service and URL repository are kept as fields; every other
 * dependency is passed straight to UserDataViewModel.
 */
class SubSquadViewModel(
    getCountryLanguageUseCase: UserLocaleParamsUseCase,
    dispatchers: CoroutineDispatchers,
    private val subSquadUseCase: SubSquadUseCase,
    isUserLoggedInUseCase: IsUserLoggedInUseCase,
    saveLoginDetails: UserProfileUseCase,
    memberRepository: MemberRepository,
    translationsHolder: TranslationsHolder,
    getTranslationsLocalyUseCase: ContentLookupUseCase,
    setupRepository: StoreRepository,
    appConfigUseCase: AppConfigProvider,
    promotionsUseCase: PromotionsUseCase,
    private val analyticsRepository: AnalyticsService,
    recordAnalyticsUseCase: RecordAnalyticsUseCase,
    private val urlsRepository: UrlsRepository,
    userRepository: AppPreferences,
    orderRepository: CartRepository,
    locationsRepository: LocationRepository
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
    // --- Source / state LiveData -------------------------------------------
    val squadName = MutableLiveData<String>()

    /**
     * When true, reloadIfNeeded clears it and calls basketReset before loading; init starts it at
     * false.
     */
    private val reloadRequired = MutableLiveData<Boolean>()

    private val _isExpanded = MutableLiveData(false) // Switch state

    /**
     * Runs before the properties declared below it are initialized, so it may only touch fields
     * above it or inherited ones.
     */
    init {
        reloadRequired.value = false
        loading().value = true
        // Merges the "subsquad" group into the inherited translations; a missing holder map or
        // group merges nothing.
        translationsHolder.translations?.get("subsquad")?.let {
            translations?.putAll(it.toMap())
        }
        // Merged second, so for a key present in both groups this group's text wins.
        translationsHolder.translations?.get("errorresponse_updateSubSquadGroup")?.let {
            translations?.putAll(it.toMap())
        }
    }

    /**
     * Replaced source per load; the old source is detached first so a previous request cannot keep
     * writing into squadResult.
     */
    private val squadResult = MediatorLiveData<SubSquad>()
    val getSquadResult: LiveData<SubSquad> = squadResult
    private var squadSource: LiveData<Resource<SubSquad>> = MutableLiveData()

    private val updateResult = MediatorLiveData<SubSquad>()
    val getUpdateResult: LiveData<SubSquad> = updateResult
    private var updateSource: LiveData<Resource<SubSquad>> = MutableLiveData()


    /**
     * Shared by load and update, so it always shows the status of whichever request emitted last.
     */
    private val _loadState = MutableLiveData<Resource.Status>()
    /**
     * Keeps the JVM getter name getLoadState instead of the doubled name Kotlin would derive from
     * this property name.
     */
    @get:JvmName("getLoadState")
    val getLoadState: LiveData<Resource.Status> = _loadState

    /**
     * The use case is called on the IO dispatcher; all LiveData wiring stays on the main
     * dispatcher because setValue must run there.
     */
    private fun loadSubSquad(useCache: Boolean = true) = viewModelScope.launch(dispatchers.mainDispatcher) {
        // On the first call the source was never added, and removing it then does nothing.
        squadResult.removeSource(squadSource)
        squadSource = withContext(dispatchers.ioDispatcher) {
            subSquadUseCase.getSubSquad(useCache, isNetworkAvailable)
        }
        // The mediator only observes the source while it has active observers, so emissions are
        // handled while the screen observes it.
        squadResult.addSource(squadSource) { res ->
            // Publish the current load status


            _loadState.value = res.status
            // Handle no internet
            if (res.status == Resource.Status.NO_CONNECTION) {
                onNoConnection()
                // Cached data, if the resource carries any, is still published so the screen can
                // show it offline.
                res.data?.let { squadResult.setValue(it) }
            }

            // Handle errors / success
            if (res.status == Resource.Status.ERROR) {
                // The server's outcome code is used as a translation key, so code "X" with a
                // non-blank translation shows that text. A null, missing or blank entry falls back
                // to responses_default_error, then to the literal "Error".
                val errorKey = (translations?.get(res.httpErrorBody?.outcomeCode))
                if (!errorKey.isNullOrBlank()) {
                    showError(errorKey)
                } else {
                    showError(translations?.get("responses_default_error") ?: "Error")
                }
            } else if (res.status == Resource.Status.SUCCESS) {
               // Copying the group name here is what later lets updateSquad run.
               squadResult.value = res.data
                squadName.value =  res.data?.groupName
            }
        }
    }

    private fun updateSquad() = viewModelScope.launch(dispatchers.mainDispatcher) {

            // Requires squadName to hold a value, normally the groupName copied in on a successful
            // load; with no name yet, the update is skipped.
            val name = squadName.value ?: return@launch
            // Detaches the previous update source, so only the newest request feeds updateResult.
            updateResult.removeSource(updateSource)
            updateSource = withContext(dispatchers.ioDispatcher) {
            subSquadUseCase.updateSubSquad(name, true, isNetworkAvailable)
        }
        // Same status, error and cache handling as the load; success also refreshes squadName from
        // the returned group.
        updateResult.addSource(updateSource) { res ->
            // Publish the current load status


            _loadState.value = res.status
            // Handle no internet
            if (res.status == Resource.Status.NO_CONNECTION) {
                onNoConnection()
                res.data?.let { updateResult.setValue(it) }
            }

            // Handle errors / success
            if (res.status == Resource.Status.ERROR) {
                val errorKey = (translations?.get(res.httpErrorBody?.outcomeCode))
                if (!errorKey.isNullOrBlank()) {
                    showError(errorKey)
                } else {
                    showError(translations?.get("responses_default_error") ?: "Error")
                }
            } else if (res.status == Resource.Status.SUCCESS) {
                updateResult.value = res.data
                squadName.value =  res.data?.groupName
            }
        }
    }


    /**
     * Exposes the same MutableLiveData as _isExpanded, so writes from a bound view change the
     * switch state directly.
     */
    val isExpandedState: MutableLiveData<Boolean> = _isExpanded

    private val _navigationEvent = MutableLiveData<Event<NavTarget>>()
    val routeEvents: LiveData<Event<NavTarget>> = _navigationEvent

    /**
     * Each emitter wraps a fixed target in a new Event, so observers can take it once even if the
     * value is observed again.
     */
    fun emitFirstNavigation() {
        _navigationEvent.value = Event(NavTarget.Reset)
    }

    fun emitSecondNavigation() {
        _navigationEvent.value = Event(NavTarget.Done)
    }
    fun emitThirdNavigation() {
        _navigationEvent.value = Event(NavTarget.Cancel)
    }
    fun emitFourthNavigation() {
        _navigationEvent.value = Event(NavTarget.Restart)
    }



    fun toggleExpanded() {
        // A null state counts as true and becomes false; false becomes true.
        _isExpanded.postValue(!(_isExpanded.value ?: true))
        if (_isExpanded.value == true ) {
            updateSquad()
        }
    }

    /**
     * Returns the Job so a caller can wait for or cancel the lookup.
     */
    fun openTermsAndConditions(): Job {
        return viewModelScope.launch(dispatchers.mainDispatcher) {
            val result = withContext(dispatchers.ioDispatcher) {
                urlsRepository.getUrl(WebLinkKey.TERMS.value)
            }

            when (result) {
                is UrlResult.Success -> {
                    // Only a successful lookup navigates; the target is built from the result's
                    // baseUrl.
                    _navigationEvent.value = Event(NavTarget.ToWeb(result.baseUrl))
                }
                is UrlResult.Error -> {
                    // Uses the same fallback as the load errors: translated error code, then
                    // responses_default_error, then "Error".
                    val errorKey = translations?.get(result.errorCode)
                    if (!errorKey.isNullOrBlank()) {
                        showError(errorKey)
                    } else {
                        showError(translations?.get("responses_default_error") ?: "Error")
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Starts as a no-op, so sharing before a callback is set only logs the analytics event.
     */
    private var shareCallback: (String) -> Unit = {}

    fun setShareCallback(callback: (String) -> Unit) {
        shareCallback = callback
    }

    fun shareSquadCode() {
        analyticsRepository.logEventWithParams("Rewards_Subsquad_Create_Share")
        // Reads the last squad published to squadResult; before any load has published one, the
        // text "No code" is used.
        val code = getSquadResult.value?.groupUrn ?: "No code"
        // The message is copy_1, a space, the code, a space, then copy_2.
        shareCallback(translations?.get("page_subsquad_share_copy_1") + " " +code+ " " + translations?.get("page_subsquad_share_copy_2"))
    }

    // Lifecycle -----------------------------------------------------------

    fun reloadIfNeeded() {
        if (reloadRequired.value == true) {
            reloadRequired.value = false
            basketReset()
        }
        // Runs on every call, with the default that allows cached data, whether or not the reload
        // flag was set.
        loadSubSquad()
    }

    fun onViewReady() {}
}
