package com.gallavex.sub_squad.intro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.loyalty.Member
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
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import app.connection.mapping.five.UrlResult
import app.connection.mapping.five.UrlsRepository
import com.gallavex.subway.navigation.links2.WebLinkKey
import com.gallavex.subway.navigation.target.NavTarget
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Drives the SubSquad screen shown to members without a squad: create/join, terms and tutorial links.
 */
class SubSquadViewModel(
    getCountryLanguageUseCase: UserLocaleParamsUseCase, // Manages user country and language
    dispatchers: CoroutineDispatchers, // Provides coroutine dispatchers for concurrency
    isUserLoggedInUseCase: IsUserLoggedInUseCase, // Checks if the user is logged in
    saveLoginDetails: UserProfileUseCase, // Saves user login details
    memberRepository: MemberRepository, // Manages member data
    translationsHolder: TranslationsHolder, // Holds translations
    getTranslationsLocalyUseCase: ContentLookupUseCase, // Retrieves localized translations
    setupRepository: StoreRepository, // Manages setup data
    appConfigUseCase: AppConfigProvider, // Manages application configuration
    promotionsUseCase: PromotionsUseCase, // Manages offers and promotions
    analyticsRepository: AnalyticsService, // Tracks analytics events
    recordAnalyticsUseCase: RecordAnalyticsUseCase, // Records analytics events
    private val urlsRepository: UrlsRepository, // Resolves link URLs
    userRepository: AppPreferences, // Manages user preferences
    orderRepository: CartRepository, // Manages orders
    locationsRepository: LocationRepository, // Manages location data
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
    // Member data for user profile
    val memberRepository = memberRepository

    // Analytics repository for logging user interactions
    private val analyticsRepositoryRef = analyticsRepository
    
    // Set when the screen has to be reloaded
    private val isLoading = MutableLiveData<Boolean>()

    // Dialog launcher for displaying dialogs
    var dialogLauncher: (Map<String, String>?, () -> Unit, () -> Unit) -> Unit = { _, _, _ -> }
    
    // Member data
    private val _memberData = MediatorLiveData<Member>()
    val memberData: LiveData<Member>
        get() = _memberData
    
    // Navigation events
    private val _navigationEvents = MutableLiveData<Event<NavTarget>>()
    val routeEvents: LiveData<Event<NavTarget>>
        get() = _navigationEvents

    init {
        // Sections merge in order, so a key in a later section overwrites the same key from an
        // earlier one. A missing section is skipped, and a null translationsMap takes nothing.
        translationsHolder.translations?.get("subsquad")?.toMutableMap()?.let { translations?.putAll(it) }
        translationsHolder.translations?.get("responses")?.toMutableMap()?.let { translations?.putAll(it) }
        translationsHolder.translations?.get("preferencepage")?.toMutableMap()?.let { translations?.putAll(it) }
        translationsHolder.translations?.get("iOSkeys")?.toMutableMap()?.let { translations?.putAll(it) }
        isLoading.value = false
        loading().value = true
        // This runs last and loads asynchronously, so memberData stays empty until the IO call
        // posts.
        loadMember()
    }
    
    // Load member data
    private fun loadMember() = viewModelScope.launch(dispatchers.ioDispatcher) {
        val resource = memberRepository.getMember(false)
        // This uses postValue because it runs on the IO dispatcher, where setting value directly
        // is not allowed.
        _memberData.postValue(resource.data)
    }
    
    // Navigate to URLs
    private fun navigateTo(k: String): Job = viewModelScope.launch(dispatchers.mainDispatcher) {
        // Resolve the link URL off the main thread
        val result = withContext(dispatchers.ioDispatcher) { urlsRepository.getUrl(k) }

        // Any result that is neither Success nor Error produces no navigation and no message.
        if (result is UrlResult.Success) {
            // The main dispatcher makes a direct value assignment legal here.
            _navigationEvents.value = Event(NavTarget.ToWeb(result.baseUrl))
        } else if (result is UrlResult.Error) {
            // The error code doubles as a translation key. A missing or blank entry falls back to
            // "responses_default_error", and then to the literal "Error".
            val err = translations?.get(result.errorCode)
            if(!err.isNullOrBlank()) {
                showError(err)
            } else {
                showError(translations?.get("responses_default_error") ?: "Error")
            }
        }
    }
    
    // Show intro screen
    fun showIntro() {
        _navigationEvents.value = Event(NavTarget.Back)
    }

    // Show onboarding flow
    fun showOnboarding() {
        _navigationEvents.value = Event(NavTarget.Done)
    }
    
    // Open terms and conditions
    fun openTermsAndConditions() {
        // The event is logged before the URL resolves, so it is recorded even when the link fails.
        analyticsRepositoryRef.logEventWithParams("Rewards_Rewards_Intro_TCs")
        navigateTo(WebLinkKey.TERMS.value)
    }
    
    // Handle create a SubSquad button click
    fun onCreateSubSquadClicked() {
        // Elvis binds tighter than ==, so this is (channelApp ?: 0) == 0. A member that has not
        // loaded yet counts as 0 and gets the preferences dialog instead of creating.
        if (memberData.value?.channelApp ?: 0 == 0) {
            // The first callback is the accept path, which opens preferences. The second only logs
            // the dismissal. If dialogLauncher is never replaced, its default no-op means nothing
            // appears.
            dialogLauncher(translations,
                {
                    analyticsRepositoryRef.logEventWithParams("Rewards_Subsquad_Home_Pref_CTA")
                    showPreferencePage()
                },
                {
                    analyticsRepositoryRef.logEventWithParams("Rewards_Subsquad_Home_Later_CTA")
                }
            )
        } else {
            // Create SubSquad
            analyticsRepositoryRef.logEventWithParams("Rewards_Subsquad_Home_Create")
            // Creating a squad is routed as NavTarget.Retry.
            _navigationEvents.value = Event(NavTarget.Retry)
        }
    }
    
    // Handle join a SubSquad button click
    fun onJoinSubSquadClicked() {
        // Same rule as create: a null member or a channelApp of 0 shows the preferences dialog and
        // does not navigate.
        if (memberData.value?.channelApp ?: 0 == 0) {
            dialogLauncher(translations,
                {
                    analyticsRepositoryRef.logEventWithParams("Rewards_Subsquad_Home_Pref_CTA")
                    showPreferencePage()
                },
                {
                    analyticsRepositoryRef.logEventWithParams("Rewards_Subsquad_Home_Later_CTA")
                }
            )
        } else {
            // Join SubSquad
            analyticsRepositoryRef.logEventWithParams("Rewards_Subsquad_Home_Join_CTA")
            // Joining a squad is routed as NavTarget.Skip.
            _navigationEvents.value = Event(NavTarget.Skip)
        }
    }
    
    // Show preference page
    fun showPreferencePage() {
        // The preference page is routed as NavTarget.Cancel.
        _navigationEvents.value = Event(NavTarget.Cancel)
    }
    
    // Open SubSquad tutorial
    fun openTutorial() {
        analyticsRepositoryRef.logEventWithParams("Rewards_Subsquad_TCs")
        navigateTo(WebLinkKey.SUB_SQUAD_TUTORIAL.value)
    }
    
    // Reload data if needed
    fun reloadIfNeeded() {
        if (isLoading.value == true) {
            // The flag clears before the reset, so a second call does nothing until isLoading is
            // set true again.
            isLoading.value = false
            basketReset()
        }
    }
}
