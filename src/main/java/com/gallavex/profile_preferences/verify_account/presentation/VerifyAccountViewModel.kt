/*
 * Runs the code-entry screen that activates or verifies an account. submit checks that
 * verificationCode has six characters, then calls the verification or activation use case
 * depending on verificationActive. The returned LiveData is attached to a MediatorLiveData whose
 * observer turns each status into loading state, translated titles, a saved profile and navigation
 * events. resendCode asks for a new code only while resendCooldownActive is true, which
 * resendTimer tasks set after three minutes; a ten-minute timer reports a timeout unless a success
 * cancels it. The screen reacts through assignable callbacks that are read when results arrive, so
 * they should be set before submitting.
 */
package com.gallavex.profile_preferences.verify_account.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.dto.ActivationResponseDTO
import app.api.dto.LoginResponseDTO
import app.api.dto.LogonResponseDTO
import app.payment.resource.Resource
import app.repository.CoroutineDispatchers
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.date.Event
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.analytics.DynamicLinkStore
import com.gallavex.profile_preferences.usecases.ActivationUseCase
import com.gallavex.profile_preferences.usecases.ResendCodeUseCase
import com.gallavex.profile_preferences.usecases.VerificationUseCase
import com.gallavex.subway.navigation.auth.AuthDestination
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VerifyAccountViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val activationUseCase: ActivationUseCase,
    private val saveLoginDetails: UserProfileUseCase,
    translationsHolder: TranslationsHolder,
    private val verificationUseCase: VerificationUseCase,
    private val resendCodeUseCase: ResendCodeUseCase,
    private val analyticsRepository: AnalyticsService,
    private val persistentDynamicLinkHistory: DynamicLinkStore,
) : BaseViewModel() {

    init {
        // Copies each translation section into params, the lookup table for every message key used
        // below. When getTranslations returns null or lacks a section, nothing is added, and later
        // lookups fall back to hard-coded defaults or null.
        translationsHolder.getTranslations()?.get("mobileOrderTranslations")?.let { params?.putAll(it) }
        translationsHolder.getTranslations()?.get("activationpage")?.let { params?.putAll(it) }
        translationsHolder.getTranslations()?.get("verification")?.let { params?.putAll(it) }
        translationsHolder.getTranslations()?.get("yesno")?.let { params?.putAll(it) }
        translationsHolder.getTranslations()?.get("responses")?.let { params?.putAll(it) }
        translationsHolder.getTranslations()?.get("errorresponse_accountActivation")?.let { params?.putAll(it) }
        translationsHolder.getTranslations()?.get("errorresponse_verificationAccount")?.let { params?.putAll(it) }
        translationsHolder.getTranslations()?.get("errorresponse_resendCode")?.let { params?.putAll(it) }
        translationsHolder.getTranslations()?.get("buttons")?.let { params?.putAll(it) }
        translationsHolder.getTranslations()?.get("iOSkeys")?.let { params?.putAll(it) }
    }
    /**
     * Handed to onActivated on success and sent as the resend token, as an empty string when null.
     */
    var accountToken: String? = null
    /**
     * True sends the code through verify; false or unset sends it through activate. It also picks
     * the missing-code message key and the resend analytics event name.
     */
    val verificationActive = MutableLiveData<Boolean>()

    val verificationCode = MutableLiveData<String>()
    /**
     * Holds the translated missing-code message, or null after a passing check.
     */
    val codeError = MutableLiveData<String?>()
    private val _loadingState = MutableLiveData<Resource.Status>()
    val loadingState: LiveData<Resource.Status> get() = _loadingState

    /**
     * Single result stream shared by verify and activate, fed only by the source the latest call
     * attached. As a MediatorLiveData it pulls from that source only while it has an active
     * observer.
     */
    private val _activationResult = MediatorLiveData<Resource<ActivationResponseDTO>>()
    val activationResult: LiveData<Resource<ActivationResponseDTO>> get() = _activationResult
    /**
     * Kept so the next call can detach it; the initial empty MutableLiveData was never added, so
     * the first removeSource detaches nothing.
     */
    private var activationSource: LiveData<Resource<ActivationResponseDTO>> = MutableLiveData()

    /**
     * Same pattern as the activation pair, for resend requests.
     */
    private val _resendResult = MediatorLiveData<Resource<LogonResponseDTO>>()
    val resendResult: LiveData<Resource<LogonResponseDTO>> get() = _resendResult
    private var resendSource: LiveData<Resource<LogonResponseDTO>> = MutableLiveData()

    /**
     * Starts on the main dispatcher because setting LiveData.value and calling addSource must
     * happen on the main thread; only the use-case call moves to the IO dispatcher.
     */
    private fun verify() = viewModelScope.launch(dispatchers.mainDispatcher) {
        _loadingState.value = Resource.Status.LOADING
        // Detaches the previous request's LiveData so its later emissions can no longer reach this
        // observer.
        _activationResult.removeSource(activationSource)

        withContext(dispatchers.ioDispatcher) {
            activationSource = verificationUseCase.invoke(verificationCode.value.orEmpty(), canSubmit)
        }

        // Runs for every emitted status. LOADING only updates _loadingState, while ERROR, SUCCESS
        // and NO_CONNECTION each trigger one action.
        _activationResult.addSource(activationSource) { res ->

            _loadingState.value = res.status
            if (res.status == Resource.Status.ERROR) {

                // The server outcome code is used directly as a params key. A missing or blank
                // translation falls back to responses_default_error, and to the literal "Error" if
                // that key is missing too.
                val translateKey = res.httpErrorBody?.outcomeCode

                val translation = translateKey?.let {
                    params?.get(it)
                }

                if (translation != null && translation.isNotBlank()) {
                    titleAction(translation)
                } else {
                    titleAction(params?.get("responses_default_error") ?: "Error")
                }
            } else if (res.status == Resource.Status.SUCCESS) {
                // Stops the ten-minute timeout so errorCallback cannot fire after success.
                activationTimer.cancel()
                val data = res.data
                val traderId = data?.traderId
                if (traderId != null) {
                    onActivated(traderId, accountToken)
                }
                // With flOldUser == 1, the profile is saved without its token, which travels in
                // the SelectPreferences destination instead. Any other value, including null data,
                // takes the else branch.
                if (data?.flOldUser == 1) {
                    saveLoginDetails.saveProfile(
                        LoginResponseDTO(
                            expiration = data.login?.exp,
                            masterToken = data.login?.masterToken,
                            userId = traderId,
                            token = null
                        )
                    )
                    _responseEvents.value = Event(
                        AuthDestination.SelectPreferences(
                            registration = null,
                            cart = null,
                            token = data.login?.token,
                            oldUser = true,
                        ),
                    )
                } else {
                    // In this branch, navigationCallback runs before the profile is stored with
                    // its token.
                    navigationCallback?.invoke()
                    saveLoginDetails.saveProfile(
                        LoginResponseDTO(
                            expiration = data?.login?.exp,
                            masterToken = data?.login?.masterToken,
                            userId = traderId,
                            token = data?.login?.token,
                        )
                    )
                    // In verification mode, no navigation event is emitted. Otherwise a non-null
                    // deepLinkTarget selects ShowReward, else Home(2).
                    if (verificationMode) successCallback?.invoke() else {
                        if (deepLinkTarget != null) {
                            _responseEvents.value = Event(AuthDestination.ShowReward())
                        } else {
                            _responseEvents.value = Event(AuthDestination.Home(2))
                        }
                    }
                }
            } else if (res.status == Resource.Status.NO_CONNECTION) {
                noConnectionAction()
            }
        }
    }

    /**
     * Mirrors verify but through activationUseCase, with one success path. Every success runs
     * navigationCallback, cancels the timeout, saves the profile with its token and emits Congrats
     * carrying verificationMode.
     */
    private fun activate() = viewModelScope.launch(dispatchers.mainDispatcher) {
        _loadingState.value = Resource.Status.LOADING
        _activationResult.removeSource(activationSource)

        withContext(dispatchers.ioDispatcher) {
            activationSource = activationUseCase.invoke(verificationCode.value.orEmpty(), canSubmit)
        }

        _activationResult.addSource(activationSource) { res ->
            _loadingState.value = res.status
            if (res.status == Resource.Status.ERROR) {

                val translateKey = res.httpErrorBody?.outcomeCode

                val translation = translateKey?.let {
                    params?.get(it)
                }

                if (translation != null && translation.isNotBlank()) {
                    titleAction(translation)
                } else {
                    titleAction(params?.get("responses_default_error") ?: "Error")
                }
            } else if (res.status == Resource.Status.SUCCESS) {
                navigationCallback?.invoke()

                activationTimer.cancel()
                val data = res.data
                val traderId = data?.traderId
                if (traderId != null) {
                    onActivated(traderId, accountToken)
                }
                saveLoginDetails.saveProfile(
                    LoginResponseDTO(
                        expiration = data?.login?.exp,
                        masterToken = data?.login?.masterToken,
                        userId = traderId,
                        token = data?.login?.token,
                    )
                )
                _responseEvents.value = Event(AuthDestination.Congrats(
                    verificationMode
                ))
            } else if (res.status == Resource.Status.NO_CONNECTION) {
                noConnectionAction()
            }
        }
    }

    /**
     * Invoked only when verify succeeds with flOldUser not 1 and verificationMode true.
     */
    var successCallback: (() -> Unit)? = null

    /**
     * Invoked on every successful activation, and on a verify success whose flOldUser is not 1.
     */
    var navigationCallback: (() -> Unit)? = null

    /**
     * In verify it replaces navigation with successCallback; in activate it is forwarded inside
     * Congrats.
     */
    var verificationMode: Boolean = false

    /**
     * Only whether it is null matters, and only in the verify success path.
     */
    var deepLinkTarget: String? = null

    var onDismiss: () -> Unit = {}

    /**
     * Sets codeError from the length alone, so a null or empty code counts as wrong. For example,
     * "12345" with verificationActive true yields the responses_missing_verification text, while
     * "123456" clears the error. Content is not checked.
     */
    private fun updateErrorMessage() {
        if (verificationCode.value?.length != 6) {
            val errorKey = if (verificationActive.value == true) "responses_missing_verification" else "responses_missing_activation"
            codeError.value = params?.get(errorKey)
        } else {
            codeError.value = null
        }
    }
    /**
     * Validates first, then logs the matching analytics event and starts one request; nothing runs
     * when validation sets an error.
     */
    fun submit() {
        updateErrorMessage()

        // A null codeError means the code passed the length check.
        if (codeError.value == null) {
            if (verificationActive.value == true) {
                analyticsRepository.logEventWithParams("Verify_Account_Send")
                verify()
            } else {
                // A stored, non-empty campaignId is attached to the activation event; a null or
                // empty one logs the event without parameters.
                val campaignId = persistentDynamicLinkHistory.getValue("campaignId")

                if (campaignId.isNullOrEmpty()) {
                    analyticsRepository.logEventWithParams("Activate_Account_Send")
                } else {
                    analyticsRepository.logEventWithParams("Activate_Account_Send", "campaignId" to campaignId)
                }

                activate()
            }
        }
    }

    /**
     * Logs the resend analytics event on every call, even when the cooldown then blocks the
     * request.
     */
    fun resendCode() = viewModelScope.launch(dispatchers.mainDispatcher) {
        val eventName = if (verificationActive.value == true) {
            "Verification_Resend_Code"
        } else {
            "Activation_Resend_Code"
        }

        analyticsRepository.logEventWithParams(eventName)

        // Any value other than true, including the false set in init, blocks the request. The user
        // instead gets a dialog with the resend_code_delay text and the ios_key_ok label, each an
        // empty string if untranslated.
        if (resendCooldownActive.value != true) {
            val messageKey = "resend_code_delay"
            val message = params?.get(messageKey) ?: ""
            val buttonKey = "ios_key_ok"
            val button = params?.get(buttonKey) ?: ""

            resendDialogAction(
                {},
                message,
                button,
            )
            return@launch
        }

        // Closes the window and schedules another reopening after 180000 ms, so resend requests
        // are at least three minutes apart. The task runs on the Timer thread, hence postValue.
        resendCooldownActive.value = false
        resendTimer.schedule(object : TimerTask() {
            override fun run() {
                attemptCount = 0

                resendCooldownActive.postValue(true)
            }
        }, 180000)

        _loadingState.value = Resource.Status.LOADING
        _resendResult.removeSource(resendSource)

        withContext(dispatchers.ioDispatcher) {
            // Sends accountToken, or an empty string when it is null.
            resendSource = resendCodeUseCase.invoke(accountToken.orEmpty(), canSubmit)
        }

        _resendResult.addSource(resendSource) { res ->

            _loadingState.value = res.status
            if (res.status == Resource.Status.ERROR) {

                val translateKey = res.httpErrorBody?.outcomeCode

                val translation = translateKey?.let {
                    params?.get(it)
                }

                if (translation != null && translation.isNotBlank()) {
                    titleAction(translation)
                } else {
                    titleAction(params?.get("responses_default_error") ?: "Error")
                }
            } else if (res.status == Resource.Status.SUCCESS) {
                val data = res.data
                // Unlike the error path, a blank translation is shown as is; only a missing one
                // falls back to "Success".
                val translateKey = data?.let { data.outcomeCode }

                val translation = translateKey?.let {
                    params?.get(it)
                }

                titleAction(translation ?: "Success")
            } else if (res.status == Resource.Status.NO_CONNECTION) {
                noConnectionAction()
            }
        }
    }

    /**
     * Passed to every use-case call made here; the default always allows submission.
     */
    var canSubmit: () -> Boolean = { true }

    /**
     * Called only for a resend attempted during cooldown, with a no-op dismiss handler.
     */
    var resendDialogAction: (
        onDismiss: () -> Unit, message: String?, button: String
    ) -> Unit = { _, _, _ -> }

    var noConnectionAction: () -> Unit = { }

    /**
     * Each java.util.Timer runs its tasks on its own background thread. activationTimer is
     * cancelled on success, and both timers are cancelled in onCleared.
     */
    val activationTimer = Timer()
    val resendTimer = Timer()

    /**
     * Called from activationTimer's background thread, so an implementation touching views must
     * switch to the main thread itself.
     */
    var errorCallback: (
        message: String?, onDismiss: () -> Unit,
    ) -> Unit = { _, _ ->
    }

    /**
     * Reset to zero whenever the resend window reopens.
     */
    var attemptCount = 0
    /**
     * True means a resend may be sent. init sets false, and only resendTimer tasks set it back to
     * true.
     */
    val resendCooldownActive = MutableLiveData<Boolean>()

    /**
     * Receives the traderId from a successful verify or activate, plus accountToken. It is skipped
     * when traderId is null.
     */
    var onActivated: (
        traderId: Long, processToken: String?,
    ) -> Unit = { _, _ -> }

    private val _responseEvents = MutableLiveData<Event<AuthDestination>>()
    val responseEvents: LiveData<Event<AuthDestination>> get() = _responseEvents

    /**
     * Declared after the timers and LiveData fields because Kotlin runs initializers in source
     * order; placed earlier, those fields would still be null here.
     */
    init {

        codeError.value = null
        resendCooldownActive.value = false
        // Starts as SUCCESS rather than LOADING, so loadingState observers begin in the
        // non-loading state.
        _loadingState.value = Resource.Status.SUCCESS

        verificationCode.value = ""

        // Reports a timeout if the account is not activated within ten minutes
        activationTimer.schedule(object : TimerTask() {
            override fun run() {
                // Passes the responses_timeout text, or null if untranslated, with a no-op
                // dismiss.
                errorCallback(
                    params?.get("responses_timeout"),
                    {},
                )
            }
        }, 600000)

        // Allows resending the code after three minutes
        resendTimer.schedule(object : TimerTask() {
            override fun run() {
                attemptCount = 0

                resendCooldownActive.postValue(true)
            }
        }, 180000)
    }

    /**
     * Cancels both timers so their pending tasks never fire after the ViewModel is cleared and
     * their threads can end.
     */
    override fun onCleared() {
        activationTimer.cancel()
        resendTimer.cancel()
        super.onCleared()
    }
}
