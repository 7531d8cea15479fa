/*
 * ViewModel for a sub-squad screen that lets the user leave their squad group after a
 * confirmation, open the terms page and move to other screens. Leaving goes through
 * confirmationDialog, which the view must set, then leaveSquadGroup: it fetches a LiveData on the
 * IO dispatcher and attaches it to resultMediator, whose observer turns each status into published
 * data, an error message or a navigation event. Text comes from the translations inherited from
 * UserDataViewModel, merged in init. A NO_CONNECTION result sets isLoading, and a later
 * reloadIfNeeded call turns that into one basket reset.
 */
package com.gallavex.sub_squad.orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model2.BaseResponse
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import app.connection.mapping.five.UrlResult
import app.connection.mapping.five.UrlsRepository
import app.payment.resource.Resource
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubSquad7ViewModel(
    getCountryLanguageUseCase: UserLocaleParamsUseCase,
    memberRepository: MemberRepository,
    private val subSquadUseCase: SubSquadUseCase,
    dispatchers: CoroutineDispatchers,
    isUserLoggedInUseCase: IsUserLoggedInUseCase,
    saveLoginDetails: UserProfileUseCase,
    translationsHolder: TranslationsHolder,
    getTranslationsLocalyUseCase: ContentLookupUseCase,
    setupRepository: StoreRepository,
    appConfigUseCase: AppConfigProvider,
    promotionsUseCase: PromotionsUseCase,
    analyticsRepository: AnalyticsService,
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

    /**
     * The view assigns this with its dialog; the arguments are the yes label, the no label, the
     * message and the action to run on confirmation. The default ignores every call, so leaving
     * does nothing until the view sets it.
     */
    var confirmationDialog: (String, String, String, () ->Unit) -> Unit = {_,_,_, _ -> }

    /**
     * Becomes true only after a leave request reports NO_CONNECTION; reloadIfNeeded reads and
     * clears it.
     */
    private val isLoading = MutableLiveData<Boolean?>()

    private val resultMediator = MediatorLiveData<BaseResponse?>()

    val squadGroupResult: LiveData<BaseResponse?>
        get() = resultMediator

    /**
     * Holds the current request's LiveData so the next request can detach it from the mediator
     * before replacing it.
     */
    private var squadGroupSource: LiveData<Resource<BaseResponse>> = MutableLiveData()

    private val leaveStatus = MutableLiveData<Resource.Status>()

    private val navigationEvent = MutableLiveData<Event<NavTarget>>()
    val routeEvents: LiveData<Event<NavTarget>> get() = navigationEvent

    /**
     * putAll overwrites existing keys, so a key present in two sections keeps the value from the
     * later section; a missing section is skipped.
     */
    init {

        // Merge the translation sections used by this screen into the local translations
        translationsHolder.translations?.get("congratulationspage")?.let {
            translations?.putAll(it.toMap())
        }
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

        // Starting false means reloadIfNeeded does nothing until a no-connection result.
        isLoading.value = false
        loading().value = true
    }

    fun navigateToHome() {
        navigationEvent.value = Event(NavTarget.Back)
    }

    fun showLeaveSquadConfirmation() {
        val yes = translations?.get("btn_yes") ?: "Yes"
        val no = translations?.get("btn_no") ?: "No"
        val msg = translations?.get("page_subsquad_copy_5") ?: "Are you sure you want to leave the squad?"
        // leaveSquadGroup runs only if the view invokes this callback.
        confirmationDialog(yes, no, msg) {
            leaveSquadGroup()
        }
    }

    fun navigateToStoreLocator() {
        navigationEvent.value = Event(NavTarget.Done)
    }

    fun navigateToMenu() {
        navigationEvent.value = Event(NavTarget.Reset)
    }

    private fun leaveSquadGroup() = viewModelScope.launch(dispatchers.mainDispatcher){
        // Detaching the old source first stops an earlier request's late emissions from still
        // driving this observer and overwriting the new result.
        resultMediator.removeSource(squadGroupSource)
        // Only the use case call runs on IO; the mediator and LiveData writes below happen back on
        // the main dispatcher.
        squadGroupSource = withContext(dispatchers.ioDispatcher) {
            subSquadUseCase.leaveSquadGroup(isUserLoggedIn)
        }
        resultMediator.addSource(squadGroupSource) { server ->
            leaveStatus.value = server.status

            when (server.status) {
                Resource.Status.NO_CONNECTION -> {
                    // Marks the screen as stale for reloadIfNeeded; any data that came with the
                    // status is still published.
                    isLoading.value = true
                    onNoConnection()
                    server.data?.let {
                        resultMediator.value = it
                    }
                }

                Resource.Status.ERROR -> {
                    // The error body's outcomeCode serves as a translation key. If the body or
                    // code is null, or the translation is missing or blank,
                    // responses_default_error is shown instead, and the literal "Error" if that
                    // key is missing too.
                    val message = server.httpErrorBody?.outcomeCode?.let { translations?.get(it) }
                    if (!message.isNullOrBlank()) {
                        showError(message)
                    } else {
                        val default = translations?.get("responses_default_error") ?: "Error"
                        showError(default)
                    }
                }

                Resource.Status.SUCCESS -> {
                    // A success both publishes the response and asks the view to refresh.
                    resultMediator.value = server.data
                    navigationEvent.value = Event(NavTarget.Refresh)
                }

                else -> {}
            }
        }

    }

    fun openTermsAndConditions() = viewModelScope.launch(dispatchers.mainDispatcher) {
        val result = withContext(dispatchers.ioDispatcher) {
            // The URL is looked up by the terms key off the main thread.
            urlsRepository.getUrl(WebLinkKey.TERMS.value)
        }
        when(result) {
            is UrlResult.Success -> {
                navigationEvent.value = Event(NavTarget.ToWeb(result.baseUrl))
            }
            is UrlResult.Error -> {
                // The error code is used directly as a translation key, with the same fallback
                // chain as leave errors.
                val message = translations?.get(result.errorCode)
                if (!message.isNullOrBlank()) {
                    showError(message)
                } else {
                    val default = translations?.get("responses_default_error") ?: "Error"
                    showError(default)
                }
            }
            else -> {}
        }
    }

    fun reloadIfNeeded() {
        // Clearing the flag before basketReset means repeated calls reset the basket once per
        // no-connection result, not once per call.
        if (isLoading.value == true) {
            isLoading.value = false
            basketReset()
        }
    }

}
