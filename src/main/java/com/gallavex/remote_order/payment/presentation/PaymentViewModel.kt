/*
 * Drives the payment screen's pay flow as a chain of network steps. onPayClicked builds and
 * creates the order, and its success starts payment initialization. The initialize response then
 * decides between authorizing at once, opening the verification web view, or posting the card form
 * through postCardFormDataTask, and authorize success runs completeOrder. Each step's LiveData
 * result is attached to paymentDetails and detached on its first SUCCESS, ERROR or NO_CONNECTION,
 * which is what starts the next step. The steps pass data forward through private fields
 * (createdOrder, orderRequest, paymentToken, redirectUrls, lastCardDigits) and through
 * paymentEnabled, which records whether PayPal was chosen. Separately, checkPricesVersionTask and
 * PricesVersionObserver compare the store's prices version with the stored one and reload prices
 * when they differ.
 */
package com.gallavex.remote_order.payment.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.catalog.AcceptedPayments
import app.connection.mapping.five.UrlsRepository
import app.connection.mapping.four.MemberRepository
import app.dto.UpdateData
import app.menu.model.MasterProduct
import app.menu.model.MenuProduct
import app.menu.model.PriceInfo
import app.menu.model.ShopPricesVersion
import app.model2.BaseResponse
import app.navigation.NavigationDirections
import app.order.dto.CreateOrderCustomer
import app.order.dto.CreateOrderRequest
import app.order.dto.CreateOrderResponse
import app.order.dto.CreatedOrder
import app.order.dto.OrderItem
import app.order.dto.PaymentDTO
import app.payment.dto.AuthorizePaymentDTO
import app.payment.dto.CardValues
import app.payment.dto.InitializePaymentDTO
import app.payment.dto.InitializePaymentResponseDTO
import app.payment.resource.Resource
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.OrderRepository
import app.repository.StoreRepository
import app.repository.bottommenu.BottomMenuSource
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.location.FetchMenuUseCase
import com.gallavex.common.location.GetMenuPriceUseCase
import com.gallavex.common.location.GetMenuVersionUseCase
import com.gallavex.common.location.GetStoreInfoUseCase
import com.gallavex.common.location.GetVersionPricesByStoreUseCase
import com.gallavex.common.location.LoadMasterProductsUseCase
import com.gallavex.common.location.MenuItemUseCase
import com.gallavex.common.location.MenuSelectionUseCase
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.SubmitOrderUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.order.pricing.OrderItemListener
import com.gallavex.common.order.pricing.TakeawayBagFactory
import com.gallavex.common.payment.PaymentUseCase
import com.gallavex.common.payment.billing.BillingUserDataViewModel
import com.gallavex.common.payment.billing.CardDetailsHolder
import com.gallavex.common.payment.billing.CardType
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.GetPricesByStoreUseCase
import com.gallavex.common.usecase.SetupStatusUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.remote_order.api.AuthorizePayPalPaymentUseCase
import com.gallavex.remote_order.api.AuthorizePaymentUseCase
import com.gallavex.remote_order.api.CreateOrderUseCase
import com.gallavex.remote_order.api.InitializePayPalPaymentUseCase
import com.gallavex.remote_order.api.InitializePaymentUseCase
import com.gallavex.remote_order.api.PaymentRepositoryDelegateUseCase
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.payment.resource.Resource as NetworkResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import menu.dto.MenuVersionDTO
import java.text.DecimalFormat

/**
 * The payment screen: pay for the basket with a saved card, a new card (its details posted to the
 * payment page the service opens) or PayPal (approved in the web view, whose result comes back
 * through the stored payment result). Paying creates the order, initializes the payment for its
 * total, authorizes it and hands the created order to the confirmation screen. [browserOrder] is
 * the store's prices as the cart passes them.
 */
