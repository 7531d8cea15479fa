package com.gallavex.sub_squad.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.connection.mapping.five.UrlResult
import app.connection.mapping.five.UrlsRepository
import app.connection.mapping.four.MemberRepository
import app.loyalty.model.SubSquad
import app.payment.resource.Resource
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.UserDataViewModel
import com.gallavex.common.date.Event
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.repository.account.IsUserLoggedInUseCase
import com.gallavex.sub_squad.usecase.SubSquadUseCase
import com.gallavex.subway.navigation.links2.WebLinkKey
import com.gallavex.subway.navigation.target.NavTarget
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Drives the create-squad screen: the name typed in is sent as a new squad; once it is created
 * the screen moves on to the squad dashboard (NavTarget.Close). Errors are shown by the server's
 * outcome code, translated.
 */
class SubSquad2ViewModel(
    getCountryLanguageUseCase: UserLocaleParamsUseCase,
    memberRepository: MemberRepository,
    dispatchers: CoroutineDispatchers,
    saveLoginDetails: UserProfileUseCase,
    private val subSquadUseCase: SubSquadUseCase,
    translationsHolder: TranslationsHolder,
    getTranslationsLocalyUseCase: ContentLookupUseCase,
    private val unreadCountUseCase: UnreadCountUseCase,
    setupRepository: StoreRepository,
    appConfigUseCase: AppConfigProvider,
    promotionsUseCase: PromotionsUseCase,
    private val analyticsRepository: AnalyticsService,
    recordAnalyticsUseCase: RecordAnalyticsUseCase,
    private val urlsRepository: UrlsRepository,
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
    private val squadName = MutableLiveData("")
    private val createStatus = MutableLiveData<Resource.Status>()
    private val createResult = MediatorLiveData<SubSquad>()
    private var createSource: LiveData<Resource<SubSquad>> = MutableLiveData()
    private val unreadCount = MediatorLiveData<Int>()
    private var unreadCountSource: LiveData<Resource<Int>> = MutableLiveData()
    private val navigationEvent = MutableLiveData<Event<NavTarget>>()
    private var closeListener: () -> Unit = {}

    init {
        translationsHolder.translations?.get("subsquad")?.let { translations?.putAll(it) }
        translationsHolder.translations?.get("errorresponse_updateSubSquadGroup")?.let { translations?.putAll(it) }
        translationsHolder.translations?.get("responses")?.let { translations?.putAll(it) }
    }

    fun getSquadName(): MutableLiveData<String> = squadName

    fun getCreateStatus(): LiveData<Resource.Status> = createStatus

    fun getCreateSquadResult(): LiveData<SubSquad> = createResult

    fun getNavigationEvent(): LiveData<Event<NavTarget>> = navigationEvent

    fun getUnreadCount(): LiveData<Int> = unreadCount

    fun setOnCloseListener(listener: () -> Unit) {
        closeListener = listener
    }

    fun navigateToHome() {
        closeListener()
    }

    fun navigateToSquadLocations() {
        navigationEvent.value = Event(NavTarget.Done)
    }

    fun openPreferences() {
        navigationEvent.value = Event(NavTarget.Cancel)
    }

    /**
     * Sends the typed name; the server names what is wrong with it (an empty name, already in a
     * squad) by its outcome code.
     */
    fun createSquad(): Job = viewModelScope.launch(dispatchers.mainDispatcher) {
        analyticsRepository.logEventWithParams("Rewards_Subsquad_Create_Squad")
        createSource = withContext(dispatchers.ioDispatcher) {
            subSquadUseCase.createSubSquad(squadName.value.orEmpty().trim(), true, isUserLoggedIn)
        }
        createResult.addSource(createSource) {
            createStatus.value = it.status
            if (it.status == Resource.Status.NO_CONNECTION) {
                onNoConnection()
            }
            if (it.status == Resource.Status.ERROR) {
                val message = translations?.get(it.httpErrorBody?.outcomeCode)
                if (!message.isNullOrBlank()) {
                    showError(message)
                } else {
                    showError(translations?.get("responses_default_error") ?: "Error")
                }
            } else if (it.status == Resource.Status.SUCCESS) {
                createResult.value = it.data
                navigationEvent.value = Event(NavTarget.Close)
            }
        }
    }

    fun openTermsAndConditions(): Job = viewModelScope.launch(dispatchers.mainDispatcher) {
        val result = withContext(dispatchers.ioDispatcher) {
            urlsRepository.getUrl(WebLinkKey.TERMS.value)
        }
        when (result) {
            is UrlResult.Success -> navigationEvent.value = Event(NavTarget.ToWeb(result.baseUrl))
            is UrlResult.Error -> {
                val message = translations?.get(result.errorCode)
                if (!message.isNullOrBlank()) {
                    showError(message)
                } else {
                    showError(translations?.get("responses_default_error") ?: "Error")
                }
            }
            else -> {}
        }
    }

    fun fetchUnreadCount(): Job = viewModelScope.launch(dispatchers.mainDispatcher) {
        unreadCountSource = withContext(dispatchers.ioDispatcher) { unreadCountUseCase() }
        unreadCount.addSource(unreadCountSource) {
            if (it.status == Resource.Status.SUCCESS) {
                unreadCount.value = it.data
            }
        }
    }
}
