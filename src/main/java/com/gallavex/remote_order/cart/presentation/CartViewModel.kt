/*
 * Holds the state of the basket screen, with item rows, totals, eat-in choice, instructions,
 * warnings and checkout, on top of the selected order from UserDataViewModel. Row buttons in
 * CartItemAdapter call back into the increment, decrement, meal-deal and edit handlers. These
 * change the order's items in place, persist the order through saveOrder and then ask the store to
 * validate it. Totals, summary and warning texts are MediatorLiveData fed from selectedOrder, so
 * they recompute whenever a new order value is published. A separate price path runs
 * refreshCatalogMenu, then checkPricesVersion, then PricesVersionObserver, then loadVersionPrices,
 * then the price and master-product coroutines. The screen must register its delayed-action,
 * snackbar and external-link callbacks first, or those features silently do nothing.
 */
package com.gallavex.remote_order.cart.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import menu.dto.MenuVersionDTO
import menu.dto.UnavailableItemDTO
import menu.dto.UnavailableItemsDTO
import app.connection.mapping.five.UrlsRepository
import app.connection.mapping.four.MemberRepository
import app.menu.model.MasterProduct
import app.menu.model.MenuProduct
import app.menu.model.ShopPricesVersion
import app.order.dto.MealType
import app.order.dto.OrderData
import app.order.dto.OrderItem
import app.menu.model.PriceInfo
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
import com.gallavex.common.UserDataViewModel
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
import com.gallavex.common.order.pricing.TakeawayBagFactory
import com.gallavex.common.payment.billing.CardDetailsHolder
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.GetCountryListUseCase
import com.gallavex.common.usecase.GetPricesByStoreUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.remote_order.cart.presentation.adapter.CartItemAdapter
import com.gallavex.remote_order.cart.presentation.item.CartItem
import com.gallavex.remote_order.menumodel.CartItemGrouper
import com.gallavex.remote_order.menumodel.PriceCalculator
import com.gallavex.remote_order.menumodel.SeriesCategoryClassifier
import com.gallavex.remote_order.repository.ProductTitleFormatter
import com.gallavex.repository.account.IsUserLoggedInUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.DecimalFormat

/**
 * The basket before paying: its items (more, less, edit, remove a meal deal), eat-in or take-away,
 * special instructions, the pick-up store and time, the totals, and checkout (the login prompt for
 * guests, then the payment screen). [prices] and [unavailableItems] are the store's prices and
 * unavailable items as the menu hands them on.
 */
