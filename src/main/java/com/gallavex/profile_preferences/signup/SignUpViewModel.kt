/*
 * Holds the sign-up form as LiveData fields and validates it on Next. It then either checks the
 * card with the server or goes straight on to the preferences step. The form is valid only when
 * every error LiveData is null after validateForm sets them all. Editing a field clears its error
 * through a MediatorLiveData, which works only while the screen observes it. Countries load at
 * construction, are filtered to those open for registration, and preselect the one matching the
 * locale's country. Navigation leaves through one-shot Event values on navigation(), and
 * goToPreferences serialises the form to JSON as a RegistrationDTO.
 */
package com.gallavex.profile_preferences.signup

import android.app.DatePickerDialog
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.dto.OutcomeDTO
import app.api.dto.RegistrationDTO
import app.api.dto.RegistrationValidationDTO
import app.connection.mapping.five.UrlResult
import app.connection.mapping.five.UrlsRepository
import app.loyalty.model.Country
import app.payment.resource.Resource
import app.repository.CoroutineDispatchers
import com.google.gson.Gson
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.date.Event
import com.gallavex.common.password.PasswordViewModel
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.profile_preferences.ProfileStrings
import com.gallavex.profile_preferences.validation.isAccessCodeValid
import com.gallavex.profile_preferences.validation.isNameValid
import com.gallavex.profile_preferences.validation.isRewardsCardNumberValid
import com.gallavex.repository.account.card.CardValidator
import com.gallavex.repository.setup.countries.CountriesSource
import com.gallavex.subway.navigation.auth.AuthDestination
import com.gallavex.subway.navigation.links2.WebLinkKey
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * First step of the legacy sign-up: the member's details, country, password and an optional
 * plastic card. A valid form (and card, when one is entered) goes on to the preferences step with
 * the form as the registration to send.
 */
class SignUpViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val countriesSource: CountriesSource,
    private val cardValidator: CardValidator,
    translationsHolder: TranslationsHolder,
    private val userLocaleParamsUseCase: UserLocaleParamsUseCase,
    private val analyticsService: AnalyticsService,
    private val urlsRepository: UrlsRepository
) : BaseViewModel() {

    /**
     * Text fields start as empty strings; dateOfBirth and country stay unset until they are chosen
     * or loaded.
     */
    val firstName = MutableLiveData("")
    val lastName = MutableLiveData("")
    val emailEntry = MutableLiveData("")
    val confirmEmail = MutableLiveData("")
    val password = MutableLiveData("")
    val confirmPassword = MutableLiveData("")
    val promoCode = MutableLiveData("")
    val cardNumber = MutableLiveData("")
    val cardCode = MutableLiveData("")
    val dateOfBirth = MutableLiveData<String>()
    val country = MutableLiveData<String>()

    /**
     * A null error means the field passed; validateForm sets every one of these on each Next.
     */
    val firstNameError = MutableLiveData<String>()
    val lastNameError = MutableLiveData<String>()
    val emailError = MutableLiveData<String>()
    val confirmEmailError = MutableLiveData<String>()
    val passwordError = MutableLiveData<String>()
    val confirmPasswordError = MutableLiveData<String>()
    val promoCodeError = MutableLiveData<String>()
    val cardNumberError = MutableLiveData<String>()
    val cardCodeError = MutableLiveData<String>()

    val countries = MutableLiveData<List<String>>()
    val countryEnabled = MutableLiveData(true)
    val dateOfBirthEnabled = MutableLiveData(true)
    val cardOptionVisible = MutableLiveData(false)
    /** The plastic-card switch: on, the card fields are shown and validated. */
    val termsAccepted = MutableLiveData(false)
    val cardImageUrl = MutableLiveData<String>()
    /** The first password emission only arms the rule check (see the screen). */
    val passwordArmed = MutableLiveData(false)

    /**
     * Shared with the screen through getPasswordValidator, so the rule check while typing and the
     * one in validateForm use the same instance.
     */
    private val passwordValidator = PasswordViewModel()
    /**
     * Starts at SUCCESS, so no loading state is reported before the first card check.
     */
    private val _loadingState = MutableLiveData(Resource.Status.SUCCESS)
    val loadingState: LiveData<Resource.Status> get() = _loadingState

    private val countryList = MutableLiveData<List<Country>>()
    private val destinations = MutableLiveData<Event<AuthDestination>>()
    /**
     * A plain holder set from the card check; no sources are added to it.
     */
    private val cardResult = MediatorLiveData<OutcomeDTO>()
    /**
     * Set by the plastic-card selection and passed into both the login and preferences
     * destinations.
     */
    private var fromCart = false
    /**
     * The screen supplies the date picker; until it does, a date-of-birth tap does nothing.
     */
    private var dateRangeSetter: (Date, Date, DatePickerDialog.OnDateSetListener) -> Unit = { _, _, _ -> }

    // Each field's edits clear its error; the screen keeps these observed.
    private fun clearOnEdit(field: LiveData<String>, error: MutableLiveData<String>) =
        MediatorLiveData<String>().apply { addSource(field) { error.value = null } }

    /**
     * Unlike the others, this mediator mirrors the password value rather than clearing an error;
     * passwordErrorEdits does the clearing.
     */
    private val passwordEdits = MediatorLiveData<String>().apply { addSource(password) { value = it } }
    /**
     * These mediators react only while observed; if they are not observed, edits leave old errors
     * on screen.
     */
    private val emailEdits = clearOnEdit(emailEntry, emailError)
    private val confirmEmailEdits = clearOnEdit(confirmEmail, confirmEmailError)
    private val firstNameEdits = clearOnEdit(firstName, firstNameError)
    private val lastNameEdits = clearOnEdit(lastName, lastNameError)
    private val passwordErrorEdits = clearOnEdit(password, passwordError)
    private val confirmPasswordEdits = clearOnEdit(confirmPassword, confirmPasswordError)
    private val promoCodeEdits = clearOnEdit(promoCode, promoCodeError)
    private val cardNumberEdits = clearOnEdit(cardNumber, cardNumberError)
    private val cardCodeEdits = clearOnEdit(cardCode, cardCodeError)

    init {
        // Later groups overwrite any keys that also appear in earlier ones.
        listOf("registrationpage", "responses", "mobileOrderTranslations", "buttons").forEach { group ->
            translationsHolder.getTranslations()?.get(group)?.let { translations()?.putAll(it) }
        }
        // Starts immediately, so the country list may still be empty when the screen first binds.
        loadCountries()
    }

    fun getPasswordValidator(): PasswordViewModel = passwordValidator

    /**
     * The accessors expose the mediators under names that do not follow the fields: options()
     * returns the email mediator, cart() the card-number one and notice() the card-code one.
     */
    fun password(): LiveData<String> = passwordEdits
    fun options(): LiveData<String> = emailEdits
    fun ready(): LiveData<String> = confirmEmailEdits
    fun warning(): LiveData<String> = firstNameEdits
    fun guest(): LiveData<String> = lastNameEdits
    fun validation(): LiveData<String> = passwordErrorEdits
    fun terms(): LiveData<String> = confirmPasswordEdits
    fun error(): LiveData<String> = promoCodeEdits
    fun cart(): LiveData<String> = cardNumberEdits
    fun notice(): LiveData<String> = cardCodeEdits
    fun networkResult(): LiveData<OutcomeDTO> = cardResult
    fun countries(): LiveData<List<Country>> = countryList
    fun navigation(): LiveData<Event<AuthDestination>> = destinations

    fun setDateRangeSetter(setter: (Date, Date, DatePickerDialog.OnDateSetListener) -> Unit) {
        dateRangeSetter = setter
    }

    fun setPlasticCardSelected(selected: Boolean) {
        fromCart = selected
    }

    fun isPasswordValidFor(password: String?) {
        // A null password is checked as empty, and the result is discarded here.
        passwordValidator.validatePassword(password.orEmpty())
    }

    /**
     * The login tab: the member already has an account.
     */
    fun onNoCardSelected() {
        // Passes the current fromCart value on to the login destination.
        destinations.value = Event(AuthDestination.Login(fromCart))
    }

    fun onToolbarButtonClick() {
        analyticsService.logEventWithParams("Exit_Reg_Screen_1")
    }

    fun navigatePolicy() = viewModelScope.launch(dispatchers.mainDispatcher) {
        // Nothing is emitted if the URL lookup fails.
        val result = withContext(dispatchers.ioDispatcher) { urlsRepository.getUrl(WebLinkKey.POLICY.value) }
        if (result is UrlResult.Success) {
            destinations.value = Event(AuthDestination.Web(result.baseUrl, ProfileStrings.policyTitle))
        }
    }

    /**
     * Offers dates from 100 years ago up to today; the chosen day is shown as dd/MM/yyyy.
     */
    fun onDateOfBirthClick() {
        val today = Calendar.getInstance()
        // The earliest selectable day is today's day and month, 100 years back.
        val earliest = Calendar.getInstance().apply { add(Calendar.YEAR, -100) }
        // Today is passed first and the earliest day second.
        dateRangeSetter(today.time, earliest.time) { _, year, month, day ->
            val chosen = Calendar.getInstance().apply { set(year, month, day) }
            // The listener's month is 0-based, like Calendar's, so it passes through unchanged;
            // the ROOT locale keeps the digits and format fixed.
            dateOfBirth.value = SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(chosen.time)
        }
    }

    fun onNextClick() {
        if (!validateForm()) return
        // The switch decides the path: when it is on, the card is checked on the server first;
        // when it is off, the form goes on directly.
        if (termsAccepted.value == true) validateCard() else goToPreferences()
    }

    private fun validateForm(): Boolean {
        // Each field is checked on its own so that all errors show at once. A missing translation
        // leaves an empty string, which still counts as an error because only null passes.
        firstNameError.value = if (firstName.value.orEmpty().isNameValid()) null else params?.get("responses_wrong_name") ?: ""
        lastNameError.value = if (lastName.value.orEmpty().isNameValid()) null else params?.get("responses_wrong_name") ?: ""
        emailError.value = when {
            emailEntry.value.isNullOrBlank() -> params?.get("responses_missing_email_login") ?: ""
            // The !! cannot throw here, because the branch above has already handled null.
            !Patterns.EMAIL_ADDRESS.matcher(emailEntry.value!!.trim()).matches() -> params?.get("responses_wrong_email") ?: ""
            else -> null
        }
        confirmEmailError.value =
            if (confirmEmail.value?.trim() == emailEntry.value?.trim()) null else params?.get("responses_wrong_email") ?: ""
        passwordError.value =
            if (passwordValidator.validatePassword(password.value.orEmpty())) null else params?.get("responses_missing_password_login") ?: ""
        confirmPasswordError.value =
            if (confirmPassword.value == password.value) null else params?.get("responses_missing_password_login") ?: ""
        // Card errors are cleared when the switch is off, so stale card errors cannot block a
        // sign-up without a card.
        if (termsAccepted.value == true) {
            cardNumberError.value = if (cardNumber.value.orEmpty().isRewardsCardNumberValid()) null else params?.get("responses_default_error") ?: ""
            cardCodeError.value = if (cardCode.value.orEmpty().isAccessCodeValid()) null else params?.get("responses_default_error") ?: ""
        } else {
            cardNumberError.value = null
            cardCodeError.value = null
        }
        // For example, if only the confirmation email differs, confirmEmailError is non-null and
        // this returns false.
        return listOf(firstNameError, lastNameError, emailError, confirmEmailError, passwordError,
            confirmPasswordError, cardNumberError, cardCodeError).all { it.value == null }
    }

    private fun validateCard() = viewModelScope.launch(dispatchers.mainDispatcher) {
        // LOADING is replaced by whatever status the result carries.
        _loadingState.value = Resource.Status.LOADING
        val result = withContext(dispatchers.ioDispatcher) {
            cardValidator.validateCard(
                RegistrationValidationDTO(
                    accessCode = cardCode.value?.toIntOrNull(),
                    card = cardNumber.value?.toLongOrNull(),
                    email = emailEntry.value?.trim()?.lowercase(),
                    promoCode = promoCode.value?.takeIf { it.isNotBlank() }
                )
            )
        }
        _loadingState.value = result.status
        when (result.status) {
            Resource.Status.SUCCESS -> {
                cardResult.value = result.data
                goToPreferences()
            }
            Resource.Status.ERROR -> {
                // The server's outcome code is looked up as a translation key. A missing or blank
                // text falls back to the default error, and then to "Error".
                val message = params?.get(result.httpErrorBody?.outcomeCode)
                titleAction(if (message.isNullOrBlank()) params?.get("responses_default_error") ?: "Error" else message)
            }
            Resource.Status.NO_CONNECTION -> onNoConnection()
            else -> {}
        }
    }

    private fun goToPreferences() {
        analyticsService.logEventWithParams("Registration_Screen_1_Next")
        // The country is matched by display name; if none matches, countryId and countryAbbr are
        // null.
        val selected = countryList.value?.firstOrNull { it.name == country.value }
        // Card fields are sent only when the switch is on, and birthDate turns dd/MM/yyyy into
        // dd-MM-yyyy.
        val registration = RegistrationDTO(
            accessCode = cardCode.value?.toIntOrNull().takeIf { termsAccepted.value == true },
            birthDate = dateOfBirth.value?.replace("/", "-"),
            card = cardNumber.value?.toLongOrNull().takeIf { termsAccepted.value == true },
            countryId = selected?.countryId,
            email = emailEntry.value?.trim()?.lowercase(),
            firstName = firstName.value?.trim(),
            lastName = lastName.value?.trim(),
            password = password.value,
            promoCode = promoCode.value?.takeIf { it.isNotBlank() },
            countryAbbr = selected?.abbr
        )
        // The registration travels as JSON, together with fromCart, then null and false as the
        // last two values.
        destinations.value = Event(
            AuthDestination.SelectPreferences(Gson().toJson(registration), fromCart, null, false)
        )
    }

    private fun loadCountries() = viewModelScope.launch(dispatchers.mainDispatcher) {
        val result = withContext(dispatchers.ioDispatcher) { countriesSource.fetch() }
        // Only countries flagged forRegistration == true are kept; a failed fetch with no data
        // gives an empty list.
        val list = result.data.orEmpty().filter { it.forRegistration == true }
        countryList.value = list
        countries.value = list.mapNotNull { it.name }
        val current = userLocaleParamsUseCase.getLocaleParams()["country"]
        // Falls back to the first country when the locale's country is not offered. An empty list
        // leaves country null and hides the card option.
        val own = list.firstOrNull { it.abbr.equals(current, ignoreCase = true) } ?: list.firstOrNull()
        country.value = own?.name
        cardOptionVisible.value = own?.plasticVisibility == true
    }
}
