/*
 * Runs a forgot-password screen. It holds the typed email and checks it against Android's email
 * pattern, with messages taken from translations. If the email is valid, it asks
 * ForgotPasswordUseCase for a LiveData of the reset result and attaches it as a source of
 * resetResponse, so results are handled only while getResetResultLiveData() is observed. Each
 * result updates sendStatus and either shows a translated error title or passes an exit step to
 * retryAction. The host sets retryAction, exitAction and canSubmit; their defaults do nothing or
 * always allow.
 */
package com.gallavex.profile_preferences.forgot_password

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dto.ResponseDTO
import app.model2.BaseResponse
import app.model2.ForgotPassword
import app.payment.resource.Resource
import app.repository.CoroutineDispatchers
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.date.Event
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.profile_preferences.forgot_password.domain.ForgotPasswordUseCase
import com.gallavex.subway.navigation.auth.AuthDestination
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.io.InterruptedIOException
import java.util.Locale

internal class SendToEmailViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val forgotPasswordUseCase: ForgotPasswordUseCase,
    private val getCountryLanguageUseCase: UserLocaleParamsUseCase,
    translationsHolder: TranslationsHolder,
    private val analyticsRepository: AnalyticsService,
): BaseViewModel() {

    private val emailInput = MutableLiveData<String>()
    val emailError = MutableLiveData<String>()
    private val _emailChanges = MediatorLiveData<String>()
    val emailChanges: LiveData<String>
        get() = _emailChanges

    private val sendStatus = MutableLiveData<Resource.Status>()
    private val resetResponse = MediatorLiveData<ResponseDTO>()
    private var resetLiveData: LiveData<Resource<BaseResponse>> = MutableLiveData()

    /**
     * Receives a callback to run later; on success the callback logs the exit event and then calls
     * exitAction, so the host decides when to leave.
     */
    var retryAction: ((() -> Unit) -> Unit) = { _ ->
    }
    var exitAction: () -> Unit = {}
    /**
     * Passed unchanged to the use case on every submit.
     */
    var canSubmit: () -> Boolean = {
        true
    }

    init {
        // Translation groups are merged in this order, so a key found in more than one group keeps
        // the value from the last group added.
        params?.putAll(translationsHolder.translations?.get("moremenu_website_page")?.toMutableMap() ?: mutableMapOf())
        params?.putAll(translationsHolder.translations?.get("mobileOrderTranslations")?.toMutableMap() ?: mutableMapOf())
        params?.putAll(translationsHolder.translations?.get("passwordresetpage")?.toMutableMap() ?: mutableMapOf())
        params?.putAll(translationsHolder.translations?.get("responses")?.toMutableMap() ?: mutableMapOf())
        params?.putAll(translationsHolder.translations?.get("errorresponse_forgotPassword")?.toMutableMap() ?: mutableMapOf())
        params?.putAll(translationsHolder.translations?.get("buttons")?.toMutableMap() ?: mutableMapOf())
        // Starts as SUCCESS rather than LOADING, so the screen begins idle.
        sendStatus.value = Resource.Status.SUCCESS

        // A non-null start value is needed because validateEmail null-asserts emailInput.value.
        emailInput.value = ""

        // Any edit clears the error, but only while emailChanges has an active observer; the
        // mediator itself never sets a value.
        _emailChanges.addSource(emailInput) {
            emailError.postValue(null)
        }
    }

    private fun reportError(resource: Resource<BaseResponse>) {
        val error = resource.error
        // Both this timeout case and the "Canceled" case below are logged as the same timeout
        // event, and nothing further is logged for them.
        if (error is InterruptedIOException && error.message == "timeout") {
            analyticsRepository.logEventWithParams("Forgot_Password_Timeout")
            return
        }

        if (error is IOException && error.message == "Canceled") {
            analyticsRepository.logEventWithParams("Forgot_Password_Timeout")
            return
        }

        // Only numeric outcome codes are logged, e.g. "404" becomes 404; a missing or non-numeric
        // code logs nothing.
        resource.httpErrorBody?.outcomeCode?.toIntOrNull()?.let { code ->
            analyticsRepository.logEventWithParams("Forgot_Password_Response", "code" to code)
        }
    }

    private fun resetPassword(
        email: String?,
        forgotPassword: ForgotPassword,
    ) {
        viewModelScope.launch(dispatchers.mainDispatcher) {
            // LOADING is set on the main thread; the use case then runs on the IO dispatcher, and
            // control comes back here, where addSource must be called.
            sendStatus.value = Resource.Status.LOADING

            withContext(dispatchers.ioDispatcher) {
                 resetLiveData = forgotPasswordUseCase.invoke(
                    email.orEmpty(), forgotPassword, canSubmit
                )
            }

            // Only exceptions raised while the source is registered are caught; exceptions inside
            // the observer at emission time are not.
            try {
                resetResponse.addSource(resetLiveData) { resource ->
                    sendStatus.value = resource.status

                    when (resource.status) {
                        Resource.Status.ERROR -> {
                            reportError(resource)
                            // The server's outcome code is used as a translation key; if there is
                            // no code or the text is blank, responses_default_error is shown, or
                            // the literal "Error" when that key is missing.
                            var outCome = params?.get(resource.httpErrorBody?.outcomeCode)
                            titleAction(
                                if (outCome.isNullOrBlank())
                                    params?.get("responses_default_error") ?: "Error"
                                else
                                    outCome
                            )
                        }

                        Resource.Status.SUCCESS -> {
                            retryAction {
                                analyticsRepository.logEventWithParams("Forgot_Password_Exit")

                                exitAction()
                            }

                        }

                        else -> {}
                    }
                }
            } catch (e: Exception) {
                analyticsRepository.recordThrowable(e)
            }
        }
    }

    private fun validateEmail() {
        // The empty check comes first, so an empty field gets the missing-email message rather
        // than the wrong-format message; a null error means the email is valid.
        if (emailInput.value?.isEmpty()!!) {
            emailError.value = params?.get("responses_missing_email_login")
        } else {
            if (!emailInput.value?.let {
                    Patterns.EMAIL_ADDRESS.matcher(it).matches()
                }!!) {
                emailError.value = params?.get("responses_wrong_email")
            } else {
                emailError.value = null
            }
        }
    }

    fun onSubmit() {
        analyticsRepository.logEventWithParams("Login_Forgot_Password_Action")
        validateEmail()

        // This works because validateEmail assigns emailError with setValue, so the new value is
        // visible at once.
        if (emailError.value == null) {
            // The locale's "language" value goes into the email parameter; the address itself
            // travels inside ForgotPassword, lowercased with the default locale.
            resetPassword(
                getCountryLanguageUseCase.getLocaleParams()["language"],
                ForgotPassword(
                    emailInput.value?.lowercase(Locale.getDefault())
                )
            )
        }
    }

    val email: MutableLiveData<String>
        get() = emailInput

    private val _loadingState = MutableLiveData<Event<AuthDestination>>()
    val loadingState: LiveData<Event<AuthDestination>>
        get() = _loadingState


    fun setLoading(type: Boolean) {
        // Each call wraps the flag in a new Event carrying AuthDestination.Back.
        _loadingState.value = Event(AuthDestination.Back(type))
    }

    fun getSendStatus(): LiveData<Resource.Status> {
        return sendStatus
    }

    fun getResetResultLiveData(): LiveData<ResponseDTO> {
        return resetResponse
    }
}