class PaymentViewModel(
    dispatchers: CoroutineDispatchers,
    private val memberRepository: MemberRepository,
    userProfileUseCase: UserProfileUseCase,
    translationsHolder: TranslationsHolder,
    localeParamsUseCase: UserLocaleParamsUseCase,
    contentLookupUseCase: ContentLookupUseCase,
    storeRepository: StoreRepository,
    private val initializePaymentUseCase: InitializePaymentUseCase,
    private val initializePayPalPaymentUseCase: InitializePayPalPaymentUseCase,
    internal val paymentRepositoryDelegate: PaymentRepositoryDelegateUseCase,
    private val paymentUseCase: PaymentUseCase,
    private val authorizePaymentUseCase: AuthorizePaymentUseCase,
    private val authorizePayPalPaymentUseCase: AuthorizePayPalPaymentUseCase,
    private val createOrderUseCase: CreateOrderUseCase,
    appConfigProvider: AppConfigProvider,
    unreadCountUseCase: UnreadCountUseCase,
    private val submitOrderUseCase: SubmitOrderUseCase,
    private val getMenuVersionUseCase: GetMenuVersionUseCase,
    private val menuItemUseCase: MenuItemUseCase,
    orderRepository: OrderRepository,
    private val menuSelectionUseCase: MenuSelectionUseCase,
    private val getStoreInfoUseCase: GetStoreInfoUseCase,
    internal val getVersionPricesByStoreUseCase: GetVersionPricesByStoreUseCase,
    internal val getPricesByStoreUseCase: GetPricesByStoreUseCase,
    private val getMenuPriceUseCase: GetMenuPriceUseCase,
    private val fetchMenuUseCase: FetchMenuUseCase,
    internal val loadMasterProducts: LoadMasterProductsUseCase,
    private val cardDetailsHolder: CardDetailsHolder,
    analyticsService: AnalyticsService,
    private val takeawayBagFactory: TakeawayBagFactory,
    private val browserOrder: String,
    recordAnalyticsUseCase: RecordAnalyticsUseCase,
    private val keyValueStore: KeyValueStore,
    promotionsUseCase: PromotionsUseCase,
    private val urlsRepository: UrlsRepository,
    appPreferences: AppPreferences,
    cartRepository: CartRepository,
    locationRepository: LocationRepository,
    private val bottomMenuSource: BottomMenuSource,
    isUserLoggedInUseCase: IsUserLoggedInUseCase,
    internal val setupStatusUseCase: SetupStatusUseCase,
    internal val orderItemListener: OrderItemListener
) : BillingUserDataViewModel(
    dispatchers,
    memberRepository,
    userProfileUseCase,
    translationsHolder,
    contentLookupUseCase,
    localeParamsUseCase,
    unreadCountUseCase,
    storeRepository,
    appConfigProvider,
    paymentUseCase,
    analyticsService,
    promotionsUseCase,
    recordAnalyticsUseCase,
    appPreferences,
    cartRepository,
    locationRepository,
    isUserLoggedInUseCase,
) {
    /**
     * The return addresses the payment service redirects to: success, failure and cancel.
     */
    class RedirectUrls(val successUrl: String?, val errorUrl: String?, val cancelUrl: String?)

    // The pattern always gives two decimals, so 3.5 formats as "3.50" and 2 as "2.00".
    val decimalFormat = DecimalFormat("0.00")
    // Parsed once at construction. Malformed JSON yields null instead of failing construction, but
    // only JsonSyntaxException is caught, so any other exception type still propagates out of the
    // constructor.
    val prices: List<PriceInfo>? = try {
        /**
         * The TypeToken subclass carries the generic List<PriceInfo> type, which a plain class
         * literal would lose to erasure, so Gson builds PriceInfo elements.
         */
        Gson().fromJson(browserOrder, PaymentMethodListTypeToken().type)
    } catch (e: JsonSyntaxException) {
        null
    }

    // A getter, so each read returns whatever translations holds at that moment rather than a copy
    // taken at construction.
    val labels: Map<String, String>?
        get() = translations
    // Kept as a lambda so isNetworkAvailable runs each time a use case invokes it, not once here.
    // Every network call in this class receives this same instance.
    val connectionChecker: () -> Boolean = { isNetworkAvailable() }
    internal fun processingCheck(): () -> Boolean = connectionChecker

    // card form and choices
    val saveCard = MutableLiveData(false)
    // isPayPalSelected and isCardSelected are kept opposite by onCardClicked and onPayPalClicked.
    // The card option starts selected.
    val isPayPalSelected = MutableLiveData(false)
    val isCardSelected = MutableLiveData(true)
    val isCardSuccessVisible = MutableLiveData(false)
    val termsText = MutableLiveData<String>()
    // Recomputed by updatePayEnabled whenever formValid, selectedCard or isPayPalSelected emits.
    // Being a MediatorLiveData, it only follows those sources while observed. onPayClicked reads
    // its value, so while it is null or stale a tap is ignored.
    val isPayEnabled = MediatorLiveData<Boolean>()

    // totals of the basket (observers in this package)
    val subtotal = MediatorLiveData<String>()
    // subtotal, total, tax and discount are each recomputed from selectedOrder by their own
    // observer object, which receives the target mediator and this view model.
    val total = MediatorLiveData<String>()
    val tax = MediatorLiveData<String>()
    val discount = MediatorLiveData<String?>()

    // store payment methods, force update and loading
    val paymentMethods = MediatorLiveData<AcceptedPayments?>()
    // Filled from paymentMethods in init. isPayPalSupported reads it as a plain Boolean, where a
    // missing value counts as false.
    val isPaypalSupported = MediatorLiveData<Boolean>()
    val isPayPalSupported: Boolean
        get() = isPaypalSupported.value == true
    val cardList = MutableLiveData<Resource<UpdateData>>()
    // isLoading tracks the prices refresh. loading6 tracks a payment in progress; it also blocks
    // onPayClicked, and every failure branch of the pay chain sets it back to false.
    val isLoading = MutableLiveData(false)
    val loading6 = MutableLiveData(false)
    val loading2 = MutableLiveData(false)
    // Set true only by completeOrder, once the order has been submitted.
    val orderSubmitted = MutableLiveData(false)

    // the payment in progress
    val paymentDetails = MediatorLiveData<Resource<*>>()
    // Filled by initializePayment before its network call. Every redirect that comes back
    // afterwards is compared against these addresses.
    var redirectUrls: RedirectUrls? = null
        private set
    // Set on create-order success. initializePayment reads it for amount, order id and
    // description, and completeOrder reads it again.
    private var createdOrder: CreateOrderResponse? = null
    // Kept so completeOrder can submit the exact request that created the order.
    private var orderRequest: CreateOrderRequest? = null
    // Taken from the initialize response and sent to authorize. If initialize returned no token,
    // null is sent.
    private var paymentToken: String? = null
    // Cleared on each pay tap and filled by postCardFormDataTask from the card form. When it is
    // null, completeOrder falls back to the saved card's display text.
    private var lastCardDigits: String? = null

    // menu version and prices of the store (observers in this package)
    var versionPricesSource: LiveData<Resource<MenuVersionDTO>>? = null
    // Fed by at most one source at a time; checkPricesVersionTask swaps versionPricesSource in and
    // out.
    val versionPricesMediator = MediatorLiveData<Resource<MenuVersionDTO>>()
    var membersLiveData: LiveData<Resource<List<PriceInfo>>>? = null
    val membersState = MediatorLiveData<List<PriceInfo>?>()
    var menuItemsLiveData: LiveData<Resource<List<MasterProduct>>>? = null
    val menuItemsState = MediatorLiveData<Resource<List<MasterProduct>>>()
    // Written only through updateMenuItems.
    var menuProducts: List<MenuProduct?>? = null
        private set
    var isConfirmRequired = false

    // the screen's flags
    var autoSubmit = true
    var paymentFormOpen = false
    // hasPendingAuth, isRetryAllowed and hasCvvBeenEdited have private setters. This class only
    // ever sets them to true, from the matching field-edit handler.
    var hasPendingAuth = false
        private set
    var isRetryAllowed = false
        private set
    var hasCvvBeenEdited = false
        private set
    // Invoked by completeOrder after the basket is cleared and before navigating to confirmation.
    // The default does nothing.
    var completionCallback: () -> Unit = {}

    // Prefers the selected location's id and falls back to the pre-order's location. When both are
    // missing it is null, and refreshPaymentState and fetchMenuItems return without doing
    // anything.
    private val storeId: String?
        get() = selectedLocation.value?.dto?.locationId ?: selectedOrder.value?.preOrder?.locationId

    /**
     * The web view's answer for the last payment page: 1 success, 0 failed, -1 aborted.
     */
    val isPaymentStatusOk: Boolean
        get() = paymentUseCase.getCardCount() == 1

    init {
        // Read once at construction, so translations that arrive later do not update termsText
        // here.
        termsText.value = translations?.get("mobileOrderTermsPayment")
        subtotal.addSource(selectedOrder, TotalObserver(subtotal, this))
        total.addSource(selectedOrder, TaxObserver(total, this))
        tax.addSource(selectedOrder, FeeObserver(tax, this))
        discount.addSource(selectedOrder, DiscountObserver(discount, this))
        // Case-insensitive match. For example, ["VISA", "PayPal"] gives true, while a null
        // AcceptedPayments becomes an empty list and gives false.
        isPaypalSupported.addSource(paymentMethods) { accepted ->
            isPaypalSupported.value = accepted?.paymentMethods.orEmpty().any { it.equals("paypal", true) }
        }
        isPayEnabled.addSource(formValid) { updatePayEnabled() }
        isPayEnabled.addSource(selectedCard) { updatePayEnabled() }
        isPayEnabled.addSource(isPayPalSelected) { updatePayEnabled() }
        // Seeds the saved-card choice and preferred card from paymentUseCase. reloadIfNeeded
        // repeats this when the screen resumes.
        selectedCard.value = paymentUseCase.getSelectedCard()
        userCards.value = paymentUseCase.getPreferredCard()
    }

    // Enabled if any one holds: PayPal chosen, a valid card form, or a saved card. For example,
    // PayPal off and form invalid but a saved card present gives true. isCardSelected is not
    // consulted.
    private fun updatePayEnabled() {
        isPayEnabled.value = isPayPalSelected.value == true || formValid.value == true || selectedCard.value != null
    }

    // Only stores the callback in requestCurrentLocation; nothing is called here.
    fun requestLocation(locationCheck: ((com.google.android.gms.maps.model.LatLng?) -> Unit) -> Unit) {
        requestCurrentLocation = locationCheck
    }

    /**
     * Loads the payment methods the store's terminal accepts (PayPal shows only when it is one).
     */
    fun initPaymentInfo() = viewModelScope.launch(dispatchers.main) {
        // vtId must parse as an Int. A missing or non-numeric id, such as "12a", stops here and
        // paymentMethods keeps its previous value.
        val terminalId = selectedLocation.value?.dto?.vtId?.toIntOrNull() ?: return@launch
        // The lookup runs on io. Its result is assigned back on main once withContext returns.
        paymentMethods.value = withContext(dispatchers.io) { paymentUseCase.getCardById(terminalId) }
    }

    // --- the card form ---

    fun onCardNumberEdited() {
        hasPendingAuth = true
        // There is no first-time guard, so this event is recorded on every call. onExpiryEdited
        // and onCvvEdited behave the same way.
        recordAnalyticsUseCase.trackEvent("pay_form_start", "field" to "card")
    }

    fun onExpiryEdited() {
        isRetryAllowed = true
        recordAnalyticsUseCase.trackEvent("pay_form_start", "field" to "expiry")
    }

    fun onCvvEdited() {
        hasCvvBeenEdited = true
        recordAnalyticsUseCase.trackEvent("pay_form_start", "field" to "cvv")
    }

    /**
     * Keeps a card choice once saving cards is possible: the last used card when nothing else is
     * chosen.
     */
    fun ensureCardSelected() {
        // Fills the choice only when none is set, so a card the user already picked is kept.
        if (selectedCard.value == null) selectedCard.value = paymentUseCase.getSelectedCard()
    }

    fun updateLastCardDigits(digits: String?) {
        lastCardDigits = digits
    }

    // Changing isPayPalSelected also re-evaluates isPayEnabled through its mediator source.
    fun onCardClicked() {
        isCardSelected.value = true
        isPayPalSelected.value = false
    }

    /**
     * "Add or change" (shown with a saved card): the saved-cards screen, where a card is added,
     * chosen or deleted; the choice is read back when this screen resumes ([reloadIfNeeded]).
     */
    fun onAddCardClicked() {
        navigate(NavigationDirections.orderAction("manage_cards", "null", "null", null, "null", "null", "null", "null", "null"))
    }

    fun onPayPalClicked() {
        isPayPalSelected.value = true
        isCardSelected.value = false
    }

    fun onTermsClicked() {
        // Falls back to an empty title when translations or the key are missing.
        titleAction(translations?.get("mobileOrderTermsPayment").orEmpty())
    }

    // Clears both the payment flag and the prices-refresh flag.
    fun hideLoader() {
        loading6.value = false
        isLoading.value = false
    }

    fun logAddPaymentInfo(items: List<OrderItem>?) {
        // A null items list sends a null count. The value is the validated order's total at the
        // time of the call.
        recordAnalyticsUseCase.trackEvent(
            "add_payment_info",
            "items" to items?.size,
            "value" to selectedOrder.value?.validatedOrder?.totals?.total
        )
    }

    fun logSavedPaymentState(hasSavedCards: Boolean) {
        recordAnalyticsUseCase.trackEvent("payment_saved_cards", "saved" to hasSavedCards)
    }

    // --- paying ---

    /**
     * Pays with PayPal when it is chosen; with the card form when it is filled in (or no saved
     * card is chosen); otherwise with the chosen saved card.
     */
    fun onPayClicked() {
        // Ignores taps when paying is disabled or a payment chain is already running (loading6),
        // so a second tap cannot create another order.
        if (isPayEnabled.value != true || loading6.value == true) return
        val payPal = isPayPalSelected.value == true
        // The explicitly selected card wins, and lastUsedCard is the fallback.
        val savedCard = selectedCard.value?.let { it.selectedCard ?: it.lastUsedCard }
        // The form wins over a saved card when it is valid. Valid form plus saved card gives
        // newCard true. Invalid form plus a saved card gives false, paying with the saved card.
        // Invalid form with no saved card gives true, so the validation branch below runs.
        val newCard = !payPal && (formValid.value == true || savedCard == null)
        // Runs the three validators with true to show their errors, then stops without starting
        // the chain.
        if (newCard && !isFormValid()) {
            validateCard(true)
            validateExpireDate(true)
            validateCvv(true)
            return
        }
        // Remembers the PayPal choice for handlePaymentSuccess, which runs later from a redirect
        // and has no other way to know which authorize to use.
        paymentEnabled.value = payPal
        // Prevents digits typed in an earlier new-card attempt from being shown for a saved-card
        // payment.
        lastCardDigits = null
        paymentUseCase.clearPaymentCache()
        loading6.value = true
        // A token is passed only for a saved card. Null versus non-null decides the issuer,
        // cardAccountIdentifier, and the branch taken in onPaymentInitialized.
        createOrder(payPal, if (newCard || payPal) null else savedCard?.cardToken)
    }

    private fun createOrder(payPal: Boolean, cardToken: String?) = viewModelScope.launch(dispatchers.main) {
        val order = selectedOrder.value
        val preOrder = order?.preOrder
        val totals = order?.validatedOrder?.totals
        val card = selectedCard.value?.let { it.selectedCard ?: it.lastUsedCard }
        // PayPal first, then a saved card's own type lowercased (for example "VISA" becomes
        // "visa"), then the type detected from the typed card number, else the generic issuer.
        val issuer = when {
            payPal -> PaymentDTO.ISSUER_PAYPAL
            cardToken != null -> card?.cardType?.lowercase()
            cardType.value == CardType.VISA -> PaymentDTO.ISSUER_VISA
            cardType.value == CardType.MASTERCARD -> PaymentDTO.ISSUER_MASTERCARD
            else -> PaymentDTO.ISSUER_OTHER
        }
        // The order is made out to the member (the order details thank them by name).
        val member = withContext(dispatchers.io) { memberRepository.getMember(false) }.data
        // A single payment for the full validated total. The card's display text goes in only when
        // paying with a saved card's token.
        val request = CreateOrderRequest(
            expectedReadyTime = preOrder?.expectedReadyTime,
            orderInstructions = preOrder?.orderInstructions,
            items = preOrder?.items,
            locationId = preOrder?.locationId ?: storeId,
            orderId = order?.validatedOrder?.orderId,
            payments = listOf(
                PaymentDTO(
                    paymentType = if (payPal) PaymentDTO.PAYMENT_TYPE_PAYPAL else PaymentDTO.PAYMENT_TYPE_CARD,
                    amount = totals?.total,
                    issuer = issuer,
                    cardAccountIdentifier = if (cardToken != null) card?.displayText else null
                )
            ),
            totals = totals,
            customer = CreateOrderCustomer(member?.firstName),
            receiptShortNumber = null,
            mealLocation = preOrder?.mealLocation
        )
        // Stored before the call so completeOrder can later pass it along with the response.
        orderRequest = request
        // The use case returns a LiveData on io, which is then observed on main through
        // paymentDetails.
        val result = withContext(dispatchers.io) { createOrderUseCase.createOrder(request, connectionChecker) }
        // paymentDetails only forwards source updates while something observes it; if nothing
        // does, this step and every later one never run.
        paymentDetails.addSource(result) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    // Detaching on each terminal status stops a later re-emission from repeating
                    // the next step. LOADING and other statuses are ignored and keep the source
                    // attached.
                    paymentDetails.removeSource(result)
                    createdOrder = resource.data
                    // Runs only after createdOrder is set, because initializePayment reads it
                    // immediately.
                    initializePayment(payPal, cardToken)
                }
                Resource.Status.ERROR -> {
                    paymentDetails.removeSource(result)
                    loading6.value = false
                    showPaymentUnsuccessfulError()
                }
                Resource.Status.NO_CONNECTION -> {
                    paymentDetails.removeSource(result)
                    loading6.value = false
                    onNoConnection()
                }
                else -> Unit
            }
        }
    }

    private fun initializePayment(payPal: Boolean, cardToken: String?) = viewModelScope.launch(dispatchers.main) {
        val response = createdOrder
        // The amount comes from the created order's totals, not from the basket. If createdOrder
        // is null, every field from it is null.
        val request = InitializePaymentDTO(
            amount = response?.totals?.total,
            currencyCode = selectedOrder.value?.preOrder?.currency,
            description = response?.externalRefId,
            cardToken = cardToken,
            orderId = response?.orderId,
            terminalId = selectedLocation.value?.dto?.vtId
        )
        // Taken from the request object's own address fields, and set before the call so that any
        // redirect can be matched.
        redirectUrls = RedirectUrls(request.successUrl, request.failedUrl, request.abortUrl)
        val result = withContext(dispatchers.io) {
            // PayPal and card payments use separate initialize use cases but share the same
            // request.
            if (payPal) initializePayPalPaymentUseCase.initializePayPalPayment(request, connectionChecker)
            else initializePaymentUseCase.initializePayment(request, connectionChecker)
        }
        paymentDetails.addSource(result) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    paymentDetails.removeSource(result)
                    onPaymentInitialized(resource.data, payPal, cardToken)
                }
                Resource.Status.ERROR -> {
                    paymentDetails.removeSource(result)
                    loading6.value = false
                    showPaymentUnsuccessfulError()
                }
                Resource.Status.NO_CONNECTION -> {
                    paymentDetails.removeSource(result)
                    loading6.value = false
                    onNoConnection()
                }
                else -> Unit
            }
        }
    }

    /**
     * A saved card is ready at once (the success address); a new card's details are posted to the
     * payment page; PayPal is approved in the web view.
     */
    private fun onPaymentInitialized(response: InitializePaymentResponseDTO?, payPal: Boolean, cardToken: String?) {
        // Kept for authorize, which sends it back to the service.
        paymentToken = response?.token
        val redirect = response?.redirectUrl
        // For example, a saved card whose redirect equals successUrl authorizes at once. A saved
        // card or PayPal with any other redirect opens the verification web view. A new card posts
        // the typed details to the redirect page, using "" when the redirect is null.
        when {
            redirect == redirectUrls?.successUrl -> handlePaymentSuccess()
            payPal || cardToken != null -> navigateToVerification(redirect)
            else -> viewModelScope.launch(dispatchers.main, block = postCardFormDataTask(this, redirect.orEmpty()))
        }
    }

    internal fun navigateToVerification(redirectUrl: String?) {
        // Arguments are the page to open, then the cancel and error addresses, the label, and the
        // success address. closeOnRedirect is set to true.
        navigate(
            PaymentFragmentDirections.actionPaymentToVerification(
                redirectUrl,
                redirectUrls?.cancelUrl,
                redirectUrls?.errorUrl,
                labels?.get("mobileOrderVerifying"),
                redirectUrls?.successUrl,
                closeOnRedirect = true
            )
        )
    }

    internal fun handlePaymentSuccess() {
        // Relies on the PayPal choice that onPayClicked stored in paymentEnabled.
        if (paymentEnabled.value == true) authorizePayPalPayment() else authorizePayment()
    }

    internal fun handlePaymentError() {
        // Stops the loader and reports wrong details. The payment cache is left as it is.
        loading6.value = false
        showIncorrectDetailsError()
    }

    internal fun handlePaymentCancel() {
        // Cancelling clears the loader and the payment cache without showing any message.
        loading6.value = false
        paymentUseCase.clearPaymentCache()
    }

    fun authorizePayment() = authorize(payPal = false)

    fun authorizePayPalPayment() = authorize(payPal = true)

    private fun authorize(payPal: Boolean) = viewModelScope.launch(dispatchers.main) {
        paymentUseCase.clearPaymentCache()
        // saveCard becomes 1 when true and 0 when false or null. The token is the one saved from
        // the initialize response.
        val request = AuthorizePaymentDTO(saveCard = if (saveCard.value == true) 1 else 0, token = paymentToken)
        val result: LiveData<Resource<BaseResponse>> = withContext(dispatchers.io) {
            if (payPal) authorizePayPalPaymentUseCase.authorize(request, connectionChecker)
            else authorizePaymentUseCase.authorize(request, connectionChecker)
        }
        paymentDetails.addSource(result) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    paymentDetails.removeSource(result)
                    // The order is completed only after authorization succeeds.
                    completeOrder(payPal)
                }
                Resource.Status.ERROR -> {
                    paymentDetails.removeSource(result)
                    loading6.value = false
                    // The processor result from the error body, possibly null, goes to
                    // handleResponseCode together with a callback that calls navigateBack(true).
                    handleResponseCode(resource.httpErrorBody?.processorResult) { navigateBack(true) }
                }
                Resource.Status.NO_CONNECTION -> {
                    paymentDetails.removeSource(result)
                    loading6.value = false
                    onNoConnection()
                }
                else -> Unit
            }
        }
    }

    /**
     * Hands the paid order to the confirmation screen and empties the basket.
     */
    private fun completeOrder(payPal: Boolean) {
        // Read before selectedOrder is cleared below, because the submitted order needs it.
        val order = selectedOrder.value
        val card = selectedCard.value?.let { it.selectedCard ?: it.lastUsedCard }
        // paymentType is the PayPal issuer, else the saved card's type, else the issuer sent with
        // the order. lastFour is "" for PayPal, else the typed digits, else the last four
        // characters of the card's display text, such as "Visa 1234" giving "1234".
        submitOrderUseCase.submitOrder(
            CreatedOrder(
                request = orderRequest,
                response = createdOrder,
                validatedOrder = order?.validatedOrder,
                preOrder = order?.preOrder,
                paymentType = if (payPal) PaymentDTO.ISSUER_PAYPAL else card?.cardType ?: orderRequest?.payments?.firstOrNull()?.issuer,
                lastFour = if (payPal) "" else lastCardDigits ?: card?.displayText?.takeLast(4),
                comment = order?.preOrder?.orderInstructions,
                store = selectedLocation.value
            )
        )
        orderRepository.clear()
        // Clearing the order also feeds null to the totals observers attached in init.
        selectedOrder.value = null
        loading6.value = false
        orderSubmitted.value = true
        // The callback runs before navigation, while this screen is still current.
        completionCallback()
        navigate(PaymentFragmentDirections.actionPaymentToConfirmOrder())
    }

    // --- the store's menu version and prices ---

    /**
     * Reads the saved-card choice again (the saved-cards screen may have changed it), checks the
     * app is up to date, then the store's prices.
     */
    fun reloadIfNeeded() = viewModelScope.launch(dispatchers.main) {
        // Overwrites any in-memory choice with what paymentUseCase now holds.
        selectedCard.value = paymentUseCase.getSelectedCard()
        userCards.value = paymentUseCase.getPreferredCard()
        checkForceUpdate()
    }

    internal fun refreshPaymentState() {
        // A refresh needs a store id; without one nothing is loaded.
        val store = storeId ?: return
        viewModelScope.launch(dispatchers.main, block = checkPricesVersionTask(this, store))
    }

    internal fun updateBasketState(storeId: String, resource: Resource<MenuVersionDTO>, success: Boolean) {
        // On success the loaded version is compared with the stored one. On failure only the
        // loader stops, and the basket stays as it was.
        if (success) {
            pricesVersionChanged(storeId, resource.data?.version, fromObserver = false)
        } else {
            isLoading.value = false
        }
    }

    /**
     * Loads the store's prices again when its version differs from the one the basket was priced
     * with.
     */
    internal fun pricesVersionChanged(storeId: String, version: Long?, fromObserver: Boolean) {
        // The stored store id and prices version that the basket was priced with.
        val current = getStoreInfoUseCase()
        // For example, stored shop "S1" version 7 and incoming ("S1", 7) means nothing to fetch.
        // Incoming version 8, or a different shop, triggers a fetch.
        if (current?.shop == storeId && current.version == version) {
            isLoading.value = false
            return
        }
        viewModelScope.launch(dispatchers.main) {
            // The flag is true for direct calls, or when the stored shop is this store. It is
            // false only for an observer call about a different store than the stored one.
            fetchProductPrices(storeId, !fromObserver || current?.shop == storeId, current, version)
        }
    }

    internal fun savePricesVersion(version: ShopPricesVersion) {
        // Records the given store prices version through menuSelectionUseCase.
        menuSelectionUseCase.selectMenu(version)
    }

    /**
     * Prices the basket again with the store's current prices.
     */
    internal fun onRefreshBasket() {
        // Both the success and the failure callback only stop the loader.
        validateOrder({ isLoading.value = false }, { _, _ -> isLoading.value = false })
    }

    internal fun fetchMenuItems() {
        val store = storeId ?: return
        // Basket items without a master product id are dropped.
        val ids = selectedOrder.value?.preOrder?.items.orEmpty().mapNotNull { it.masterProductId }
        // Keeps only details products that are in the basket. For example, basket ids [A, B] and
        // products [A, C] give [A].
        val products = cardDetailsHolder.details?.products.orEmpty().filterNotNull()
            .filter { it.masterProductId in ids }
        viewModelScope.launch(dispatchers.main) { loadMasterProducts(products, store) }
    }

    internal fun updateMenuItems(products: List<MenuProduct?>?) {
        // The only writer of menuProducts outside its declaration.
        menuProducts = products
    }

    fun removePromotionsSource() {
        // Only detaches the source from menuItemsState; menuItemsLiveData itself is not cleared.
        menuItemsLiveData?.let { menuItemsState.removeSource(it) }
    }
}

