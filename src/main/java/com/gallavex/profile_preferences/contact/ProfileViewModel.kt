/*
 * Backs a profile screen where a member edits their name and contact preferences: on creation it
 * merges translation sections, loads the registration countries and fetches the member. Edits
 * enter through updatePreferences or updateDetails, which validate against the loaded member
 * before updateSettings merges new values with stored ones and calls the update use case. The
 * update's status is mirrored into loadingState, and its messages go to errorHandler, which the
 * screen is expected to replace. webEvents carries navigation to web pages, and the track methods
 * only record analytics.
 */
package com.gallavex.profile_preferences.contact

import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model2.BaseResponse
import app.api.dto.GdprDTO
import app.api.dto.MemberUpdateDTO
import app.loyalty.Member
import app.loyalty.model.Country
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import com.gallavex.repository.setup.countries.CountriesSource
import app.connection.mapping.five.UrlResult
import app.connection.mapping.five.UrlsRepository
import app.payment.resource.Resource
import app.payment.resource.Resource.Status
import com.gallavex.common.BaseViewModel
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.date.Event
import com.gallavex.common.date.PasswordValidator
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import app.payment.resource.Resource as NetworkResource
import com.gallavex.profile_preferences.ProfileStrings
import com.gallavex.profile_preferences.domain.UpdateMemberUseCase
import com.gallavex.profile_preferences.domain.UserPreferences
import com.gallavex.subway.navigation.links2.WebLinkKey
import com.gallavex.subway.navigation.webpage.WebEvent
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileViewModel constructor(
    dispatchers: CoroutineDispatchers,
    private val updateMemberUseCase: UpdateMemberUseCase,
    translationsHolder: TranslationsHolder,
    isUserLoggedInUseCase: IsUserLoggedInUseCase,
    saveLoginDetails: UserProfileUseCase,
    val memberRepository: MemberRepository,
    getTranslationsLocalyUseCase: ContentLookupUseCase,
    getCountryLanguageUseCase: UserLocaleParamsUseCase,
    private val countriesRepository: CountriesSource,
    unreadCountUseCase: UnreadCountUseCase,
    setupRepository: StoreRepository,
    appConfigUseCase: AppConfigProvider,
    promotionsUseCase: PromotionsUseCase,
    recordAnalyticsUseCase: RecordAnalyticsUseCase,
    private val analyticsRepository: AnalyticsService,
    private val urlsRepository: UrlsRepository,
    userRepository: AppPreferences,
    orderRepository: CartRepository,
    locationsRepository: LocationRepository
) : BaseViewModel(
    dispatchers,
    memberRepository,
    saveLoginDetails,
    translationsHolder,
    getTranslationsLocalyUseCase,
    getCountryLanguageUseCase,
    unreadCountUseCase,
    setupRepository,
    appConfigUseCase,
    analyticsRepository,
    recordAnalyticsUseCase,
    promotionsUseCase,
    userRepository,
    orderRepository,
    locationsRepository,
    isUserLoggedInUseCase
) {

    /**
     * Takes a message, which may be null, and a lambda; every call in this class passes an empty
     * lambda. Until the screen replaces it, the default drops every message.
     */
    var errorHandler: (String?, (() -> Unit)) -> Unit = { _, _ -> }

    /**
     * reloadIfNeeded refetches the member only while this is true; within this class it is only
     * ever set to false.
     */
    private val needsReload = MutableLiveData<Boolean>()
    /**
     * After a successful load this holds only countries whose forRegistration is true.
     */
    private val _countries = MutableLiveData<List<Country?>>()
    val countries: LiveData<List<Country?>> = _countries
    /**
     * Holds the last fetched member. updateSettings and the validators read its current value, so
     * before the first fetch finishes they see null.
     */
    private val _memberDetails = MediatorLiveData<Member?>()
    val memberDetails: LiveData<Member?> = _memberDetails

    private val _navigationEvents = MutableLiveData<Event<WebEvent>>()
    internal val webEvents: LiveData<Event<WebEvent>> = _navigationEvents

    private val _updateResult = MediatorLiveData<BaseResponse?>()
    val updateResult: LiveData<BaseResponse?> = _updateResult
    /**
     * Keeps the current update request's LiveData so it can be detached before the next request is
     * attached. It starts as an empty MutableLiveData so the first removeSource has something to
     * remove.
     */
    private var updateSource: LiveData<Resource<BaseResponse>> = MutableLiveData()

    private val _loadingState = MutableLiveData<Status?>()
    /**
     * Exposed as mutable, so the screen can write it directly; markSuccess and update results are
     * the writers in this class.
     */
    val loadingState: MutableLiveData<Status?> = _loadingState

    init {

        // Each section is copied into the base translation map so outcome and error codes can be
        // looked up. A missing section or a null map skips that step, and a later section
        // overwrites earlier entries with the same key.
        translationsHolder.getTranslations()?.get("responses")?.toMutableMap()?.let {
            getTranslationMap()?.putAll(it)
        }
        translationsHolder.getTranslations()?.get("policies")?.toMutableMap()?.let {
            getTranslationMap()?.putAll(it)
        }
        translationsHolder.getTranslations()?.get("errorresponse_registration")?.toMutableMap()?.let {
            getTranslationMap()?.putAll(it)
        }
        translationsHolder.getTranslations()?.get("delete_account_more_menu")?.toMutableMap()?.let {
            getTranslationMap()?.putAll(it)
        }

        needsReload.value = false

        // This class changes the status again only in markSuccess or when an update emits.
        _loadingState.value = Status.LOADING
        loadCountries()
        fetchMember()
    }
    /**
     * Runs on the IO dispatcher and posts the resource's data whatever its status, so a resource
     * without data posts null.
     */
    fun fetchMember() = viewModelScope.launch(dispatchers.ioDispatcher) {
        val memberResource = memberRepository.getMember(false)
        _memberDetails.postValue(memberResource.data)
    }
    /**
     * Fetches on IO but handles the result on the main dispatcher, which lets it set LiveData
     * values directly.
     */
    private fun loadCountries() =
        viewModelScope.launch(
            dispatchers.mainDispatcher
        ) {
            val countriesResource = withContext(dispatchers.ioDispatcher) {
                countriesRepository.fetch()
            }

            when (countriesResource.status) {
                NetworkResource.Status.ERROR -> {
                    val errorMessage = countriesResource.httpErrorBody?.outcomeMessage ?: "Error"
                    errorHandler(errorMessage) {}
                }
                NetworkResource.Status.SUCCESS -> {
                    val countriesList = countriesResource.data
                    // A null or empty list leaves the previous countries in place.
                    if (!countriesList.isNullOrEmpty()) {
                        _countries.value = countriesList.filter {
                            it?.forRegistration == true
                        }
                    }
                }
                NetworkResource.Status.NO_CONNECTION -> {
                    // onNoConnection runs only when data is present and empty; with null data,
                    // null == true is false and nothing happens.
                    if (countriesResource.data?.isEmpty() == true) {
                        onNoConnection()
                    }
                }

                else -> {}
            }
        }
    /**
     * Called either with settings and null names (preferences) or with null settings and names
     * (details).
     */
    private fun updateSettings(
        newSettings: UserPreferences?,
        newFirstName: String?,
        newLastName: String?
    ) = viewModelScope.launch(dispatchers.mainDispatcher) {
        val currentDetails = memberDetails.value
        // A null name keeps the stored one, and if no member is loaded the name sent is null.
        val newFirstNameToUse = newFirstName ?: currentDetails?.firstName
        val newLastNameToUse = newLastName ?: currentDetails?.lastName

        _loadingState.value = Status.LOADING
        val newSource = withContext(dispatchers.ioDispatcher) {
            // Each flag is sent as 1 or 0. A non-null choice in newSettings overrides the stored
            // member value, which counts as chosen when it is 1.
            val channelApp = if (newSettings?.pushSelected ?: (currentDetails?.channelApp == 1)) 1 else 0
            val channelEmail = if (newSettings?.emailSelected ?: (currentDetails?.channelEmail == 1)) 1 else 0
            val channelSMS = if (newSettings?.smsSelected ?: (currentDetails?.channelSMS == 1)) 1 else 0
            val typeOffer = if (newSettings?.whatOffersSelected ?: (currentDetails?.typeOffer == 1)) 1 else 0
            val typeNews = if (newSettings?.whatNewsSelected ?: (currentDetails?.typeNews == 1)) 1 else 0
            // For example, whatPrizesSelected null with a stored typeCompetitions of 2 sends 0,
            // because only a stored 1 counts as chosen.
            val typeCompetitions = if (newSettings?.whatPrizesSelected ?: (currentDetails?.typeCompetitions == 1)) 1 else 0

            // Country code, mobile and postcode fall back to stored values only when null; an
            // empty string is sent as it is.
            val body = MemberUpdateDTO(
                firstName = newFirstNameToUse,
                lastName = newLastNameToUse,
                mobileCountryCode = newSettings?.countryCode ?: currentDetails?.mobileCountryCode,
                mobile = newSettings?.phoneNumber ?: currentDetails?.mobile,
                postCode = newSettings?.postcode ?: currentDetails?.postCode,
                gdpr = GdprDTO(
                    channelApp = channelApp,
                    channelEmail = channelEmail,
                    channelSMS = channelSMS,
                    typeCompetitions = typeCompetitions,
                    typeNews = typeNews,
                    typeOffer = typeOffer
                )
            )
            val loggedIn = isNetworkAvailable
            updateMemberUseCase(body, loggedIn)
        }
        // Detaching the previous source first stops a slower earlier request from overwriting the
        // loading state or raising messages for the new one.
        _updateResult.removeSource(updateSource)
        updateSource = newSource
        _updateResult.addSource(updateSource){ resource->
            _loadingState.value = resource.status
            if (resource.status == Status.ERROR) {
                // The error's outcomeCode is looked up as a translation key. A missing or blank
                // translation falls back to the default error text, and then to the literal
                // "Error".
                val problem=getTranslationMap()?.get(resource.httpErrorBody?.outcomeCode)
                if (problem.isNullOrBlank()) {
                    errorHandler(getTranslationMap()?.get("responses_default_error") ?: "Error") {}
                } else {
                    errorHandler(problem) {}
                }
            }else if (resource.status == Status.SUCCESS){
                // On success, the outcome code's translation is passed even when it is null, so
                // the screen receives null when no translation exists.
                val problem=getTranslationMap()?.get(resource.data?.outComeCode)
                errorHandler(problem) {}
            }
        }
    }

    // The phone number only matters when SMS contact is selected.
    private fun validateDetails(
        firstName: String?,
        lastName: String?,
        smsSelected: Boolean,
        countryCode: String?,
        contactNumber: String?
    ): Boolean {
        // The empty-number bypass applies only when both parts are null or empty strings.
        val isPhoneValid = !smsSelected || (countryCode.orEmpty() + contactNumber.orEmpty()).isEmpty() ||
            isValidPhone(countryCode, contactNumber)

        // All three checks must pass.
        return isValidName(firstName) &&
            isValidName(lastName) &&
            isPhoneValid
    }
    /**
     * The names come from the loaded member, not from settings. With no member loaded, both names
     * are null and fail, so no update is sent.
     */
    private fun isSettingsValid(settings: UserPreferences) =
        validateDetails(
            firstName = memberDetails.value?.firstName,
            lastName = memberDetails.value?.lastName,
            smsSelected = settings.smsSelected,
            countryCode = settings.countryCode,
            contactNumber = settings.phoneNumber
        )

    /**
     * SMS counts as selected unless the stored channelSMS is exactly 0. For a null member, null !=
     * 0 is true, but the stored code and mobile are then null, the combined string is empty, and
     * the phone check passes.
     */
    private fun isDetailsValid(firstName: String?, lastName: String?) =
        validateDetails(
            firstName = firstName,
            lastName = lastName,
            smsSelected = memberDetails.value?.channelSMS != 0,
            countryCode = memberDetails.value?.mobileCountryCode,
            contactNumber = memberDetails.value?.mobile
        )

    /**
     * The 9 to 12 length range, inclusive, applies only to contactNumber, while the pattern match
     * applies to code and number together. A 10-character number passes the length check, and an
     * 8-character one fails whatever the code is.
     */
    fun isValidPhone(code: String?, contactNumber: String?): Boolean {
        // A null code or number adds nothing to this string.
        val phone = "${code.orEmpty()}${contactNumber.orEmpty()}"
        val isHavingDigit = Patterns.PHONE.matcher(phone).matches()
        val numberLength = contactNumber?.length ?: 0
        return !TextUtils.isEmpty(phone) &&
            numberLength >= 9 && numberLength <= 12 && isHavingDigit
    }

    /**
     * Rejects a null or empty name, then any name in which either pattern is found anywhere.
     * Because find is used, a single matching character is enough to reject it. Both patterns are
     * compiled on every call.
     */
    fun isValidName(firstName: String?): Boolean {
        if (TextUtils.isEmpty(firstName)) return false
        val pattern: Pattern = Pattern.compile(PasswordValidator.getNumericRegex())
        val matcher: Matcher = pattern.matcher(firstName as CharSequence)
        if (matcher.find()) return false
        val pattern2: Pattern = Pattern.compile(PasswordValidator.getSpecialCharList())
        val matcher2: Matcher = pattern2.matcher(firstName as CharSequence)
        return !matcher2.find()
    }

    /**
     * Lets the screen end the loading state when no update result will arrive.
     */
    fun markSuccess() {
        _loadingState.value = Status.SUCCESS
    }

    /**
     * This and the next three methods set analytics user properties rather than logging events.
     */
    fun trackAllCommsChange(value: Boolean) {
        analyticsRepository.setUserProperty("Your_Preferences_All_comm", value)
    }

    fun trackNotifChange(value: Boolean) {
        analyticsRepository.setUserProperty("Your_Preferences_Notif", value)
    }

    fun trackEmailChange(value: Boolean) {
        analyticsRepository.setUserProperty("Your_Preferences_Email", value)
    }

    fun trackMobileChange(value: Boolean) {
        analyticsRepository.setUserProperty("Your_Preferences_Mobile", value)
    }

    /**
     * Only records the analytics event; no navigation event is emitted here.
     */
    fun openDeleteAccount() {
        recordAnalyticsUseCase.trackEvent("delete_account")
    }

    /**
     * Resolves the policy URL on IO, then on main either emits a web route with the base URL or
     * reports a translated error.
     */
    fun openTermsAndConditions() {
        viewModelScope.launch(dispatchers.mainDispatcher) {

            val policyUrl = withContext(dispatchers.ioDispatcher) {
                urlsRepository.getUrl(WebLinkKey.POLICY.value)
            }

            when (policyUrl) {
                is UrlResult.Success -> {
                    _navigationEvents.value = Event(
                        WebEvent.DynamicWebRoute(
                            policyUrl.baseUrl,
                            ProfileStrings.POLICY_NAME
                        )
                    )
                }
                is UrlResult.Error -> {
                    val errorMessage = policyUrl.errorCode
                    // The error code is used as a translation key, with the same fallback chain as
                    // failed updates; result types other than the two handled are ignored.
                    val translatedError = getTranslationMap()?.get(errorMessage)
                    if (!translatedError.isNullOrBlank()) {
                        errorHandler(translatedError) {}
                    } else {
                        errorHandler(getTranslationMap()?.get("responses_default_error") ?: "Error") {}
                    }
                }
                else -> {}
            }

        }
    }

    /**
     * Logs the event before emitting the store route navigation event.
     */
    fun forgotPassword() {
        analyticsRepository.logEventWithParams("Your_Details_Forgot_Pass")
        _navigationEvents.value = Event(WebEvent.StoreRoute)
    }
    /**
     * The postcode event is logged only for a non-empty postcode. The update event is logged even
     * when validation fails, unlike updateDetails, which logs only after validation passes.
     */
    fun updatePreferences(newSettings: UserPreferences) {

        if (!newSettings.postcode.isNullOrEmpty()) {
            analyticsRepository.logEventWithParams("Your_Preferences_Postcode")
        }

        analyticsRepository.logEventWithParams("Your_Preferences_Update")
        if (isSettingsValid(newSettings)) {
            updateSettings(newSettings, null, null)
        }
    }

    fun updateDetails(firstName: String, lastName: String) {
        if (isDetailsValid(firstName, lastName)) {
            analyticsRepository.logEventWithParams("Your_Details_Update")
            updateSettings(null, firstName, lastName)
        }
    }

    /**
     * The flag is cleared before fetching, so repeated calls do not start repeated fetches.
     */
    fun reloadIfNeeded() {
        if (needsReload.value == true) {
            needsReload.value = false
            fetchMember()
        }
    }


}