class CartViewModel(
    dispatchers: CoroutineDispatchers,
    memberRepository: MemberRepository,
    getUserProfileUseCase: UserProfileUseCase,
    translationsHolder: TranslationsHolder,
    setUserLocaleParamsUseCase: UserLocaleParamsUseCase,
    contentLookupUseCase: ContentLookupUseCase,
    private val getCountryListUseCase: GetCountryListUseCase,
    storeRepository: StoreRepository,
    appConfigProvider: AppConfigProvider,
    private val getMenuVersionUseCase: GetMenuVersionUseCase,
    private val menuItemUseCase: MenuItemUseCase,
    orderRepository: OrderRepository,
    private val menuSelectionUseCase: MenuSelectionUseCase,
    private val getStoreInfoUseCase: GetStoreInfoUseCase,
    val getVersionPricesByStoreUseCase: GetVersionPricesByStoreUseCase,
    val getPricesByStoreUseCase: GetPricesByStoreUseCase,
    private val calculatePriceUseCase: GetMenuPriceUseCase,
    private val fetchMenuUseCase: FetchMenuUseCase,
    private val loadMasterProductsUseCase: LoadMasterProductsUseCase,
    private val productTitleFormatter: ProductTitleFormatter,
    private val cardDetailsHolder: CardDetailsHolder,
    private val takeawayBagFactory: TakeawayBagFactory,
    analyticsService: AnalyticsService,
    private val seriesCategoryClassifier: SeriesCategoryClassifier,
    recordClicksUseCase: RecordAnalyticsUseCase,
    private val cartItemUseCase: CartItemGrouper,
    private val calculateTotalPriceUseCase: PriceCalculator,
    promotionsUseCase: PromotionsUseCase,
    private val prices: String,
    private val unavailableItems: String,
    private val urlRepository: UrlsRepository,
    appPreferences: AppPreferences,
    cartRepository: CartRepository,
    locationRepository: LocationRepository,
    private val bottomMenuSource: BottomMenuSource,
    isUserLoggedInUseCase: IsUserLoggedInUseCase,
) : UserDataViewModel(
    dispatchers,
    memberRepository,
    getUserProfileUseCase,
    translationsHolder,
    contentLookupUseCase,
    setUserLocaleParamsUseCase,
    storeRepository,
    appConfigProvider,
    analyticsService,
    promotionsUseCase,
    recordClicksUseCase,
    appPreferences,
    cartRepository,
    locationRepository,
    isUserLoggedInUseCase
) {
    // Always two decimals with no grouping, so 3.5 becomes "3.50" and 12 becomes "12.00". The
    // decimal separator follows the default locale, and no currency is added here.
    val priceFormat = DecimalFormat("0.00")
    // Parsed once at construction from the prices JSON passed in. Malformed JSON and a null parse
    // result both give an empty list, and only JsonSyntaxException is caught. Later price loads do
    // not change this list, and loadMasterProducts always reads it.
    private val storePrices: List<PriceInfo> = try {
        Gson().fromJson(prices, ProductListTypeToken().type) ?: emptyList()
    } catch (e: JsonSyntaxException) {
        emptyList()
    }

    // the form
    val eatIn = MutableLiveData(false)
    // Taken once in init from the selected location's dine-in feature flag and not updated
    // afterwards.
    val eatInAvailable = MutableLiveData(false)
    // True only when eat-in is chosen while eatInAvailable is not true, for example choosing
    // eat-in at a store without dine-in.
    val showEatInRestriction = MutableLiveData(false)
    // Edited by the screen, but written into the order only by refreshCartState.
    val specialInstructions = MutableLiveData<String>()
    // Set true only after a successful checkout validation, just before navigating to payment.
    val checkoutCompleted = MutableLiveData(false)
    // True when the rebuilt row list is empty.
    val hideCheckout = MutableLiveData(false)
    // Set true when checkout validation fails. Each change also refreshes paymentMethodText.
    val paymentFailed = MutableLiveData(false)
    val summaryTitle = MediatorLiveData<String>()
    val summaryDetails = MediatorLiveData<String>()
    val warningText = MediatorLiveData<String>()
    val paymentMethodText = MediatorLiveData<String>()

    // totals (observers in this package)
    val discountText = MediatorLiveData<String?>()
    // Exposed to the screen through getStoreLiveData.
    private val preDiscountTotal = MediatorLiveData<String?>()
    val feeText = MediatorLiveData<String>()
    val taxText = MediatorLiveData<String>()
    val totalText = MediatorLiveData<String>()

    // items
    private val cartItems = mutableListOf<CartItem>()
    // Each row action calls one of these four handlers with that row's CartItem, which is matched
    // back to an order item by itemOf.
    private val cartAdapter = CartItemAdapter(
        cartItems, translations, ::onIncrement, ::onDecrement, ::onRemoveMealDeal, ::onEdit
    )

    // login prompt
    private val loggedInUser = MutableLiveData(false)
    // Raised when a guest tries to check out, and lowered by navigateToPayment.
    private val loginPromptLive = MutableLiveData(false)

    // menu version, prices, master products and unavailable items (coroutines in this package)
    var orderLive: LiveData<Resource<MenuVersionDTO>>? = null
    val storeLive = MediatorLiveData<Resource<MenuVersionDTO>>()
    var cartItemsLive: LiveData<Resource<List<PriceInfo>>>? = null
    val discountsLive = MediatorLiveData<List<PriceInfo>?>()
    // Attached to categoriesResultLive by loadMasterProducts after MasterProductsCoroutine runs.
    // The previous instance is detached first.
    var categoriesLive: LiveData<Resource<List<MasterProduct>>>? = null
    val categoriesResultLive = MediatorLiveData<Resource<List<MasterProduct>>>()
    // Filled in init from cardDetailsHolder's products, with null entries dropped, and only when
    // details exist.
    var cartProducts: List<MenuProduct>? = null
    // True while a basket validation started here is in flight. Both the success and failure
    // callbacks reset it.
    val isLoading = MutableLiveData(false)
    // True while the prices-version request is loading. Every terminal path in
    // PricesVersionObserver, loadVersionPrices and onCustomerMenuResult sets it false.
    val loading3 = MutableLiveData(false)
    // When false, reloadIfNeeded fetches unavailable items. When true, onUpdateItemPrices
    // revalidates the basket.
    var catalogReady = false
    var feeLoading = false
    // updateWarning compares each entry's unavailableItem with basket item and modifier ids.
    val scheduleList = mutableListOf<UnavailableItemDTO>()
    // A lambda, so network availability is checked each time it is called rather than once at
    // construction.
    val priceRefreshCondition: () -> Boolean = { isNetworkAvailable() }

    // the screen's callbacks and state
    private var openExternal: ((String) -> Unit)? = null
    private var delayedAction: ((Runnable) -> Unit)? = null
    private var snackCallback: ((String?, String?, String?, String?, () -> Unit, () -> Unit, (() -> Unit)?) -> Unit)? = null
    private var ready = false
    private var updating = false
    // True from startFieldCheck until refreshCartState runs.
    private var pendingChanges = false

    // Prefers the selected location and falls back to the basket's pre-order location. When it is
    // null, refreshCatalogMenu and reloadIfNeeded return early.
    private val storeId: String?
        get() = selectedLocation.value?.dto?.locationId ?: selectedOrder.value?.preOrder?.locationId

    // Mediators emit only while observed, so these recompute once the screen observes them. The
    // eat-in and instruction fields copy the order's current values once. The final call builds
    // the first rows before the adapter is shown.
    init {
        discountText.addSource(selectedOrder, CartDiscountObserver(discountText, this))
        preDiscountTotal.addSource(selectedOrder, CartDiscountTotalObserver(preDiscountTotal, this))
        feeText.addSource(selectedOrder, CartFeeObserver(feeText, this))
        taxText.addSource(selectedOrder, CartTaxObserver(taxText, this))
        totalText.addSource(selectedOrder, CartTotalObserver(totalText, this))
        summaryTitle.addSource(selectedOrder) {
            summaryTitle.value = translations?.get("mobileOrderOrderSummary")
        }
        // Mirrors the tax text unchanged.
        summaryDetails.addSource(taxText) { summaryDetails.value = it }
        // The text does not depend on the flag's value. Each change just republishes the
        // translated label.
        paymentMethodText.addSource(paymentFailed) {
            paymentMethodText.value = translations?.get("mobileOrderPaymentMethod")
        }
        warningText.addSource(selectedOrder) { updateWarning() }
        eatInAvailable.value = selectedLocation.value?.dto?.locationFeatures?.hasDineIn == true
        // True only when mealLocation equals the eat-in value. A null or any other value counts as
        // take-away.
        eatIn.value = selectedOrder.value?.preOrder?.mealLocation == MealType.EAT_IN.meal
        specialInstructions.value = selectedOrder.value?.preOrder?.orderInstructions
        cardDetailsHolder.details?.let { cartProducts = it.products?.filterNotNull() }
        updateOrderSummary(selectedOrder.value)
    }

    // Entries with a null unavailableItem are skipped. For example, if scheduleList marks "A" and
    // a basket item has a modifier with itemId "A", the warning is shown. An empty scheduleList or
    // an empty basket clears it to null.
    private fun updateWarning() {
        val unavailable = scheduleList.mapNotNull { it.unavailableItem }
        val hasUnavailable = selectedOrder.value?.preOrder?.items.orEmpty().any { item ->
            item.itemId in unavailable || item.modifiers.orEmpty().any { it.itemId in unavailable }
        }
        warningText.value = if (hasUnavailable) translations?.get("mobileOrderItemsUnavailable") else null
    }

    // --- what the screen reads ---

    fun getStringsIos(): MutableMap<String, String>? = translations

    fun getCartAdapter(): RecyclerView.Adapter<*> = cartAdapter

    fun getCartAdapterLive(): LiveData<Resource<List<MasterProduct>>> = categoriesResultLive

    fun getDiscountsLiveData(): LiveData<List<PriceInfo>?> = discountsLive

    fun getRetryLiveData(): LiveData<Resource<MenuVersionDTO>> = storeLive

    fun getLoggedInUser(): LiveData<Boolean> = loggedInUser

    fun getLoginPromptLive(): LiveData<Boolean> = loginPromptLive

    fun isLoginPromptLive(): Boolean = loginPromptLive.value == true

    fun getStoreLiveData(): LiveData<String?> = preDiscountTotal

    fun getSnackbarMessage() = getMessages()

    fun setOpenExternal(open: (String) -> Unit) {
        openExternal = open
    }

    fun setDelayedAction(action: (Runnable) -> Unit) {
        delayedAction = action
    }

    fun setSnackCallback(callback: (String?, String?, String?, String?, () -> Unit, () -> Unit, (() -> Unit)?) -> Unit) {
        snackCallback = callback
    }

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    fun setUpdating(updating: Boolean) {
        this.updating = updating
    }

    fun hasPendingChanges(): Boolean = pendingChanges

    // --- the basket ---

    fun loadCart() {
        // Publishing the stored basket re-runs every totals and warning observer attached to
        // selectedOrder.
        selectedOrder.value = orderRepository.getCart()
        eatIn.value = selectedOrder.value?.preOrder?.mealLocation == MealType.EAT_IN.meal
        // The login lookup runs on io and its result is posted back on main.
        viewModelScope.launch(dispatchers.main) {
            loggedInUser.value = withContext(dispatchers.io) { isUserLoggedInUseCase() }
        }
    }

    /**
     * Rebuilds the item rows from the basket; an empty basket hides checkout.
     */
    fun updateOrderSummary(order: OrderData?) {
        // With no currency the prices show as bare numbers.
        val currency = order?.preOrder?.currency.orEmpty()
        cartItems.clear()
        order?.preOrder?.items.orEmpty().forEach { item ->
            val quantity = item.quantity ?: 1
            // Only modifiers with a positive price are listed, so free or unpriced extras are left
            // out of the row's modifier lines.
            val modifiers = item.modifiers.orEmpty().filter { (it.price ?: 0.0) > 0.0 }
                .map { it.name to currency + priceFormat.format(it.price) }
            // The unit price plus every modifier price, with nulls as zero, multiplied by quantity
            // on the next lines. For example, price 4.00 with modifiers 0.50 and 0.00 at quantity
            // 2 gives (4.00 + 0.50) × 2, shown as the currency followed by "9.00".
            val linePrice = (item.price ?: 0.0) + item.modifiers.orEmpty().sumOf { it.price ?: 0.0 }
            cartItems.add(
                CartItem(
                    id = item.localId ?: item.itemId,
                    name = item.name.orEmpty(),
                    description = item.description.orEmpty(),
                    modifiers = modifiers,
                    quantity = quantity,
                    struckOutPrice = "",
                    shownPrice = currency + priceFormat.format(linePrice * quantity),
                    enabled = item.isCustomisable == true,
                    required = true,
                    visible = false,
                    discountable = true,
                    expanded = false,
                    config = item
                )
            )
        }
        // Needed because rows were replaced wholesale, so no finer change notification applies.
        cartAdapter.notifyDataSetChanged()
        hideCheckout.value = cartItems.isEmpty()
        updateWarning()
    }

    // Writes the basket to the repository and then republishes it, which triggers the totals and
    // warning observers.
    private fun saveOrder(order: OrderData?) {
        orderRepository.setCart(order)
        selectedOrder.value = order
    }

    // Uses the same localId-then-itemId key as the row ids, and returns the first match. A null
    // result makes the row handlers return without change.
    private fun itemOf(cartItem: CartItem): OrderItem? =
        selectedOrder.value?.preOrder?.items?.find { (it.localId ?: it.itemId) == cartItem.id }

    private fun onIncrement(cartItem: CartItem) {
        val item = itemOf(cartItem) ?: return
        // The item is changed in place, so a null quantity becomes 2. The copy below drops the
        // previous validation result because the basket has changed.
        item.quantity = (item.quantity ?: 1) + 1
        saveOrder(selectedOrder.value?.copy(validatedOrder = null))
        validateBasket()
    }

    /**
     * One less; the last one removes the item from the basket.
     */
    private fun onDecrement(cartItem: CartItem) {
        val order = selectedOrder.value ?: return
        val item = itemOf(cartItem) ?: return
        // For example, quantity 1 (or null) goes to 0 and the item is removed. The filter compares
        // by identity, so only this exact object goes, even if an equal item exists.
        val quantity = (item.quantity ?: 1) - 1
        if (quantity > 0) {
            item.quantity = quantity
        } else {
            order.preOrder?.items = order.preOrder?.items?.filter { it !== item }?.toMutableList()
        }
        saveOrder(order.copy(validatedOrder = null))
        validateBasket()
    }

    private fun onRemoveMealDeal(cartItem: CartItem) {
        val item = itemOf(cartItem) ?: return
        // Drops only the meal-deal part. The item itself stays in the basket.
        item.combo = null
        saveOrder(selectedOrder.value?.copy(validatedOrder = null))
        validateBasket()
    }

    // The item is sent whole as JSON, and the price and unavailable-items JSON strings are passed
    // through unchanged. The first category supplies the category name and id, or empty strings
    // when there is none.
    private fun onEdit(cartItem: CartItem) {
        val item = itemOf(cartItem) ?: return
        navigate(
            CartFragmentDirections.actionToProduct(
                route = if (item.isCustomisable == true) "customizable_product" else "nonCustomisableProduct",
                price = priceFormat.format(item.price ?: 0.0),
                masterProductId = item.masterProductId.orEmpty(),
                productName = item.name,
                categoryName = item.categories?.firstOrNull()?.name.orEmpty(),
                categoryId = item.categories?.firstOrNull()?.id.orEmpty(),
                culture = item.culture.orEmpty(),
                prices = prices,
                unavailableItems = unavailableItems,
                isSpecial = true,
                productImage = Gson().toJson(item)
            )
        )
    }

    /**
     * The store's check is kept and shown once it succeeds, as the pickup-time picker does.
     */
    private fun validateBasket() {
        // On success the current order is saved again so the repository and observers receive it.
        // On failure only the loading state is cleared and the basket stays as it is.
        isLoading.value = true
        validateOrder({ isLoading.value = false; saveOrder(selectedOrder.value) }, { _, _ -> isLoading.value = false })
    }

    /**
     * Eat-in or take-away, kept in the basket.
     */
    fun checkCovid(eatIn: Boolean?) {
        // With no pre-order, the method returns before the restriction flag is updated. A null
        // choice counts as take-away.
        val preOrder = selectedOrder.value?.preOrder ?: return
        val meal = if (eatIn == true) MealType.EAT_IN.meal else MealType.TOGO.meal
        if (preOrder.mealLocation != meal) {
            // Changed in place and persisted only when it differs. selectedOrder is not
            // reassigned, so its observers are not re-run.
            preOrder.mealLocation = meal
            orderRepository.setCart(selectedOrder.value)
        }
        // For example, choosing eat-in while eatInAvailable is false raises the restriction, and
        // choosing take-away always clears it.
        showEatInRestriction.value = eatIn == true && eatInAvailable.value != true
    }

    /**
     * The instructions are checked once typing pauses.
     */
    fun startFieldCheck() {
        // Each call schedules another refresh through delayedAction. If no delayed action is set,
        // the text is saved only when refreshCartState is called directly, as checkout does.
        pendingChanges = true
        delayedAction?.invoke(Runnable { refreshCartState() })
    }

    // Clears the pending flag even when there is no order. The instructions are persisted without
    // republishing selectedOrder.
    fun refreshCartState() {
        pendingChanges = false
        val order = selectedOrder.value ?: return
        order.preOrder?.orderInstructions = specialInstructions.value
        orderRepository.setCart(order)
    }

    // --- leaving the screen ---

    /**
     * Guests are asked to log in first; members go to payment once the basket is validated.
     */
    fun checkout() {
        // An empty basket does nothing.
        if (cartItems.isEmpty()) return
        // Saves the typed instructions first, so a delayed refresh that has not yet run cannot
        // lose them.
        refreshCartState()
        viewModelScope.launch(dispatchers.main) {
            // Asks the use case again instead of trusting loggedInUser, which may be stale.
            val loggedIn = withContext(dispatchers.io) { isUserLoggedInUseCase() }
            loggedInUser.value = loggedIn
            if (!loggedIn) {
                // Guests get the prompt, and no validation or navigation happens.
                loginPromptLive.value = true
                return@launch
            }
            isLoading.value = true
            validateOrder({
                isLoading.value = false
                saveOrder(selectedOrder.value)
                checkoutCompleted.value = true
                navigateToPayment()
            }, { _, _ ->
                isLoading.value = false
                paymentFailed.value = true
            })
        }
    }

    // Also reached directly by the screen, for example after the login prompt. It clears the
    // prompt and passes the prices JSON on to payment.
    fun navigateToPayment() {
        loginPromptLive.value = false
        navigate(CartFragmentDirections.actionToPayment(prices))
    }

    fun changePaymentMethod() {
        // Runs the full checkout, including the login check and validation.
        checkout()
    }

    fun navigateToCartTab(toLogin: Boolean) {
        navigate(CartFragmentDirections.actionToAuth(toLogin, true))
    }

    fun openHelp() {
        // Opens only when both the help URL translation and the external opener exist.
        translations?.get("mobileOrderHelpUrl")?.let { openExternal?.invoke(it) }
    }

    fun openLatestInfo() {
        navigate(
            CartFragmentDirections.actionToWebView(
                dynamicUrl = translations?.get("mobileOrderLatestInfoUrl"),
                leftTitle = translations?.get("mobileOrderLatestInfo")
            )
        )
    }

    fun openStoreSelection(openedFromOrder: Boolean) {
        openStoreLocator(openedFromOrder)
    }

    fun handleBackPress() {
        navigateBack(true)
    }

    // Cancels and forgets the base class's refresh timer and clears the updating flag.
    fun stopUpdates() {
        refreshTimer?.cancel()
        refreshTimer = null
        updating = false
    }

    // --- menu version and prices ---

    fun refreshCatalogMenu() {
        val store = storeId ?: return
        viewModelScope.checkPricesVersion(store)
    }

    // Fetches unavailable items only while catalogReady is false. The fetch runs on
    // viewModelScope's default main dispatcher.
    fun reloadIfNeeded() {
        val store = storeId ?: return
        if (!catalogReady) {
            viewModelScope.launch { FetchUnavailableItemsCoroutine(this@CartViewModel, store).invoke() }
        }
    }

    // Returns the lambda itself, so the use case can evaluate it later.
    fun loginRequiredCheck(): () -> Boolean = priceRefreshCondition

    suspend fun getUnavailableItemsByStoreUseCase(storeId: String): Resource<UnavailableItemsDTO?> =
        calculatePriceUseCase(storeId)

    // Only the ids of the priced items are passed to the loader.
    suspend fun getMasterProductsUseCase(products: List<PriceInfo>, storeId: String) =
        loadMasterProductsUseCase(products.map { it.id }, storeId)

    fun saveVersionPricesUseCase(version: ShopPricesVersion) {
        menuSelectionUseCase.selectMenu(version)
    }

    private fun removeCategoriesSource() {
        categoriesLive?.let { categoriesResultLive.removeSource(it) }
    }

    /**
     * Loads the store's prices when its menu version moved on, then the master products of the
     * priced items.
     */
    private fun loadVersionPrices(storeId: String, version: Long, forceUpdate: Boolean) {
        // Skips reloading when not forced and the stored shop and version already match. For
        // example, stored shop S1 at version 7 with a call for S1, version 7 and forceUpdate false
        // just stops loading.
        val current = getStoreInfoUseCase()
        if (!forceUpdate && current?.shop == storeId && current.version == version) {
            loading3.value = false
            return
        }
        viewModelScope.launch(dispatchers.main) {
            // The price fetch completes before master products are loaded, and those are loaded
            // from storePrices.
            FetchProductPricesCoroutine(this@CartViewModel, storeId, forceUpdate, version, current).invoke()
            viewModelScope.loadMasterProducts(storePrices, storeId)
        }
    }

    // An ERROR status shows its message, or "Error" when there is none. Every other failure status
    // is treated as no connection.
    private fun onCustomerMenuResult(storeId: String, result: Resource<MenuVersionDTO>, fromError: Boolean) {
        loading3.value = false
        if (fromError) showError(result.error?.localizedMessage ?: "Error") else onNoConnection()
    }

    /**
     * Reprices the basket with the loaded prices.
     */
    fun onUpdateItemPrices() {
        // Also refreshes the unavailable-items warning, and revalidates only once the catalog is
        // ready.
        isLoading.value = false
        updateWarning()
        if (catalogReady) validateBasket()
    }

    // Both actions are empty and there is no third action, so the snackbar only informs.
    fun onShowNewMenuVersion() {
        snackCallback?.invoke(
            translations?.get("mobileOrderMenuUpdated"), translations?.get("mobileOrderPricesChanged"),
            translations?.get("mobileOrderContinue"), null, {}, {}, null
        )
    }

    // Detaches the previous categories source before the coroutine replaces it, then attaches the
    // new one. This keeps one source feeding categoriesResultLive.
    private fun CoroutineScope.loadMasterProducts(
        products: List<PriceInfo>,
        storeId: String
    ) {
        launch {
            removeCategoriesSource()

            withContext(dispatchers.io) {
                val masterProductIds = products.map { it.id }
                MasterProductsCoroutine(this@CartViewModel, products, storeId).invoke()
            }

            categoriesLive?.let {
                categoriesResultLive.addSource(it, MasterProductsObserver(this@CartViewModel))
            }
        }
    }

    // The use case runs on io and receives the network-check lambda. The returned LiveData is then
    // attached on the launching dispatcher.
    private fun CoroutineScope.checkPricesVersion(storeId: String) {
        launch {
            orderLive?.let(storeLive::removeSource)

            withContext(dispatchers.io) {
                orderLive = getVersionPricesByStoreUseCase(storeId, loginRequiredCheck())
            }

            orderLive?.let {
                storeLive.addSource(it, PricesVersionObserver(storeId))
            }
        }
    }

    // Keeps the store id from when the request was made, so results apply to that store even if
    // the selection changes meanwhile.
    private inner class PricesVersionObserver(private val storeId: String) : Observer<Resource<MenuVersionDTO>> {

        override fun onChanged(menuResult: Resource<MenuVersionDTO>) {

            when (menuResult.status) {
                Resource.Status.LOADING -> loading3.value = true
                Resource.Status.SUCCESS -> {
                    // Without a known prices version there is nothing to load, so only stop the loading state
                    menuResult.data?.version?.let {
                        loadVersionPrices(storeId, version = it, forceUpdate = true)
                    } ?: run {
                        loading3.value = false
                    }
                }
                // ERROR and the other failures differ only in the flag passed.
                Resource.Status.ERROR  -> onCustomerMenuResult(storeId, menuResult, true)
                else -> onCustomerMenuResult(storeId, menuResult, false)
            }
        }
    }

    // Gives Gson the generic List<PriceInfo> type, which it cannot infer from a plain class.
    private class ProductListTypeToken : TypeToken<List<PriceInfo>>()

    // Keeps rows whose id is not in the set. For example, with the set {"A"}, a row with id "A"
    // gives false and a row with id "B" gives true.
    private class ExcludedIdFilter(private val excludedIds: Set<Any?>) : Function1<CartItem, Boolean> {

        override fun invoke(item: CartItem): Boolean {
            return !excludedIds.contains(item.id)
        }
    }

    // Accepts three strings and ignores them.
    private object StringTripleConsumer : Function3<String, String, String, Unit> {

        override fun invoke(p1: String, p2: String, p3: String) {

        }
    }

    // Each NoOpAction object does nothing when invoked.
    private object NoOpAction1 : Function0<Unit> {
        override fun invoke() {}
    }

    private object NoOpAction2 : Function0<Unit> {
        override fun invoke() {}
    }

    private object NoOpAction3 : Function0<Unit> {
        override fun invoke() {}
    }

    private object NoOpAction4 : Function0<Unit> {
        override fun invoke() {}
    }

    private object NoOpAction5 : Function0<Unit> {
        override fun invoke() {}
    }

    private object NoOpAction6 : Function0<Unit> {
        override fun invoke() {}
    }

    private object NoOpAction7 : Function0<Unit> {
        override fun invoke() {}
    }

    private object NoOpAction8 : Function0<Unit> {
        override fun invoke() {}
    }

    private object NoOpAction9 : Function0<Unit> {
        override fun invoke() {}
    }

    private object NoOpAction10 : Function0<Unit> {
        override fun invoke() {}
    }

    private object NoOpAction11 : Function0<Unit> {
        override fun invoke() {}
    }

    private object NoOpAction12 : Function0<Unit> {
        override fun invoke() {}
    }

    private object NoOpAction13 : Function0<Unit> {
        override fun invoke() {}
    }

    private object NoOpAction14 : Function0<Unit> {
        override fun invoke() {}
    }

    // Maps an order item to its master product id, which is null when the item has none.
    private object StringOfItemMapper : Function1<OrderItem, String?> {

        override fun invoke(p1: OrderItem): String? {
            return p1.masterProductId
        }
    }
}