/**
 * Reloads the menu version prices for [storeId] and observes them with [PricesVersionObserver].
 */
internal fun checkPricesVersionTask(
    viewModel: PaymentViewModel,
    storeId: String
): suspend CoroutineScope.() -> Unit = {
    val source = withContext(viewModel.dispatchers.io) {
        // Returns a block that does nothing until launched. The fetch runs on io, and the swap
        // below runs on the launching dispatcher.
        viewModel.getVersionPricesByStoreUseCase(storeId, viewModel.connectionChecker)
    }
    // The old source (also one an overlapping call attached meanwhile) is removed before the swap,
    // so only one version-prices source feeds the mediator.
    viewModel.versionPricesSource?.let { viewModel.versionPricesMediator.removeSource(it) }
    viewModel.versionPricesSource = source
    viewModel.versionPricesSource?.let {
        // The observer carries storeId, so results are applied to the store that was requested.
        viewModel.versionPricesMediator.addSource(it, PricesVersionObserver(viewModel, storeId))
    }
}

/**
 * Sends the card form and routes on the redirect URL returned by the payment service.
 */
internal fun postCardFormDataTask(
    viewModel: PaymentViewModel,
    redirectUrl: String
): suspend CoroutineScope.() -> Unit = {
    // expiry is entered as two parts separated by "/"
    val expiryParts = viewModel.expiryDate.value?.trim()?.split("/")?.map { it.trim() }?.toList()
    val expiryMonth = expiryParts?.get(0)
    val expiryYear = expiryParts?.get(1)
    viewModel.updateLastCardDigits(viewModel.cardNumber.value?.takeLast(4))
    val result = withContext(viewModel.dispatchers.io) {
        // The last four digits are recorded before posting. Expiry "12/27", or " 12 / 27 " after
        // trimming, is sent as month "12" and year "27". The success address is passed as the
        // redirect target.
        viewModel.paymentRepositoryDelegate.process(
            redirectUrl,
            CardValues(
                viewModel.cardNumber.value,
                expiryMonth,
                expiryYear,
                RedirectUrl = viewModel.redirectUrls?.successUrl,
                VerificationCode = viewModel.cvv.value
            ),
            viewModel.connectionChecker
        )
    }
    when (result.status) {
        // Shows the failure's message, or an empty one, and stops the loader.
        NetworkResource.Status.ERROR -> {
            viewModel.loading6.value = false
            viewModel.showError(result.error?.message.orEmpty())
        }
        NetworkResource.Status.SUCCESS -> {
            // The returned address is checked against the success, then error, then cancel
            // address. Any other address is opened in the verification web view.
            when (result.data?.redirectUrl) {
                viewModel.redirectUrls?.successUrl -> viewModel.handlePaymentSuccess()
                viewModel.redirectUrls?.errorUrl -> viewModel.handlePaymentError()
                viewModel.redirectUrls?.cancelUrl -> viewModel.handlePaymentCancel()
                else -> viewModel.navigate(
                    PaymentFragmentDirections.actionPaymentToVerification(
                        result.data?.redirectUrl,
                        viewModel.redirectUrls?.cancelUrl,
                        viewModel.redirectUrls?.errorUrl,
                        viewModel.labels?.get("mobileOrderVerifying"),
                        viewModel.redirectUrls?.successUrl,
                        closeOnRedirect = true
                    )
                )
            }
        }
        NetworkResource.Status.NO_CONNECTION -> {
            // Unlike the chain steps, the no-connection notice is shown before the loader is
            // stopped.
            viewModel.onNoConnection()
            viewModel.loading6.value = false
        }
        else -> Unit
    }
}

