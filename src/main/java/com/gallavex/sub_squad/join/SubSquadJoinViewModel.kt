/*
 * Drives a screen where the user types a six-character squad code and joins that group. The code
 * in urn is checked for length, then joinToGroupRequest gets a LiveData from the use case and
 * attaches it to a mediator. The mediator turns each emitted status into error messages, a join
 * result and navigation events. Other actions emit NavTarget events on navigationEvent, and the
 * terms link is looked up before its web target is emitted. Translation groups are merged at
 * construction so that later error lookups can find their keys.
 */
package com.gallavex.sub_squad.join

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
import app.payment.resource.Resource
import app.connection.mapping.five.UrlResult
import app.connection.mapping.five.UrlsRepository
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

/**
 * Exact length a code must have. Both 5 and 7 characters are rejected.
 */
private const val URN_LENGTH = 6

class SubSquadJoinViewModel(
    getCountryLanguageUseCase: UserLocaleParamsUseCase,
    dispatchers: CoroutineDispatchers,
    memberRepository: MemberRepository,
    isUserLoggedInUseCase: IsUserLoggedInUseCase,
    saveLoginDetails: UserProfileUseCase,
    private val subSquadUseCase: SubSquadUseCase,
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

    private val reloadPending = MutableLiveData<Boolean>()
    private val joinResult: MediatorLiveData<Unit> = MediatorLiveData()
    val joinResultLiveData: LiveData<Unit> get() = joinResult
    /**
     * Holds the source now attached to joinResult, so the next request can detach it before
     * replacing it.
     */
    private var joinSource: LiveData<Resource<Unit>> = MutableLiveData()
    /**
     * Starts empty, with length 0, so validation fails until six characters are entered. The
     * setter is private, so callers can change the value but cannot swap the LiveData.
     */
    var urn = MutableLiveData<String>("")
        private set
    val joinStatusLiveData: LiveData<Resource.Status> get() = joinStatus
    private val joinStatus = MutableLiveData<Resource.Status>()
    fun reset() {}
    private val navigationEvent = MutableLiveData<Event<NavTarget>>()
    val navigationEventLiveData: LiveData<Event<NavTarget>> get() = navigationEvent

    init {

        reloadPending.value = false

        loading().value = true
        // Each group's entries are copied into the shared translations map. A key found in more
        // than one group ends with the value from the last group merged, "responses". If either
        // map is null, nothing is merged.
        translationsHolder.translations?.get("subsquad")
            ?.toMutableMap()?.let {
                translations?.putAll(it)
            }
        translationsHolder.translations?.get("errorresponse_joinSubSquadGroup")
            ?.toMutableMap()?.let {
                translations?.putAll(it)
            }

        translationsHolder.translations?.get("responses")
            ?.toMutableMap()?.let {
                translations?.putAll(it)
            }
    }


    fun openJoinSquadPrompt() {
        navigationEvent.value = Event(NavTarget.Back)
    }

    fun validateAndJoinGroup() {
        // A null value fails this check too, because null never equals 6.
        if (urn.value?.length == URN_LENGTH) {
            joinToGroupRequest()
        } else {

            // Tries the specific message first, then the default error, then the literal text.
            val validationMessage =
                translations?.get("responses_wrong_squadcode") ?: translations?.get("responses_default_error") ?: "Urn is too short"

            showError(validationMessage)

        }
    }

    fun joinToGroupRequest()  = viewModelScope.launch (dispatchers.mainDispatcher) {
            analyticsRepository.logEventWithParams("Rewards_Squad_Join_Join_Squad")
            // Detaching first stops an earlier request's emissions from still driving errors and
            // navigation. Without it, both sources would feed the mediator.
            joinResult.removeSource(joinSource)
            withContext(dispatchers.ioDispatcher) {

                // Only the use-case call and the assignment run on the IO dispatcher. Observation
                // is attached afterwards, back on the main dispatcher.
                joinSource = subSquadUseCase.joinSquadGroup(true, urn.value!!, isUserLoggedIn)
            }

            joinResult.addSource(joinSource) {
                joinStatus.value = it.status

                // A missing connection triggers the shared handler, and any data that came with it
                // is still published.
                if (it.status == Resource.Status.NO_CONNECTION) {
                    onNoConnection()
                    if(it.data != null) {
                        joinResult.value = it.data
                    }
                }
                if (it.status == Resource.Status.ERROR) {
                    // The outcome code from the error body is used as a translation key. A missing
                    // or blank message falls back to the default error.
                    val errorCodeMessage = translations?.get(it.httpErrorBody?.outcomeCode)

                    if (!errorCodeMessage.isNullOrBlank())
                        showError(errorCodeMessage)
                    else showError(translations?.get("responses_default_error") ?: "Error")

                } else if (it.status == Resource.Status.SUCCESS) {
                    // Success publishes the data and then emits Finish, so observers of the join
                    // result are updated before the screen closes.
                    joinResult.value = it.data
                    navigationEvent.value = Event(NavTarget.Finish)
                }

            }
        }

    fun navigateToJoinHelp() {
        navigationEvent.value = Event(NavTarget.Done)

    }

    fun openTermsAndConditions()  = viewModelScope.launch(dispatchers.mainDispatcher) {
        // The second parameter of getUrl keeps its default value
        val url = withContext(dispatchers.ioDispatcher) {
            urlsRepository.getUrl(WebLinkKey.TERMS.value)
        }
        // UrlResult variants other than Success and Error are ignored.
        when (url) {
            is UrlResult.Success -> navigationEvent.value =
                Event(NavTarget.ToWeb(url.baseUrl))
            is UrlResult.Error -> {
                // Same lookup as for join errors: the error code is the translation key, and the
                // default message is used when the lookup gives nothing.
                val errorCodeMessage = translations?.get(url.errorCode)

                if (!errorCodeMessage.isNullOrBlank())
                    showError(errorCodeMessage)
                else showError(translations?.get("responses_default_error") ?: "Error")
            }
            else -> {}
        }
    }
    fun onBuildSquadClicked() {
        analyticsRepository.logEventWithParams("Rewards_Squad_Join_Build_Squad")
        navigationEvent.value = Event(NavTarget.Retry)
    }
    fun navigateToSquadList() {
        navigationEvent.value = Event(NavTarget.Cancel)
    }
    /**
     * The flag is cleared before basketReset, so repeated calls reset the basket only once per
     * time the flag is set.
     */
    fun reloadIfNeeded() {
        if (reloadPending.value == true) {
            reloadPending.value = false
            basketReset()
        }
    }
}
