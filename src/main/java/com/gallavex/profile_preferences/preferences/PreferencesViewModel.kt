/*
 * Backs the preferences and consent step that follows registration or a first sign-in. It holds
 * the form as LiveData fields, loads the country list and the member's saved choices, and reports
 * each toggle to analytics under a key chosen by firstTime. Submitting runs validateForm, copies
 * the opt-ins as 1 or 0 into registrationInput, then has loadCurrentCountry look up the locale's
 * country entity. When that succeeds, a returning user goes through registration, while a
 * first-time user confirms a dialog that leads to update. Results come back as navigationEvent
 * values, titleAction or dialog messages, and noConnectionAction, which does nothing until the
 * screen replaces it.
 */
package com.gallavex.profile_preferences.preferences

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.loyalty.Member
import app.loyalty.model.Country
import app.model2.BaseResponse
import app.api.dto.GdprDTO
import app.api.dto.MemberUpdateDTO
import app.api.dto.RegistrationDTO
import app.repository.CoroutineDispatchers
import app.connection.mapping.four.GetAndRefreshTokenUseCase
import app.connection.mapping.four.MemberRepository
import app.account.fetch.AccountApi
import com.gallavex.repository.setup.countries.CountriesSource
import app.connection.mapping.five.UrlResult
import app.connection.mapping.five.UrlsRepository
import app.payment.resource.Resource as PaymentResource
import com.hbb20.CCPCountry
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.date.Event
import com.gallavex.common.extensions.distinctUntilChanged
import com.gallavex.common.extensions.skipFirst
import com.gallavex.common.usecase.GetCountryEntityUseCase
import com.gallavex.common.usecase.UpdateMemberUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserSyncUseCase
import com.gallavex.core.analytics.AnalyticsService
import app.payment.resource.Resource as NetworkResource
import com.gallavex.profile_preferences.ProfileStrings
import com.gallavex.subway.navigation.auth.AuthDestination
import com.gallavex.subway.navigation.links2.WebLinkKey
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PreferencesViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val registrationRepository: AccountApi,
    private val countryLanguageUseCase: UserLocaleParamsUseCase,
    private val countryEntityUseCase: GetCountryEntityUseCase,
    translationsHolder: TranslationsHolder,
    private val updateMemberUseCase: UpdateMemberUseCase,
    private val tokenUseCase: GetAndRefreshTokenUseCase,
    private val memberRepository: MemberRepository,
    private val logoutUseCase: UserSyncUseCase,
    private val countriesRepository: CountriesSource,
    private val analyticsRepository: AnalyticsService,
    private val urlsRepository: UrlsRepository,
    registrationInput: RegistrationDTO?,
    private val firstTime: Boolean,
    private val sourceScreen: String?
) : BaseViewModel() {

    /**
     * Passed as the cart flag of the VerifyAccount destination after a successful registration;
     * nothing in this class changes it.
     */
    var submitPending = false

    /**
     * The registration request being built; submit writes the opt-ins, postcode and phone into it.
     * When it is null, every ?. assignment in submit is skipped and registration sends null to
     * fetchAccount.
     */
    var registrationInput: RegistrationDTO? = registrationInput
        private set

    /**
     * allCommunications and allInfoOptIn act as master switches: loadPreferences only ever sets
     * them to true, and setCommunicationsOptIn and setOffersCompetitionNews push one value to
     * their three children.
     */
    val allCommunications = MutableLiveData<Boolean>()
    val emailOptIn = MutableLiveData<Boolean>()
    val notificationsOptIn = MutableLiveData<Boolean>()
    val mobileOptIn = MutableLiveData<Boolean>()

    val allInfoOptIn = MutableLiveData<Boolean>()
    val offersOptIn = MutableLiveData<Boolean>()
    val competitionOptIn = MutableLiveData<Boolean>()
    val newsOptIn = MutableLiveData<Boolean>()


    val selectedCountry = MutableLiveData<CCPCountry?>()
    val termsAccepted = MutableLiveData<Boolean>()


    val phoneNumber = MutableLiveData<String>()
    val phoneError = MutableLiveData<String?>()

    val phoneNumberValidation = MediatorLiveData<String>()
    val postcode = MutableLiveData<String>()
    val postcodeError = MutableLiveData<String?>()
    val postcodeValidation = MediatorLiveData<String>()

    /**
     * Init blocks and property initializers run in declaration order, so this block may only touch
     * postcode and the fields above it. Any postcode edit clears postcodeError, but only while
     * postcodeValidation has an active observer, since MediatorLiveData forwards its sources only
     * then.
     */
    init {
        postcode.value = ""
        postcodeValidation.addSource(postcode) {
            postcodeError.value = null
        }
    }

    val enquiry = MediatorLiveData<BaseResponse>()
    /**
     * Replaced on every update call with the LiveData returned by updateMemberUseCase, then
     * attached to enquiry as a source.
     */
    private var enquirySource: LiveData<PaymentResource<BaseResponse>> =
        MutableLiveData()
    /**
     * memberSource is replaced on each loadCurrentCountry call, and memberResource observes it to
     * choose between registration and update.
     */
    val memberResource = MediatorLiveData<PaymentResource<Country>>()
    private var memberSource: LiveData<PaymentResource<Country>> =
        MutableLiveData()

    /**
     * Filled by fetchEnquiry and read by loadPreferences, so fetchEnquiry's result must arrive
     * before loadPreferences is called.
     */
    val preferences = MediatorLiveData<Member>()
    /**
     * Starts as SUCCESS; only registration moves it through LOADING to ERROR, SUCCESS or
     * NO_CONNECTION.
     */
    val loadingStatus = MutableLiveData<PaymentResource.Status>()

    /**
     * Handed to updateMemberUseCase.updateMember; the default always answers true.
     */
    var termsAcceptedProvider: () -> Boolean = { true }


    var countryProvider: () -> CCPCountry? = { null }

    /**
     * Called when a request reports NO_CONNECTION without usable cached data; it does nothing
     * until the screen assigns it.
     */
    var noConnectionAction: () -> Unit = {}

    /**
     * Holds the comma-joined abbr values of countries flagged forRegistration; it stays null until
     * loadCountries posts it.
     */
    val selectedCountries = MutableLiveData<String?>()
    val countriesResult = MutableLiveData<NetworkResource<List<Country>?>>()

    /**
     * Starts at 16f; nothing in this class changes it.
     */
    val textSize = MutableLiveData<Float>().apply { value = 16.0f }

    val navigationEvent = MutableLiveData<Event<AuthDestination>>()


    /**
     * Placed after every field declaration, so loadCountries and observeTermsAccepted find their
     * LiveData already built. termsAccepted is set to false here before it is observed.
     */
    init {

        termsAccepted.value = false
        selectedCountries.value = null
        phoneNumber.value = ""
        phoneNumberValidation.addSource(phoneNumber) {
            phoneError.value = null
        }

        loadingStatus.value = PaymentResource.Status.SUCCESS

        // Merges several translation groups into params, which the message lookups below read by
        // key. A later group overwrites an earlier one on a shared key, and a missing group or
        // null translations is skipped.
        translationsHolder.translations?.get("moremenu_website_page")?.toMutableMap()?.let {
            params?.putAll(it)
        }
        translationsHolder.translations?.get("mobileOrderTranslations")?.toMutableMap()?.let {
            params?.putAll(it)
        }
        translationsHolder.translations?.get("registrationpage")?.toMutableMap()?.let {
            params?.putAll(it)
        }
        translationsHolder.translations?.get("preferencepage")?.toMutableMap()?.let {
            params?.putAll(it)
        }
        translationsHolder.translations?.get("responses")?.toMutableMap()?.let {
            params?.putAll(it)
        }
        translationsHolder.translations?.get("buttons")?.toMutableMap()?.let {
            params?.putAll(it)
        }
        translationsHolder.translations?.get("legal_preference_screen")?.toMutableMap()?.let {
            params?.putAll(it)
        }
        loadCountries()
        observeTermsAccepted()
    }

    private fun observeTermsAccepted() {
        // Reports the accept-terms toggle as a user property whose key depends on isFirstTime. The
        // value passes through the project's distinctUntilChanged and skipFirst extensions before
        // it reaches analytics.
        termsAccepted.distinctUntilChanged()
            .skipFirst()
            .observeForever {
                analyticsRepository.setUserProperty(
                    if (isFirstTime()) "First_Time_TNC_Accept"
                    else "Registration_Screen_2_Accept_TCs",
                    it
                )
            }
    }

    /**
     * Runs refreshUser on the IO dispatcher; validateForm reaches it from the first-time "later"
     * dialog path.
     */
    private fun logout() = viewModelScope.launch(dispatchers.ioDispatcher) {
        logoutUseCase.refreshUser()
    }

    private fun navigateTo(url: String, titleId: Int) = viewModelScope.launch(dispatchers.mainDispatcher) {
        // Resolves the link key off the main thread; the when branches then run back on
        // mainDispatcher, so navigationEvent.value can be set directly.
        val urlResult = withContext(dispatchers.ioDispatcher) {
            urlsRepository.getUrl(url)
        }
        when (urlResult) {
            is UrlResult.Success -> {
                navigationEvent.value = Event(AuthDestination.Web(urlResult.baseUrl, titleId))
            }

            is UrlResult.Error -> {
                // Looks up the error text in params by the returned errorCode. A missing or blank
                // entry falls back to "responses_default_error", and to the literal "Error" when
                // that is absent too.
                val errorMessage = params?.get(urlResult.errorCode)
                if (!errorMessage.isNullOrBlank()) {
                    titleAction(errorMessage)
                } else {
                    titleAction(params?.get("responses_default_error") ?: "Error")
                }
            }

            is UrlResult.NoConnection -> {
                noConnectionAction()
            }
        }
    }

    private fun loadCountries() = viewModelScope.launch(dispatchers.ioDispatcher) {
        // Runs on the IO dispatcher, which is why the results leave through postValue rather than
        // value.
        val result = countriesRepository.fetch()
        countriesResult.postValue(result)
        try {
            when {
                result.status == NetworkResource.Status.ERROR -> {
                    val errorMessage = result.httpErrorBody?.outcomeMessage ?: "Error"
                    titleAction(errorMessage)
                }

                result.status == NetworkResource.Status.SUCCESS -> {
                    val data = result.data
                    if (!data.isNullOrEmpty()) {
                        // For example, countries with abbr "GB" (forRegistration true), "IE"
                        // (true) and "FR" (false) produce "GB,IE".
                        val selectedCountries =
                            data.filter { country -> country?.forRegistration == true }
                                .map { it?.abbr }
                                .joinToString(separator = ",")

                        this@PreferencesViewModel.selectedCountries.postValue(selectedCountries)

                    }
                }

                // Offline results still count when they carry cached data; only an empty or null
                // list triggers noConnectionAction.
                result.status == NetworkResource.Status.NO_CONNECTION -> {
                    val data = result.data
                    if (!data.isNullOrEmpty()) {
                        val selectedCountries =
                            data.filter { country -> country?.forRegistration == true }.map { it?.abbr }
                                .joinToString(separator = ",")
                        this@PreferencesViewModel.selectedCountries.postValue(selectedCountries)
                    } else {
                        noConnectionAction()
                    }
                }
            }
        } catch (e: Exception) {
            analyticsRepository.recordThrowable(e)
        }
    }

    /**
     * Each track method sends its toggle's current value, which is null if it was never set, as a
     * user property. The key is the First_Time one when firstTime is true and the
     * registration-screen one otherwise.
     */
    fun trackAllCommunications() {
        analyticsRepository.setUserProperty(
            if (firstTime) "First_Time_All_comm" else "Registration_Screen_2_All_How",
            allCommunications.value
        )
    }

    fun trackEmailOptIn() {
        analyticsRepository.setUserProperty(
            if (firstTime) "First_Time_Email" else "Registration_Screen_2_Email",
            emailOptIn.value
        )
    }

    fun trackNotificationsOptIn() {
        analyticsRepository.setUserProperty(
            if (firstTime) "First_Time_Notif" else "Reg_Screen_2_Notifications",
            notificationsOptIn.value
        )
    }

    fun trackMobileOptIn() {
        analyticsRepository.setUserProperty(
            if (firstTime) "First_Time_Mobile" else "Registration_Screen_2_Mobile",
            mobileOptIn.value
        )
    }

    fun loadPreferences() {
        // A null or any non-zero value counts as opted in; only an explicit 0 turns a switch off.
        // For example, channelEmail = 0 gives false and channelApp = null gives true.
        emailOptIn.value = preferences.value?.channelEmail == null || preferences.value?.channelEmail != 0
        notificationsOptIn.value = preferences.value?.channelApp == null || preferences.value?.channelApp != 0
        mobileOptIn.value = preferences.value?.channelSMS == null || preferences.value?.channelSMS != 0

        // The master switch is set only when all three are true; otherwise it keeps its previous
        // value instead of being cleared.
        if (mobileOptIn.value == true && notificationsOptIn.value == true && emailOptIn.value == true) {
            allCommunications.value = true
        }
        newsOptIn.value = preferences.value?.typeNews == null || preferences.value?.typeNews != 0
        offersOptIn.value = preferences.value?.typeOffer == null || preferences.value?.typeOffer != 0
        competitionOptIn.value =
            preferences.value?.typeCompetitions == null || preferences.value?.typeCompetitions != 0

        if (newsOptIn.value == true && offersOptIn.value == true && competitionOptIn.value == true) {
            allInfoOptIn.value = true
        }

        // Becomes null when preferences has no value or no postCode.
        postcode.value = preferences.value?.postCode
    }

    fun onViewShown() {

    }

    fun onViewHidden() {
    }

    /**
     * postValue applies the three values later on the main thread, so reading the children right
     * after this call can still return the old values.
     */
    fun setCommunicationsOptIn(option: Boolean) {
        emailOptIn.postValue(option)
        notificationsOptIn.postValue(option)
        mobileOptIn.postValue(option)
    }

    fun setOffersCompetitionNews(option: Boolean) {
        offersOptIn.postValue(option)
        competitionOptIn.postValue(option)
        newsOptIn.postValue(option)
    }

    fun navigateBack() {
        // Always sends Login(false), whatever firstTime is.
        navigationEvent.value = Event(AuthDestination.Login(false))
    }

    fun isFirstTime() = firstTime

    /**
     * Returning users go back one step and first-time users are sent to Login(false); each path
     * logs its own event.
     */
    fun onBackPressed() {
        if (!firstTime) {
            analyticsRepository.logEventWithParams("Exit_Reg_Screen_2")
            navigationEvent.value = Event(AuthDestination.Back())
        } else {
            analyticsRepository.logEventWithParams("First_Time_Back")
            navigationEvent.value = Event(AuthDestination.Login(false))
        }
    }

    /**
     * The cookie notice opens with the policy title, the same titleId that navigateToPolicy uses.
     */
    fun navigateToCookieNotice() = navigateTo(WebLinkKey.COOKIE_NOTICE.value, ProfileStrings.policyTitle)

    fun navigateToPolicy() = navigateTo(WebLinkKey.POLICY.value, ProfileStrings.policyTitle)

    fun navigateToTerms() = navigateTo(WebLinkKey.TERMS.value, ProfileStrings.termsTitle)

    /**
     * Loads the member and stores it in preferences; isRefreshing, true by default, is passed
     * through to getMember.
     */
    fun fetchEnquiry(isRefreshing: Boolean = true) =
        viewModelScope.launch(dispatchers.mainDispatcher) {
            val memberDetailsResponse = withContext(dispatchers.ioDispatcher) {
                memberRepository.getMember(isRefreshing)
            }
            try {
                when {
                    // On ERROR, shows outComeUserMessage as a one-shot message event when an HTTP
                    // error body exists, and the error's toString otherwise.
                    memberDetailsResponse.status == NetworkResource.Status.ERROR -> {

                        when {
                            memberDetailsResponse.httpErrorBody != null -> {
                                val message = memberDetailsResponse.httpErrorBody?.outComeUserMessage ?: "Oops! Something went wrong!"
                                getMutableMessages().value = Event(message)
                            }

                            else -> getMutableMessages().value = Event(memberDetailsResponse.error.toString())

                        }
                    }

                    memberDetailsResponse.status == NetworkResource.Status.SUCCESS -> {
                        preferences.value = memberDetailsResponse.data
                    }

                    // This branch must stay above the plain NO_CONNECTION one. Cached data is used
                    // offline, and only an offline result without data reaches noConnectionAction.
                    memberDetailsResponse.status == NetworkResource.Status.NO_CONNECTION && memberDetailsResponse.data != null -> {
                        preferences.value = memberDetailsResponse.data
                    }

                    memberDetailsResponse.status == NetworkResource.Status.NO_CONNECTION -> {
                        noConnectionAction()
                    }
                }
            } catch (e: Exception) {
                analyticsRepository.recordThrowable(e)
            }
        }

    /**
     * Only a form that passes validateForm goes further; a failing form has already shown its own
     * message or dialog there.
     */
    fun submit() {
        if (validateForm()) {
            // The postcode event is logged only when a postcode was entered. The Create event is
            // logged on every valid submit, first time or not.
            if (!postcode.value.isNullOrEmpty()) {
                val eventName = if (firstTime) "First_Time_Postcode"
                else "Registration_Screen_2_Postcode"
                analyticsRepository.logEventWithParams(eventName)
            }
            val eventName = "Registration_Screen_2_Create"
            analyticsRepository.logEventWithParams(eventName)
            // Each flag is written as 1 when its LiveData is true, and as 0 when it is false or
            // null.
            registrationInput?.channelEmail = (if (emailOptIn.value == true) 1 else 0)
            registrationInput?.channelApp = (if (notificationsOptIn.value == true) 1 else 0)
            registrationInput?.channelSMS = (if (mobileOptIn.value == true) 1 else 0)

            //<editor-fold desc="personalised notifications">
            registrationInput?.typeNews = (if (newsOptIn.value == true) 1 else 0)
            registrationInput?.typeCompetitions = (if (competitionOptIn.value == true) 1 else 0)
            registrationInput?.typeOffer = (if (offersOptIn.value == true) 1 else 0)
            // The postcode is sent with any offers or competition opt-in, even when empty, but
            // with news alone only when non-empty. For example, news on, offers and competitions
            // off and postcode "" leave registrationInput.postcode unchanged.
            val postcodeNeeded = offersOptIn.value == true || competitionOptIn.value == true ||
                (newsOptIn.value == true && !postcode.value.isNullOrEmpty())
            if (postcodeNeeded) {
                registrationInput?.postcode = postcode.value
            }
            //</editor-fold>

            registrationInput?.mobile = phoneNumber.value
            // Becomes null when no country is selected.
            registrationInput?.mobileCountryCode = selectedCountry.value?.phoneCode

            // Continues asynchronously; registration or update is chosen once the country entity
            // loads.
            loadCurrentCountry()
        }
    }

    /**
     * Uses the same key scheme as the other track methods, for the info master switch.
     */
    fun trackAllInfo() {
        analyticsRepository.setUserProperty(
            if (firstTime) "First_Time_All_info" else "Registration_Screen_2_All_info",
            allInfoOptIn.value
        )
    }

    fun trackNews() {
        analyticsRepository.setUserProperty(
            if (firstTime) "First_Time_News" else "Registration_Screen_2_News",
            newsOptIn.value
        )
    }

    fun trackOffers() {
        analyticsRepository.setUserProperty(
            if (firstTime) "First_Time_Offers" else "Registration_Screen_2_Offers",
            offersOptIn.value
        )
    }

    fun trackCompetition() {
        analyticsRepository.setUserProperty(
            if (firstTime) "First_Time_Competition" else "Reg_Screen_2_Competition",
            competitionOptIn.value
        )
    }

    /**
     * Sends the phone, the postcode and all six GDPR flags as 1 or 0, with sourceScreen or an
     * empty string. Unlike submit, this sends the postcode whatever the opt-ins are.
     */
    private fun update() = viewModelScope.launch(dispatchers.mainDispatcher) {
        withContext(dispatchers.ioDispatcher) {
            enquirySource = updateMemberUseCase.updateMember(
                sourceScreen.orEmpty(),
                MemberUpdateDTO(
                    mobileCountryCode = selectedCountry.value?.phoneCode,
                    mobile = phoneNumber.value,
                    postCode = postcode.value,
                    gdpr = GdprDTO(
                        channelApp = if (notificationsOptIn.value == true) 1 else 0,
                        channelEmail = if (emailOptIn.value == true) 1 else 0,
                        channelSMS = if (mobileOptIn.value == true) 1 else 0,
                        typeCompetitions = if (competitionOptIn.value == true) 1 else 0,
                        typeNews = if (newsOptIn.value == true) 1 else 0,
                        typeOffer = if (offersOptIn.value == true) 1 else 0
                    )
                ),
                termsAcceptedProvider
            )
        }
        try {
            // Each call adds the new enquirySource to enquiry. Results are handled inside the
            // source callback, which runs only while enquiry has an active observer.
            enquiry.addSource(enquirySource) {
                when (it.status) {
                    PaymentResource.Status.ERROR -> {
                        // Looks up the error text by the HTTP body's outcomeCode, with the same
                        // default-error fallback chain as navigateTo.
                        val t = params?.get(it.httpErrorBody?.outcomeCode)
                        if (!t.isNullOrBlank()) {
                            titleAction(t)
                        } else {
                            titleAction(params?.get("responses_default_error") ?: "Error")
                        }
                    }

                    PaymentResource.Status.SUCCESS -> {
                        // The token refresh is started on IO and not awaited, and navigation to
                        // Home(-1) is set at once.
                        viewModelScope.launch(dispatchers.ioDispatcher) {
                            // Refresh the token
                            tokenUseCase()
                        }
                        navigationEvent.value = Event(AuthDestination.Home(-1))
                    }

                    else -> {
                    }
                }

            }
        } catch (e: Exception) {
            analyticsRepository.recordThrowable(e)
        }
    }

    /**
     * The token parameter goes straight to fetchAccount along with registrationInput.
     * loadingStatus follows the request from LOADING to its final status.
     */
    private fun registration(token: String?) = viewModelScope.launch(dispatchers.mainDispatcher) {
        loadingStatus.value = PaymentResource.Status.LOADING
        try {
            val response = withContext(dispatchers.ioDispatcher) {
                registrationRepository.fetchAccount(token, registrationInput)
            }

            when {
                response.status == NetworkResource.Status.ERROR -> {
                    loadingStatus.value = PaymentResource.Status.ERROR

                    val errorMessage = when {
                        // With params null, the lookup is skipped and the literal "Error" ends up
                        // shown; otherwise the outcomeCode picks the message.
                        params == null -> null
                        else -> response.httpErrorBody?.outcomeCode?.let { params!![it] }
                    }

                    if (!errorMessage.isNullOrBlank()) {
                        titleAction(errorMessage)
                    } else {
                        titleAction(params?.get("responses_default_error") ?: "Error")
                    }
                }

                response.status == NetworkResource.Status.SUCCESS -> {
                    loadingStatus.value = PaymentResource.Status.SUCCESS
                    // On success the user goes to account verification for registrationInput's
                    // email, or an empty string, with submitPending as the cart flag.
                    navigationEvent.value = Event(
                        AuthDestination.VerifyAccount(
                            cart = submitPending,
                            email = registrationInput?.email ?: "", verify = false, fromRegistration = true
                        )
                    )
                }

                response.status == NetworkResource.Status.NO_CONNECTION -> {
                    loadingStatus.value = PaymentResource.Status.NO_CONNECTION
                    noConnectionAction()
                }
            }
        } catch (e: Exception) {
            analyticsRepository.recordThrowable(e)
        }
    }

    private fun loadCurrentCountry() = viewModelScope.launch(dispatchers.mainDispatcher) {

        // getLocaleParams supplies both values: language becomes registration's argument, and
        // country selects the country entity.
        val localeParams = countryLanguageUseCase.getLocaleParams()
        val language = localeParams["language"]
        val country = localeParams["country"]

        memberSource = withContext(dispatchers.ioDispatcher) {
            countryEntityUseCase.getCountryEntity(country!!)
        }
        try {
            // Only a SUCCESS resource acts; other statuses are ignored. A returning user is
            // registered directly, while a first-time user sees the positive legal-preference
            // dialog, whose confirm callback runs update.
            memberResource.addSource(memberSource) { resource ->
                when {
                    resource.status == PaymentResource.Status.SUCCESS -> {
                        if (!isFirstTime()) {
                            registration(language)
                        } else {
                            dialogHandler(
                                null,
                                params?.get("responses_legal_preference_positive") ?: "",
                                params?.get("acceptance_button") ?: "OK",
                                null, {
                                update()
                            }, {}, {})
                        }
                    }
                }
            }
        } catch (e: Exception) {
            analyticsRepository.recordThrowable(e)
        }
    }

    private fun validateForm(): Boolean {
        // Validity starts from the terms checkbox, with null treated as false, and can only be
        // lowered from there.
        var isValid = termsAccepted.value ?: false

        val concatenatedPhoneField = selectedCountry.value?.phoneCode + phoneNumber.value

        when {
            // The phone is checked only when the mobile opt-in is on; otherwise any earlier phone
            // error is cleared.
            mobileOptIn.value == true && concatenatedPhoneField.isNotEmpty() -> {
                val validPhone = isValidPhone(selectedCountry.value?.phoneCode, phoneNumber.value)

                if (!validPhone) {
                    phoneError.value = params?.get("responses_wrong_phone")
                    isValid = false
                } else {
                    phoneError.value = null
                }
            }

            else -> {
                phoneError.value = null
            }
        }

        // Matches only an explicit false, so a null terms value fails validation without any
        // dialog. First-time users get a stay/cancel dialog; one of its callbacks logs
        // First_Time_Later, refreshes the user via logout and goes to Home(-1).
        if (termsAccepted.value == false) {
            if (firstTime) {
                dialogHandler(
                    null,
                    params?.get("responses_legal_preference_negative") ?: "",
                    params?.get("negative_response_action_stay") ?: "",
                    params?.get("negative_response_action_cancel") ?: "",
                    {},
                    {
                        analyticsRepository.logEventWithParams("First_Time_Later")
                        logout()
                        navigationEvent.value = Event(AuthDestination.Home(-1))
                    },
                    {}
                )
            } else {
                val title = params?.get("responses_missing_acceptance") ?: ""
                titleAction(title)
            }
        }

        return isValid
    }

    /**
     * Preselects the phone-country picker from the locale's country code, compared
     * case-insensitively with each library country's nameCode; for example, "gb" matches "GB".
     */
    fun findSelectedCountry() {

        // This local params shadows the translation params used elsewhere in the class.
        val params = countryLanguageUseCase.getLocaleParams()
        val country = params["country"]

        val countries = CCPCountry.getLibraryMasterCountriesEnglish()
        // index holds the matched country, not a position; with no match, selectedCountry is left
        // unchanged.
        val index = countries.firstOrNull { it.nameCode.equals(country, ignoreCase = true) }
        Log.d(PreferencesViewModel::class.java.simpleName, "Country: $index")

        if (index != null) {
            selectedCountry.postValue(index)
        }
    }
}