/**
 * Routes each version-prices result for one store back into the view model.
 */
internal class PricesVersionObserver : Observer<Resource<MenuVersionDTO>> {
    private val viewModel: PaymentViewModel;
    private val storeId: String;

    constructor(viewModel: PaymentViewModel, storeId: String) {
        this.viewModel = viewModel;
        this.storeId = storeId;
    }

    override fun onChanged(it: Resource<MenuVersionDTO>) {
        when (it.status) {
            // A LOADING result stops the loader rather than starting it.
            Resource.Status.LOADING -> this.viewModel.isLoading.value = false
            Resource.Status.SUCCESS -> this.viewModel.updateBasketState(this.storeId, it, true)
            Resource.Status.ERROR -> this.viewModel.updateBasketState(this.storeId, it, false)
            Resource.Status.NO_CONNECTION -> {
                // Even without a connection, version data that is present is still compared,
                // marked as coming from the observer. Without a version, the loader just stops.
                if (it.data != null && it.data?.version != null) {
                    this.viewModel.pricesVersionChanged(this.storeId, version = it.data?.version, fromObserver = true);
                } else {
                    this.viewModel.isLoading.value = false;
                }
            }
            else -> Unit
        }
    }
}

/**
 * Captures List<PriceInfo> for Gson when prices is parsed.
 */
