/*
 * Runs a login screen. Username and password fields are checked locally, a logon call is made, and
 * its result stream is turned into loading state, error titles, analytics events and one-shot
 * navigation events. userClickSignin validates on the main dispatcher and stops on any field error
 * or when isNetworkAvailable fails. Otherwise it gets a fresh result LiveData from logonUseCase on
 * the IO dispatcher and attaches it to the _loginResult mediator. All user-facing texts are looked
 * up in params, which init fills from several translation groups. The field and result mediators
 * only run their callbacks while something observes them.
 */
package com.gallavex.profile_preferences.login.presentation

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gallavex.core.network.HttpErrorBody
import app.api.dto.LogonResponseDTO
import app.repository.CoroutineDispatchers
import app.payment.resource.Resource
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.date.Event
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.profile_preferences.login.domain.ClearSessionUseCase
import com.gallavex.profile_preferences.login.domain.LogonUseCase
import com.gallavex.profile_preferences.login.domain.LogoutUseCase
import com.gallavex.subway.navigation.auth.AuthDestination
import java.io.IOException
import java.io.InterruptedIOException
import retrofit2.HttpException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val logonUseCase: LogonUseCase,
    translationsHolder: TranslationsHolder,
    private val makeLoginAttemptUseCase: ClearSessionUseCase,
    private val clearLoginAttemptsUseCase: LogoutUseCase,
    private val analyticsRepository: AnalyticsService
) : BaseViewModel() {

    /**
     * Set from outside before sign-in; a null clientId or deviceId is sent to the logon call as an
     * empty string.
     */
    var rememberMe: Boolean = false
    var deviceId: String? = null
    var clientId: String? = null

    private val _navigationEvent: MutableLiveData<Event<AuthDestination>> = MutableLiveData()
    val navigationEvent: LiveData<Event<AuthDestination>>
        get() = _navigationEvent

    val username = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val usernameError = MutableLiveData<String?>()
    val passwordError = MutableLiveData<String?>()
    private val _usernameLiveData = MediatorLiveData<String>()
    val usernameLiveData: LiveData<String>
        get() = _usernameLiveData
    private val _passwordLiveData = MediatorLiveData<String>()
    val passwordLiveData: LiveData<String>
        get() = _passwordLiveData
    private val _loadingState = MutableLiveData<Resource.Status>()
    val loadingState: LiveData<Resource.Status>
        get() = _loadingState
    private val _loginResult = MediatorLiveData<LogonResponseDTO>()
    val loginResult: LiveData<LogonResponseDTO>
        get() = _loginResult
    /**
     * Keeps the current attempt's source so the next attempt can detach it. It starts as an empty
     * MutableLiveData, so the first removeSource has nothing to remove.
     */
    private var loginResultSource: LiveData<Resource<LogonResponseDTO>> = MutableLiveData()
    /**
     * Read again on every access, so it always reflects the latest field text; it is null only
     * while username holds null.
     */
    private val trimmedUsername: String?
        get() = username.value?.trim()

    /**
     * canSignIn is handed to logonUseCase as is, and by default it always returns true.
     * onExitAction runs on a NO_CONNECTION result and by default does nothing.
     */
    var canSignIn: () -> Boolean = DefaultCanSignIn
    var onExitAction: () -> Unit = DefaultOnExitAction
    private object DefaultCanSignIn : () -> Boolean {
        fun isTrue(): Boolean {
            return true
        }

        override fun invoke(): Boolean = isTrue()
    }

    private object DefaultOnExitAction : () -> Unit {
        fun doNothing() {}

        override fun invoke() = doNothing()
    }


    init {
        // Starting in SUCCESS keeps the UI out of its loading state before any attempt.
        _loadingState.value = Resource.Status.SUCCESS
        // Empty strings rather than null let validateInputs report missing fields instead of
        // failing on the username.
        username.value = ""
        password.value = ""

        // Each group is copied into params with putAll, so a key found in a later group replaces
        // the same key from an earlier one. A null translations map, a missing group or a null
        // params adds nothing.
        translationsHolder.getTranslations()?.get("iOSkeys")?.toMutableMap()?.let { params?.putAll(it) }
        translationsHolder.getTranslations()?.get("mobileOrderTranslations")?.toMutableMap()?.let { params?.putAll(it) }
        translationsHolder.getTranslations()?.get("passwordresetpage")?.toMutableMap()?.let { params?.putAll(it) }
        translationsHolder.getTranslations()?.get("responses")?.toMutableMap()?.let { params?.putAll(it) }
        translationsHolder.getTranslations()?.get("alert")?.toMutableMap()?.let { params?.putAll(it) }
        translationsHolder.getTranslations()?.get("loginpage")?.toMutableMap()?.let { params?.putAll(it) }
        translationsHolder.getTranslations()?.get("registrationpage")?.toMutableMap()?.let { params?.putAll(it) }
        translationsHolder.getTranslations()?.get("confirmationpopup")?.toMutableMap()?.let { params?.putAll(it) }
        translationsHolder.getTranslations()?.get("errorresponse_logon")?.toMutableMap()?.let { params?.putAll(it) }
        translationsHolder.getTranslations()?.get("buttons")?.toMutableMap()?.let { params?.putAll(it) }
        translationsHolder.getTranslations()?.get("moremenu_website_page")?.toMutableMap()?.let { params?.putAll(it) }


        // Editing a field clears its pending error message
        _usernameLiveData.addSource(username) {
            usernameError.postValue(null)
        }

        _passwordLiveData.addSource(password) {
            passwordError.postValue(null)
        }
    }

    /**
     * Sets both errors through value on the main thread, so the check right after the call in
     * userClickSignin sees them at once. The password is checked only for null or empty, not
     * trimmed. The username is trimmed first: "   " gives the missing-email text and "user" gives
     * the wrong-email text.
     */
    private fun validateInputs() {
        passwordError.value = if (password.value.isNullOrEmpty()) {
            params?.get("responses_missing_password_login")
        } else {
            null
        }

        usernameError.value = when {
            trimmedUsername?.isEmpty() == true -> params?.get("responses_missing_email_login")
            !Patterns.EMAIL_ADDRESS.matcher(trimmedUsername!!).matches() -> params?.get("responses_wrong_email")
            else -> null
        }
    }

    /**
     * Only logs analytics and shows no message. A timeout InterruptedIOException and a "Canceled"
     * IOException are both logged as a timeout. Otherwise the outcome code is logged when it
     * parses as an Int: "105" logs code 105, while "E1" logs nothing.
     */
    private fun handleLoginResponse(resource: Resource<LogonResponseDTO>) {
        when {
            resource.error is InterruptedIOException && (resource.error as InterruptedIOException)?.message == "timeout" -> {
                analyticsRepository.logEventWithParams("Login_Response_Timeout")
            }
            resource.error is IOException && (resource.error as IOException)?.message == "Canceled" -> {
                analyticsRepository.logEventWithParams("Login_Response_Timeout")
            }
            else -> {
                resource.httpErrorBody?.outcomeCode?.toIntOrNull()?.let { errorCode ->
                    analyticsRepository.logEventWithParams("Login_Response", "code" to errorCode)
                }
            }
        }
    }

    /**
     * Emits a LegacySignUp(false) navigation event and leaves _loadingState unchanged.
     */
    fun hideProgress() {
        _navigationEvent.value = Event(AuthDestination.LegacySignUp(false))
    }
    fun onExitLoginScreen() {
        analyticsRepository.logEventWithParams("Exit_Login_Screen")
        _navigationEvent.value = Event(AuthDestination.Back(true))
    }

    /**
     * The returned Job lets callers wait for or cancel the sign-in coroutine.
     */
    fun userClickSignin(): Job {
        return viewModelScope.launch(dispatchers.mainDispatcher) {
            validateInputs()
            // A username error or a password error stops here.
            if (usernameError.value != null || passwordError.value != null) return@launch
            // Returns without changing _loadingState, so no loading state is shown.
            if (!isNetworkAvailable()) return@launch

            analyticsRepository.logEventWithParams("Login_Sign_In_Action")
            _loadingState.value = Resource.Status.LOADING

            // Detaching the previous attempt's source stops its late results from reaching this
            // screen. This has to happen before loginResultSource is reassigned, or the old
            // reference is lost.
            _loginResult.removeSource(loginResultSource)
            // Only the use-case call runs on the IO dispatcher; addSource below runs back on the
            // main dispatcher, where MediatorLiveData requires it.
            withContext(dispatchers.ioDispatcher) {
                loginResultSource = logonUseCase(
                    trimmedUsername?.lowercase().orEmpty(),
                    password.value.orEmpty(),
                    clientId.orEmpty(),
                    deviceId.orEmpty(),
                    canSignIn
                )
            }

            // Catches failures from addSource and from any emission delivered during it; they are
            // recorded and not rethrown.
            try {
                // This observer never sets _loginResult's value. Results reach the UI through
                // _loadingState, titleAction and navigation events.
                _loginResult.addSource(loginResultSource) { resource ->
                    _loadingState.value = resource.status
                    when {
                        resource.status == Resource.Status.ERROR -> {
                            handleLoginResponse(resource)
                            // Runs on every ERROR emission, before the title is chosen.
                            makeLoginAttemptUseCase.run()
                            // This is null without an error body. It is empty when the outcome
                            // code has no translation. Both cases
                            // fall through to the server message.
                            val responseMessage = resource.httpErrorBody?.let { error ->
                                if (error is HttpErrorBody) {
                                    params?.get(error.outcomeCode).orEmpty()
                                } else { "" }
                            }
                            // With no error object, no title is shown. An HTTP 400 shows the
                            // wrong-credentials text, else alert_server1, else "Error". Any other
                            // error shows the translated outcome code when present: code "105"
                            // mapped to some text shows that text. Failing that, it shows
                            // alert_server1 or "Error".
                            resource.error?.let { error ->
                                val wrongEmailMessage = params?.get("responses_wrong_credentials")
                                val serverError = params?.get("alert_server1")
                                when{
                                    error is HttpException && error.code() == 400 ->
                                        titleAction(wrongEmailMessage ?: serverError ?: "Error")
                                    !responseMessage.isNullOrBlank()->titleAction(responseMessage)
                                    else -> titleAction(serverError ?: "Error")
                                }
                            }
                        }
                        resource.status == Resource.Status.SUCCESS -> {
                            // Navigation carries the trimmed username as typed, not the lowercased
                            // form sent to the logon call.
                            clearLoginAttemptsUseCase.run()
                            _navigationEvent.value = Event(
                                AuthDestination.VerifyAccount(
                                    rememberMe,
                                    trimmedUsername ?: "",
                                    // only an explicit 0 counts as inactive
                                    resource.data?.flActive != 0,
                                    null
                                )
                            )
                        }
                        // Other statuses, such as LOADING, only update _loadingState.
                        resource.status == Resource.Status.NO_CONNECTION -> onExitAction()
                    }
                }
            } catch (exception: Exception) {
                analyticsRepository.recordThrowable(exception)
            }
        }
    }

    /**
     * Logs the tap, then emits CheckEmail(false) as a one-shot navigation event.
     */
    fun onForgotPasswordClick() {
        analyticsRepository.logEventWithParams("Login_Forgot_Password")
        _navigationEvent.value = Event(AuthDestination.CheckEmail(false))
    }

}
