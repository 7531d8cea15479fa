/*
 * Holds the sign-up screen's state and turns its actions into LiveData updates for the view.
 * Registration runs the validate-and-register use case on the IO dispatcher and then, back on the
 * main dispatcher, emits either a verify-account navigation event or a typed error with a
 * translated message. Policy and terms links are fetched the same way and emitted as web
 * destinations on the shared navigation stream. Every analytics call goes through trackEvent,
 * which appends the registration variant read once at construction.
 */
package com.gallavex.profile_preferences.errorkeys

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loyalty.model.Country
import app.repository.CoroutineDispatchers
import com.gallavex.repository.setup.countries.CountriesSource
import app.connection.mapping.five.UrlResult
import app.connection.mapping.five.UrlsRepository
import com.gallavex.common.date.Event
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.core.config.AppSettings
import com.gallavex.core.registration.RegistrationFlags
import com.gallavex.core.registration.firebaseVariant
import app.payment.resource.Resource
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.profile_preferences.ProfileConstants
import com.gallavex.profile_preferences.registration.ValidateAndRegisterUserUseCase
import com.gallavex.profile_preferences.registration.ValidateAndRegisterUserUseCase.RegistrationResult
import com.gallavex.profile_preferences.model.RegisterDetails
import com.gallavex.profile_preferences.model.RegistrationError
import com.gallavex.subway.navigation.auth.AuthDestination
import com.gallavex.subway.navigation.links2.WebLinkKey
import com.gallavex.ui.common.TranslationResolver
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel that handles business logic, event tracking and action for SignUp
 */
class RegisterViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val countriesRepository: CountriesSource,
    private val validateAndRegisterUserUseCase: ValidateAndRegisterUserUseCase,
    private val sharedPreferencesUtils: KeyValueStore,
    private val urlsRepository: UrlsRepository,
    private val recordAnalyticsUseCase: RecordAnalyticsUseCase,
    remoteConfigUseCase: AppSettings,
    private val translationHelper: TranslationResolver = TranslationResolver
) : ViewModel() {

    /**
     * Read from remote settings once, when the ViewModel is created; every event sent through
     * trackEvent carries its firebaseVariant.
     */
    val registrationVariant: RegistrationFlags = remoteConfigUseCase.getRegistration()

    private val _countries = MutableLiveData<Resource<List<Country>?>>()
    /**
     * Shared by registration success and the policy and terms links, so one observer handles both
     * kinds of destination.
     */
    private val _registerResult = MutableLiveData<Event<AuthDestination>>()
    private val _errorState = MutableLiveData<RegisterError>()
    /**
     * Starts false and is true only while the registration use case is running.
     */
    private val _loading = MutableLiveData<Boolean>(false)

    val countries: LiveData<Resource<List<Country>?>>
        get() = _countries

    val registerResult: LiveData<Event<AuthDestination>>
        get() = _registerResult

    val errorState: LiveData<RegisterError>
        get() = _errorState

    val loading: LiveData<Boolean>
        get() = _loading

    /**
     * Read from the key-value store on each access rather than cached, so it can be null until a
     * country is stored.
     */
    val countryCode: String?
        get() = sharedPreferencesUtils.getString("country")

    private fun postRegisterState(
        email: String?, isFromCartFlow: Boolean
    ) {
        // Assigned with value rather than postValue, which is only safe because
        // validateAndRegisterUser calls this on the main dispatcher.
        _registerResult.value = Event(
            AuthDestination.VerifyAccount(isFromCartFlow, email, false, true)
        )
    }

    private fun setupWebEvent(
        webLinkKey: String, webViewFlow: Int
    ) = viewModelScope.launch(dispatchers.mainDispatcher) {
        // The URL lookup runs on IO and the result is handled back on main; any non-success result
        // emits nothing, so the screen gets no event.
        val result = withContext(dispatchers.ioDispatcher) {
            urlsRepository.getUrl(webLinkKey)
        }
        if (result is UrlResult.Success) {
            _registerResult.value = Event(
                AuthDestination.Web(
                    result.baseUrl,
                    url = webViewFlow
                )
            )
        }

    }

    private fun translateDefaultError(): String {
        return translationHelper.translate(
            sharedPreferencesUtils,
            "responses|responses_default_error"
        )
    }

    /**
     * A null key always yields a DefaultError; otherwise the message goes through up to two
     * translation fallbacks before the key picks the error type.
     */
    private fun postError(
        key: String?, errorMessage: String?
    ) {
        var errorMsg = errorMessage
        val registerError: RegisterError

        if (key != null) {
            var translated = translationHelper.translate(
                sharedPreferencesUtils,
                "errorresponse_registration|$key"
            )
            // If the key has no translation, the default error text is used; only if that is also
            // empty does the server message survive.
            translated = translated.ifEmpty { translateDefaultError() }
            // Keep the server message when no translation is available
            if (translated.isNotEmpty()) errorMsg = translated

            // Codes that fromErrorCode does not map to one of these four fall to else, which drops
            // the translated or server text. For example, an unmapped key "X" with server text
            // "Bad" still yields DefaultError carrying the default translation.
            registerError = when (RegistrationError.fromErrorCode(key)) {
                RegistrationError.EMAIL_NUMBER_ERROR_KEY -> RegisterError.EmailError(errorMsg)
                RegistrationError.ACCESS_CODE_NUMBER_ERROR_KEY -> RegisterError.AccessCodeError(
                    errorMsg
                )

                RegistrationError.PROMO_IS_NOT_VALID_KEY -> RegisterError.InvalidPromoError(
                    errorMsg
                )

                RegistrationError.CARD_NUMBER_ERROR_KEY -> RegisterError.CardNumberError(errorMsg)
                else -> {
                    RegisterError.DefaultError(translateDefaultError())
                }
            }
        } else {
            registerError = RegisterError.DefaultError(translateDefaultError())
        }

        _errorState.value = registerError
    }

    /**
     * Copies the vararg into a mutable list so the variant pair can be appended without changing
     * the caller's array. trackExitScreen, for example, sends only the variant pair.
     */
    fun trackEvent(name: String, vararg data: Pair<String, Any>) {
        val pairList = data.toMutableList()

        pairList.add("registrationVariant" to registrationVariant.firebaseVariant())

        recordAnalyticsUseCase.trackEvent(
            name, *pairList.toTypedArray()
        )

    }

    /**
     * The web link key selects the URL, and the profile constant tells the web destination which
     * flow it is showing.
     */
    fun loadPolicy() = setupWebEvent(
        WebLinkKey.POLICY.value, ProfileConstants.POLICY_ID
    )

    fun loadTerms() = setupWebEvent(
        WebLinkKey.TERMS.value, ProfileConstants.TERMS_ID
    )

    fun trackFirstTimeAllInfo(firstToShowAllInfo: Boolean) {
        trackEvent("First_Time_All_info", "First_Time_All_info" to firstToShowAllInfo)
    }

    fun trackPromoToggle(isChecked: Boolean) {
        trackEvent("Reg_Screen_1_Promo_Toggle", "Reg_Screen_1_Promo_Toggle" to isChecked)
    }

    fun trackCardToggle(isChecked: Boolean) {
        trackEvent("Reg_Screen_1_Card_Toggle", "Reg_Screen_1_Card_Toggle" to isChecked)
    }

    fun trackExitScreen() {
        trackEvent("Exit_Reg_Screen_1")
    }

    fun validateAndRegisterUser(
        registerDetails: RegisterDetails, isFromCartFlow: Boolean
    ) = viewModelScope.launch(dispatchers.mainDispatcher) {
        // Set before the switch to IO and cleared before the result is dispatched, so the spinner
        // hides before an error or navigation appears.
        _loading.value = true
        val registrationDeferred =
            withContext(dispatchers.ioDispatcher) {
                validateAndRegisterUserUseCase(registerDetails)
            }
        // Both analytics events fire after the use case returns, whatever the outcome; the
        // postcode event is sent only for a non-blank postcode.
        if (!registerDetails.postCode.isNullOrBlank()) {
            trackEvent("Registration_Screen_2_Postcode")
        }
        trackEvent("Registration_Screen_2_Create")

        _loading.value = false
        // Both failure kinds carry an error code and message and are handled the same way.
        when (val validationDeferred = registrationDeferred) {
            is RegistrationResult.FailedRegistration -> postError(
                validationDeferred.errorCode,
                validationDeferred.outcomeMessage
            )

            is RegistrationResult.FailedValidation -> postError(
                validationDeferred.errorCode,
                validationDeferred.outcomeMessage
            )

            RegistrationResult.Success -> postRegisterState(
                registerDetails.email, isFromCartFlow
            )

            // Unknown skips postError and always shows the default translated error.
            RegistrationResult.Unknown -> _errorState.value = RegisterError.DefaultError(translateDefaultError())
        }
    }

    /**
     * Runs wholly on IO, so the result must be delivered with postValue instead of assigning
     * value.
     */
    fun loadCountries() = viewModelScope.launch(dispatchers.ioDispatcher) {
        val result: Resource<List<Country>?> = countriesRepository.fetch()
        _countries.postValue(result)
    }

    /**
     * Each subtype tells the view which field or area the message belongs to; the message itself
     * may be null.
     */
    sealed class RegisterError {
        data class EmailError(val errorMsg: String?) : RegisterError()
        data class AccessCodeError(val errorMsg: String?) : RegisterError()
        data class InvalidPromoError(val errorMsg: String?) : RegisterError()
        data class CardNumberError(val errorMsg: String?) : RegisterError()
        data class DefaultError(val errorMsg: String?) : RegisterError()

    }

    companion object {
    }

}