class PaymentMethodListTypeToken : TypeToken<List<PriceInfo>> {
    constructor() : super()
}

/**
 * A () -> Unit object whose invoke has no effect. The objects below it are the same.
 */
private object NoOpActionL : Function0<Unit> {
    override fun invoke() {
    }
}

private object NoOpActionM : Function0<Unit> {
    override fun invoke() {
    }
}

private object NoOpActionN : Function0<Unit> {
    override fun invoke() {
    }
}

private object NoOpActionN0 : Function0<Unit> {
    override fun invoke() {
    }
}

private object NoOpActionO : Function0<Unit> {
    override fun invoke() {
    }
}

private object NoOpActionP : Function0<Unit> {
    override fun invoke() {
    }
}

private object NoOpActionQ : Function0<Unit> {
    override fun invoke() {
    }
}

private object NoOpActionS : Function0<Unit> {
    override fun invoke() {
    }
}

private object NoOpActionW : Function0<Unit> {
    override fun invoke() {
    }
}

private object NoOpActionX : Function0<Unit> {
    override fun invoke() {
    }
}

/**
 * Maps an order item to its master product id, giving null when the item has none.
 */
private object StringSelector : Function1<OrderItem, String?> {
    override fun invoke(it: OrderItem): String? {
        return it.masterProductId;
    }
}
