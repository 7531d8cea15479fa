/*
 * Drives a card payment form and the choice of a saved card for subclasses of BaseViewModel.
 * refreshCardsIfNeeded uses the timestamps cached in PaymentUseCase to decide whether to refetch
 * the card list and the last-used card. Each fetch runs on the IO dispatcher, and its LiveData is
 * attached to a MediatorLiveData on the main dispatcher, where status handlers update loading,
 * userCards and selectedCard and write the choice back to PaymentUseCase. The card list is fetched
 * before the last-used card because the selection fallback reads userCards. The validate methods
 * check the number, expiry and CVV fields, set translated messages and recompute formValid, while
 * subclasses call the protected error helpers and handleResponseCode after a failed payment.
 */
package com.gallavex.common.payment.billing

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.payment.dto.CardsResponseDTO
import app.card.model.LastUsedPaymentCard
import app.card.model.PaymentCards
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import app.payment.resource.Resource
import com.gallavex.common.BaseViewModel
import com.gallavex.common.BuildConfig
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.date.CardExpiryValidator
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.common.payment.PaymentUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.Hours

abstract class BillingUserDataViewModel(
    dispatchers: CoroutineDispatchers,
    memberRepository: MemberRepository,
    saveLoginDetails: UserProfileUseCase,
    translationsHolder: TranslationsHolder,
    getTranslationsLocalyUseCase: ContentLookupUseCase,
    getCountryLanguageUseCase: UserLocaleParamsUseCase,
    unreadCountUseCase: UnreadCountUseCase,
    setupRepository: StoreRepository,
    appConfigUseCase: AppConfigProvider,
    private val paymentUseCase: PaymentUseCase,
    analyticsRepository: AnalyticsService,
    promotionsUseCase: PromotionsUseCase,
    recordAnalyticsUseCase: RecordAnalyticsUseCase,
    userRepository: AppPreferences,
    orderRepository: CartRepository,
    locationsRepository: LocationRepository,
    isUserLoggedInUseCase: IsUserLoggedInUseCase,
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
    isUserLoggedInUseCase,
) {
    /**
     * Fetch results are attached to this mediator as sources, and it is exposed read-only through
     * lastUsedCardSource; the status handler reacts only while that is observed.
     */
    private val lastUsedCardMediator = MediatorLiveData<CardsResponseDTO>()
    val lastUsedCardSource: LiveData<CardsResponseDTO>
        get() = lastUsedCardMediator
    /**
     * Keeps the currently attached source so the next fetch can detach it. It starts as an empty
     * MutableLiveData, so the first removeSource has nothing to remove.
     */
    private var lastUsedCardLiveData: LiveData<Resource<CardsResponseDTO>> = MutableLiveData()

    private val userCardsMediator = MediatorLiveData<CardsResponseDTO>()
    val userCardsSource: LiveData<CardsResponseDTO>
        get() = userCardsMediator
    /**
     * Plays the same role for the card-list fetch as lastUsedCardLiveData does for the last-used
     * card.
     */
    private var userCardsLiveData: LiveData<Resource<CardsResponseDTO>> = MutableLiveData()

    /**
     * Null means no card is chosen. Both fetch handlers and updateCardStateDependency write it.
     */
    val selectedCard = MutableLiveData<LastUsedPaymentCard?>()
    /**
     * The fetched or cached card list; the last-used-card fallback reads its current value.
     */
    val userCards = MutableLiveData<PaymentCards?>()
    var onCardsFetched: (() -> Unit)? = null
    val loading = MutableLiveData(false)
    var isSavedCardEnabled: (() -> Boolean)? = null

    //card regex
    private val visaPrefixPattern = "^4[0-9]{6,}$".toRegex()
    /**
     * 51 to 55 followed by at least five more digits, so like the Visa prefix it needs seven
     * digits before it matches. Only detectCardType uses the two prefix patterns, on partial
     * input.
     */
    private val mastercardPrefixPattern = "^5[1-5][0-9]{5,}$".toRegex()
    /**
     * A 4 followed by 12 digits with an optional 3 more, so only 13- or 16-digit numbers match.
     */
    private val visaNumberPattern = "^4[0-9]{12}(?:[0-9]{3})?$".toRegex()
    /**
     * Sixteen digits whose first four fall in 5100 to 5599 or 2221 to 2720, followed by 12 more
     * digits.
     */
    private val mastercardNumberPattern =
        "^(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)[0-9]{12}$".toRegex()

    /**
     * Both prefixes are matched anywhere in the number with contains, not only at the start, and
     * only in the uat flavor.
     */
    private val uatCardPrefixOne = "9010"
    private val uatCardPrefixTwo = "9030"

    val cardSaveEnabled = MutableLiveData(false)
    val paymentEnabled = MutableLiveData(false)
    val cardType = MutableLiveData(CardType.UNKNOWN)
    /**
     * The error helpers clear this field, while validateCard writes cardErrorMessage instead.
     */
    val cardError = MutableLiveData<String>()
    val cardNumber = MutableLiveData<String>()
    val cardErrorMessage = MutableLiveData<String>()
    val expiryDate = MutableLiveData<String>()
    val expiryErrorMessage = MutableLiveData<String>()
    val cvv = MutableLiveData<String>()
    val cvvErrorMessage = MutableLiveData<String>()
    /**
     * Recomputed by every validate call through updateFormValid.
     */
    val formValid = MutableLiveData(false)
    /**
     * Receives the message and the button text. When it is null, the error helpers only clear
     * fields.
     */
    var showErrorCallback: ((message: String?, buttonText: String?) -> Unit)? = null

    // Luhn checksum of the card number
    private fun luhnCheck(number: String?): Boolean {
        if (number == null) {
            return false
        }
        // Worked example: for 79927398713, walking from the right and doubling every second digit
        // gives 3, 2, 7, 7 (16 folds to 1+6), 9, 6, 7, 4, 9, 9 (18 folds to 9) and 7. They sum to
        // 70, and 70 % 10 == 0, so the check passes.
        var sum = 0
        var alternate = false

        for (i in number.length - 1 downTo 0) {
            // Assumes every character is a digit; in isCardNumberValid the anchored regexes
            // enforce that before this result counts.
            var n = number[i] - '0'
            if (alternate) {
                n *= 2
            }
            sum += n / 10 + n % 10
            alternate = !alternate
        }

        return sum % 10 == 0
    }

    /**
     * The mediator is touched only on the main dispatcher because addSource and removeSource must
     * run on the main thread. Only the repository call moves to IO.
     */
    private fun fetchLastUsedCard() = viewModelScope.launch(dispatchers.main) {
        lastUsedCardMediator.removeSource(lastUsedCardLiveData)
        withContext(dispatchers.io) {
            lastUsedCardLiveData = paymentUseCase.getLastUsedCard(isUserLoggedIn)
        }
        // The previous source is removed first, so only the latest stays attached. The lambda runs only
        // while lastUsedCardSource has an active observer; the mediator itself is never given a
        // value here.
        lastUsedCardMediator.addSource(lastUsedCardLiveData) { resource ->
            when (resource.status) {
                // While loading, the selection and the list are both cleared, so the UI shows no
                // stale card.
                Resource.Status.LOADING -> {
                    loading.postValue(true)
                    selectedCard.postValue(null)
                    userCards.postValue(null)
                }

                Resource.Status.SUCCESS -> {
                    loading.postValue(false)
                    // Selection order is: the first card in the API response whose expiry is after
                    // now; otherwise, only when the API returned no cards, the first unexpired
                    // preferred card; otherwise the first preferred card even if it has expired;
                    // otherwise nothing.
                    val latestCardsResponseDTO = resource.data
                    val latestCardsList = latestCardsResponseDTO?.cards

                    // If the API returned an active card, use the first active card in the list.
                    if (!latestCardsList.isNullOrEmpty()) {
                        // activeCard is the card stored.
                        val activeCard = resource.data?.cards?.firstOrNull { card ->
                            DateTime(card?.expiryDate).isAfter(DateTime.now())
                        }
                        if (activeCard != null) {
                            // Select first active card from list and set to view
                            val lastUsedCard = LastUsedPaymentCard(
                                lastUsedCard = activeCard,
                                selectedCard = null,
                                updatedAt = DateTime.now().toString(),
                                lastUsed = true,
                                recentlyAdded = false,
                                showAddUpdateLabel = false,
                                addString = false,
                            )
                            // Posting to the view and storing in PaymentUseCase together keeps the
                            // cached selection and its updatedAt timestamp in step for
                            // refreshCardsIfNeeded.
                            selectedCard.postValue(lastUsedCard)
                            paymentUseCase.setSelectedCard(lastUsedCard)
                            return@addSource
                        }
                    }

                    // Fallback to preferred cards only when API returned no cards.
                    val apiHasCards = !resource.data?.cards.isNullOrEmpty()
                    if (!apiHasCards) {
                        // userCards.value is set synchronously by fetchUserCards before it calls
                        // onSuccess, so after a list fetch this reads the fresh list.
                        val preferredCards = userCards.value?.cards
                        if (!preferredCards.isNullOrEmpty()) {
                            val activePreferredCard = userCards.value?.cards?.firstOrNull { card ->
                                DateTime(card?.expiryDate).isAfter(DateTime.now())
                            }
                            // Built before the null check, but it is used only when an unexpired
                            // preferred card exists. It sets lastUsed false and fills selectedCard
                            // rather than lastUsedCard.
                            val defaultCard = LastUsedPaymentCard(
                                lastUsedCard = null,
                                selectedCard = activePreferredCard,
                                updatedAt = DateTime.now().toString(),
                                lastUsed = false,
                                recentlyAdded = false,
                                showAddUpdateLabel = false,
                                addString = false,
                            )
                            if (activePreferredCard != null) {
                                selectedCard.postValue(defaultCard)
                                paymentUseCase.setSelectedCard(defaultCard)
                                return@addSource
                            } else {
                                // No active preferred card; fall back to the first one
                                val expiredFallback = LastUsedPaymentCard(
                                    lastUsedCard = null,
                                    selectedCard = userCards.value?.cards?.firstOrNull(),
                                    updatedAt = DateTime.now().toString(),
                                    lastUsed = false,
                                    recentlyAdded = false,
                                    showAddUpdateLabel = false,
                                    addString = false,
                                )
                                // Lets a user who has only expired saved cards still see one
                                // selected.
                                selectedCard.postValue(expiredFallback)
                                paymentUseCase.setSelectedCard(expiredFallback)
                                return@addSource
                            }
                        }
                    }

                    // Reached when the API returned cards but none is unexpired, or when neither
                    // the API nor userCards holds any card. The stored selection is cleared as
                    // well.
                    selectedCard.postValue(null)
                    paymentUseCase.setSelectedCard(null)
                }

                Resource.Status.ERROR -> {
                    // Both LOADING and ERROR clear the selection and the card list; ERROR clears
                    // loading.
                    loading.postValue(false)
                    selectedCard.postValue(null)
                    userCards.postValue(null)
                    // onNoConnection comes from BaseViewModel and runs on every ERROR emission.
                    onNoConnection.invoke()
                }

                else -> {}
            }
        }
    }

    /**
     * With refresh set, this refetches the last-used card. Otherwise it republishes the cached
     * selection, which may be null.
     */
    private fun updateCardStateDependency(
        refresh: Boolean,
        lastUsedCard: LastUsedPaymentCard?
    ) {
        if (refresh) {
            fetchLastUsedCard()
        } else {
            selectedCard.postValue(lastUsedCard)
        }
    }

    /**
     * Follows the same detach, fetch on IO, attach on main sequence as fetchLastUsedCard, and like
     * that mediator it reacts only while userCardsSource is observed.
     */
    private fun fetchUserCards(
        onSuccess: () -> Unit,
    ) = viewModelScope.launch(dispatchers.main) {
        userCardsMediator.removeSource(userCardsLiveData)
        withContext(dispatchers.io) {
            userCardsLiveData = paymentUseCase.fetchUserCards(isUserLoggedIn)
        }
        userCardsMediator.addSource(userCardsLiveData) { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> {
                    loading.postValue(true)
                    selectedCard.postValue(null)
                    userCards.postValue(null)
                }

                Resource.Status.SUCCESS -> {
                    loading.postValue(false)
                    val cards = resource.data?.cards
                    if (!cards.isNullOrEmpty()) {
                        // The list is copied, stamped with the current time, cached through
                        // setPreferredCard for the one-hour check, and then set synchronously.
                        val finalCards = cards.toList()
                        val paymentCards = PaymentCards(
                            cards = finalCards,
                            updatedAt = DateTime.now().toString(),
                        )
                        paymentUseCase.setPreferredCard(paymentCards)
                        userCards.value = paymentCards
                    }
                    // Runs on every SUCCESS, even when the list is null or empty. In that case
                    // userCards keeps whatever value it had before.
                    onSuccess()
                }

                // onSuccess is not called on error, so the chained last-used-card update never
                // runs after a failed list fetch.
                Resource.Status.ERROR -> {
                    loading.postValue(false)
                    selectedCard.postValue(null)
                    userCards.postValue(null)
                    onNoConnection.invoke()
                }

                else -> {}
            }
        }
    }

    /**
     * showError only controls the analytics event with code 01. The error message is updated on
     * every call.
     */
    fun validateCard(showError: Boolean = false) {
        if (showError && !isCardNumberValid(cardNumber.value)) {
            logPaymentFormError(
                analyticReport = "pay_form_error",
                code = "01"
            )
        }
        // Null when the number is valid, and also when translations are not loaded.
        val error = if (!isCardNumberValid(cardNumber.value)) {
            getTranslations()?.get("mobileOrderInvalidCard")
        } else {
            null
        }
        cardErrorMessage.value = error
        updateFormValid()
    }

    /**
     * Mirrors validateCard for the expiry field, using analytics code 02.
     */
    fun validateExpireDate(showError: Boolean = false) {
        if (showError && !isExpiryValid(expiryDate.value)) {
            logPaymentFormError(
                analyticReport = "pay_form_error",
                code = "02"
            )
        }
        val error = if (!isExpiryValid(expiryDate.value)) {
            getTranslations()?.get("mobileOrderEnterValidExpiry")
        } else {
            null
        }
        expiryErrorMessage.value = error
        updateFormValid()
    }

    /**
     * Mirrors validateCard for the CVV field, using analytics code 03.
     */
    fun validateCvv(showError: Boolean = false) {
        if (showError && !isCvvValid(cvv.value)) {
            logPaymentFormError(
                analyticReport = "pay_form_error",
                code = "03"
            )
        }
        val error = if (!isCvvValid(cvv.value)) {
            getTranslations()?.get("mobileOrderEnterValidCVV")
        } else {
            null
        }
        cvvErrorMessage.value = error
        updateFormValid()
    }

    /**
     * A null number is tested as an empty string and fails both patterns. For example, 5105
     * followed by 12 digits passes only if the Luhn sum also works out.
     */
    fun isCardNumberValid(cardNumber: String?): Boolean {
        val isVisaValid = visaNumberPattern.containsMatchIn(cardNumber ?: "") && luhnCheck(cardNumber)
        val isMastercardValid = mastercardNumberPattern.containsMatchIn(cardNumber ?: "") && luhnCheck(cardNumber)
        // In the uat flavor, any 16-digit string containing either prefix anywhere is accepted and
        // skips both the regexes and Luhn.
        if (BuildConfig.FLAVOR == "uat" &&
            cardNumber != null &&
            TextUtils.isDigitsOnly(cardNumber) &&
            cardNumber.length == 16 &&
            (
                (cardNumber.contains(uatCardPrefixOne)) ||
                    (cardNumber.contains(uatCardPrefixTwo))
                )
        ) {
            return true
        }
        return isVisaValid || isMastercardValid
    }

    fun isExpiryValid(expiryDate: String?): Boolean {
        // For example, "12 / 27" trims to ["12", "27"] and goes to CardExpiryValidator. A null
        // string, "1227" or "12/27/1" gives a part count other than 2 and returns false.
        val parts = expiryDate?.trim()?.split("/")?.map { it.trim() }
        if (parts?.size != 2) return false
        return CardExpiryValidator.isValid(parts?.get(0), parts?.get(1))
    }

    fun isCvvValid(cvv: String?): Boolean {
        // Exactly three digits. isDigitsOnly accepts an empty string, so the length check is what
        // rejects it.
        return cvv != null && TextUtils.isDigitsOnly(cvv) && cvv.length == 3
    }

    /**
     * Each helper shows a translated message with a dismiss label and then clears a different set
     * of inputs. This one keeps the CVV and the card number.
     */
    protected fun showNotSupportedError() {
        showErrorCallback?.invoke(getTranslations()?.get("mobileOrderNotSupported"), getTranslations()?.get("mobileOrderDismiss"))
        cardError.value = ""
        expiryDate.value = ""
    }

    /**
     * An expired card clears the CVV, cardError and the expiry, but keeps the card number.
     */
    protected fun showExpiredCardError() {
        showErrorCallback?.invoke(getTranslations()?.get("mobileOrderExpiredCard"), getTranslations()?.get("mobileOrderDismiss"))
        cvv.value = ""
        cardError.value = ""
        expiryDate.value = ""
    }

    /**
     * The incorrect-details, 3-D Secure and unsuccessful-payment helpers each clear only the CVV.
     */
    protected fun showIncorrectDetailsError() {
        showErrorCallback?.invoke(getTranslations()?.get("mobileOrderIncorrectDetails"), getTranslations()?.get("mobileOrderDismiss"))
        cvv.value = ""
    }

    protected fun showThreeDSecureError() {
        showErrorCallback?.invoke(getTranslations()?.get("mobileOrder3DCFailed"), getTranslations()?.get("mobileOrderDismiss"))
        cvv.value = ""
    }

    protected fun showPaymentUnsuccessfulError() {
        showErrorCallback?.invoke(getTranslations()?.get("mobileOrderPaymentUnsuccess"), getTranslations()?.get("mobileOrderDismiss"))
        cvv.value = ""
    }

    /**
     * "33" shows the expired-card dialog, and "12" shows a not-accepting dialog with a change
     * action. Any other code, including null, goes through showErrorCallback as a decline.
     * callback runs only from the "12" dialog's trailing lambda.
     */
    protected fun handleResponseCode(responseCode: String?, callback: () -> Unit) {
        when (responseCode) {
            "33" -> {
                cardError.value = ""
                expiryDate.value = ""
                cvv.value = ""
                val dialogMessage = getTranslations()?.get("mobileOrderExpiredCard")
                getErrorDialog().invoke(null, dialogMessage, getTranslations()?.get("mobileOrderDismiss"), null, {}, {}, {})
            }

            "12" -> {
                cardError.value = ""
                expiryDate.value = ""
                cvv.value = ""
                val dialogMessage = getTranslations()?.get("mobileOrderResponseNotAccepting")
                getErrorDialog().invoke(
                    null,
                    dialogMessage,
                    getTranslations()?.get("mobileOrderChange"),
                    null,
                    {},
                    {},
                ) {
                    // Clears the cart, the saved and selected location and the current order
                    // before handing control to the caller, so the user starts the order again
                    // elsewhere.
                    orderRepository.clear()
                    locationsRepository.clearSavedLocationId()
                    locationsRepository.clearSelectedLocation()
                    selectedOrder.value = null
                    callback()
                }
            }

            else -> {
                // Only the CVV is cleared, so the user can retry with the same card.
                showErrorCallback?.invoke(getTranslations()?.get("mobileOrderCardDeclined"), getTranslations()?.get("mobileOrderDismiss"))
                cvv.value = ""
            }
        }
    }

    /**
     * Works on partial input while typing and writes the result to cardType.
     */
    fun detectCardType(card: String) {
        val visaMatch = visaPrefixPattern.containsMatchIn(card)
        val mastercardMatch = mastercardPrefixPattern.containsMatchIn(card)

        val isMastercardBIN = if (!mastercardMatch) {
            if (TextUtils.isDigitsOnly(card) && card.length >= 6) {
                // The six-digit prefix is compared numerically, for example "2221005" gives
                // 222100, which is in range, so the result is MASTERCARD. The 5-series prefixes
                // are matched by mastercardPrefixPattern instead.
                val bin = card.substring(0, 6).toInt()
                // Full Mastercard BIN range: 222100-272099
                bin in 222100..272099
            } else {
                false
            }
        } else {
            mastercardMatch
        }
        if (BuildConfig.FLAVOR == "uat") {
            if (TextUtils.isDigitsOnly(card)) {
                // Visa is checked first, so a number containing both uat prefixes is VISA. Any
                // non-digit input is UNKNOWN in this flavor.
                cardType.value = if (card.contains(uatCardPrefixOne) || visaMatch) {
                    CardType.VISA
                } else if (card.contains(uatCardPrefixTwo) || isMastercardBIN) {
                    CardType.MASTERCARD
                } else {
                    CardType.UNKNOWN
                }
            } else {
                cardType.value = CardType.UNKNOWN
            }
        } else {
            // For example, "4000000" is VISA, "510000" is UNKNOWN until a seventh digit arrives,
            // and non-digit input matches neither check.
            cardType.value = when {
                visaMatch -> CardType.VISA
                isMastercardBIN -> CardType.MASTERCARD
                else -> CardType.UNKNOWN
            }
        }
    }

    fun refreshCardsIfNeeded() {
        // Does nothing unless usesStoreAppHeader() is true.
        if (!appConfigUseCase.usesStoreAppHeader()) {
            return
        }
        // One timestamp serves both age checks, so both are judged against the same instant.
        val currentTime = DateTime.now()

        val selectedCardData = paymentUseCase.getSelectedCard()
        val shouldCallLastCardApi = selectedCardData?.let {
            // hoursBetween counts whole hours, so an age of 1h59m gives 1 and no refresh, while 2h
            // gives 2 and a refresh. With no cached selection, the value is true.
            val hours = Hours.hoursBetween(DateTime(selectedCardData.updatedAt), currentTime).hours
            // Refresh API data if LastUsedCard was last updated more than 1 hour ago or expired.
            hours > 1 || selectedCardData.isExpired == true
        } ?: true

        // Refresh the cards list if it was last updated more than 1 hour ago.
        val preferredCardData = paymentUseCase.getPreferredCard()
        // With no cached list, the value is true, so the first call always fetches.
        val shouldCallCardsApi = preferredCardData?.let {
            val hours = Hours.hoursBetween(DateTime(preferredCardData.updatedAt), currentTime).hours
            hours > 1
        } ?: true

        // Fetch the cards first, then update the selected card.
        if (shouldCallCardsApi) {
            // The selection update waits for a successful list fetch so the fallback in
            // fetchLastUsedCard can see the new userCards.
            fetchUserCards(onSuccess = {
                updateCardStateDependency(shouldCallLastCardApi, selectedCardData)
            })
        } else {
            // The cached list is posted instead of fetched. Because postValue is asynchronous, the
            // fallback reads whatever userCards holds when the last-used result arrives.
            userCards.postValue(preferredCardData)
            updateCardStateDependency(shouldCallLastCardApi, selectedCardData)
        }
    }

    /**
     * A null or empty code sends the event without an errorCode parameter. Otherwise the code is
     * attached under that key.
     */
    fun logPaymentFormError(
        analyticReport: String,
        code: String?,
    ) {
        if (code.isNullOrEmpty()) {
            recordAnalyticsUseCase.trackEvent(analyticReport)
            return
        }
        recordAnalyticsUseCase.trackEvent(
            analyticReport,
            "errorCode" to code,
        )
    }

    fun updateFormValid() {
        formValid.value = isFormValid()
    }

    /**
     * Reads the current field values, so a field that has never been set counts as invalid.
     */
    fun isFormValid(): Boolean {
        return isCardNumberValid(cardNumber.value) && isExpiryValid(expiryDate.value) && isCvvValid(cvv.value)
    }

    companion object
}
