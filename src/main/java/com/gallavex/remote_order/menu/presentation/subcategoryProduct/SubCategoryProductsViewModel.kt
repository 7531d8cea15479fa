package com.gallavex.remote_order.menu.presentation.subcategoryProduct

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.menu.model.MasterProduct
import app.menu.model.MenuProduct
import app.menu.model.PriceInfo
import menu.dto.UnavailableItemDTO
import app.order.dto.OrderData
import app.order.dto.OrderItem
import app.order.dto.OrderValidationDTO
import app.navigation.Directions
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import app.connection.mapping.five.UrlResult
import app.connection.mapping.five.UrlsRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gallavex.common.BaseViewModel
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.base.DataBindingAdapter
import com.gallavex.common.analytics.createBottleDepositModifiersDto
import com.gallavex.common.location.GetMenuUseCase
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.remote_order.BR
import com.gallavex.remote_order.LayoutIds
import com.gallavex.remote_order.menumodel.ItemAnalyticsTracker
import com.gallavex.remote_order.menumodel.ProductOptionsResolver
import com.gallavex.remote_order.customisation.SubCategoryProductItem
import com.gallavex.remote_order.menu.category.RecyclerViewConfig
import com.gallavex.subway.navigation.links2.WebLinkKey
import java.text.DecimalFormat
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

/**
 * ViewModel that powers the sub-category screen where a user can browse products,
 * adjust quantities, and add items to their pre-order cart.
 *
 * It fetches products from the menu repository, resolves prices and options,
 * maintains a local quantity model, and coordinates with location and analytics to
 * store pre-order details.
 *
 * @param dispatchers Coroutine dispatchers for IO and main work.
 * @param getCountryLanguageUseCase Provides user locale and language data.
 * @param translationsHolder Supplies localized labels and errors.
 * @param isUserLoggedInUseCase Determines authentication state.
 * @param saveLoginDetails Persists login details.
 * @param memberRepository Member data repository.
 * @param getTranslationsLocalyUseCase Loads translations stored locally.
 * @param unreadCountUseCase Fetches unread counts.
 * @param getMasterProductsByCategoryUseCase Loads master products for the selected category.
 * @param setupRepository Provides setup data.
 * @param appConfigUseCase Supplies application configuration.
 * @param analyticsRepository Analytics repository.
 * @param recordAnalyticsUseCase Emits analytics events for screen views and actions.
 * @param promotionsUseCase Retrieves promotions.
 * @param storeId Store identifier used for the menu query.
 * @param categoryId Selected menu category, recorded with the screen view event.
 * @param salesChannel Sales channel used for the menu query and the order items.
 * @param pricesJson Raw JSON payload containing price information.
 * @param variableItemsJson Raw JSON payload describing unavailable items.
 * @param urlsRepository Repository exposing web links.
 * @param recordProductAnalytics Builds analytics parameters for products.
 * @param userRepository User repository.
 * @param orderRepository Persists the pre-order cart.
 * @param locationsRepository Provides the selected store location.
 * @param processPricesUseCase Resolves product prices and selections.
 */
class SubCategoryProductsViewModel(
    dispatchers: CoroutineDispatchers,
    getCountryLanguageUseCase: UserLocaleParamsUseCase,
    translationsHolder: TranslationsHolder,
    isUserLoggedInUseCase: IsUserLoggedInUseCase,
    saveLoginDetails: UserProfileUseCase,
    memberRepository: MemberRepository,
    getTranslationsLocalyUseCase: ContentLookupUseCase,
    unreadCountUseCase: UnreadCountUseCase,
    private val getMasterProductsByCategoryUseCase: GetMenuUseCase,
    setupRepository: StoreRepository,
    appConfigUseCase: AppConfigProvider,
    analyticsRepository: AnalyticsService,
    recordAnalyticsUseCase: RecordAnalyticsUseCase,
    promotionsUseCase: PromotionsUseCase,
    private val storeId: String?,
    private val categoryId: String?,
    private val salesChannel: String?,
    private val pricesJson: String?,
    private val variableItemsJson: String?,
    private val urlsRepository: UrlsRepository,
    private val recordProductAnalytics: ItemAnalyticsTracker,
    userRepository: AppPreferences,
    orderRepository: CartRepository,
    locationsRepository: LocationRepository,
    private val processPricesUseCase: ProductOptionsResolver,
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
    var productListView = RecyclerViewConfig()
        private set

    val totalPriceText = MutableLiveData<String>()

    val hasItemsInCart = MutableLiveData<Boolean>()

    private var isSavingPreOrder = false
    var subCategoryAdapter: DataBindingAdapter<SubCategoryProductItem>? = null
        private set

    override fun openStoreLocator(isFromHome: Boolean) {
        // -1 is passed for both coordinates when no last known location exists.
        requestCurrentLocation { lastKnownLocation ->
            navigate(
                Directions.storeLocator(
                    lastKnownLocation?.latitude?.toFloat() ?: -1f,
                    lastKnownLocation?.longitude?.toFloat() ?: -1f,
                    isFromHome,
                ),
            )
        }
    }

    // Gson returns null for a null or empty JSON string, so prices is null when no payload was
    // passed.
    var prices: List<PriceInfo?>? =
        Gson().fromJson(
            pricesJson,
            object : TypeToken<List<PriceInfo?>?>() {}.type,
        )
        private set

    // As with prices, a null or empty payload leaves variableItems null.
    var variableItems: List<UnavailableItemDTO?>? =
        Gson().fromJson(
            variableItemsJson,
            object : TypeToken<List<UnavailableItemDTO?>?>() {}.type,
        )
        private set

    // This starts as an empty list so the adapter has data before the fetch completes.
    var subCategoryItems: List<SubCategoryProductItem>? = mutableListOf()

    private val priceFormat = DecimalFormat("0.00")

    /**
     * Saves the selected items to the user's pre-order cart.
     *
     * If a cart already exists it merges the new [OrderItem]s into it, otherwise it
     * creates a fresh [OrderValidationDTO]. The cart is persisted and an
     * `add_to_cart` analytics event is recorded for every item.
     */
    fun savePreOrder() {
        // This flag blocks a nested call while a save is running. It is cleared at the end of the
        // method.
        if (isSavingPreOrder) return
        isSavingPreOrder = true

        val prevOrder = locationsRepository.getSelectedLocation()
        var p : Int? = null
        if(selectedOrder.value == null) {
            // Lines whose count is null or not positive are removed after mapping. Only counts
            // above 0 reach the cart.
            val orderItems =
                subCategoryItems?.map { item ->

                    val product = item?.masterProduct
                    // A product with zero or one build type counts as empty. installed is true
                    // when there are at least two build types or the selected option has modifier
                    // groups. For example, 2 build types and no modifiers gives true.
                    val isEmpty = (product?.buildTypes?.size ?: 0) <= 1
                    val hasNoModifiers = item?.masterProduct?.selectedProduct?.modifierGroups.isNullOrEmpty()

                    if ((item?.count ?: 0) > 0) addToCart(
                        itemData = item?.masterProduct?.selectedProduct,
                        product = item?.masterProduct,
                        quantity = item?.count?.toLong() ?: 1,
                    )
                    return@map OrderItem(
                        null,
                        name = product?.displayName,
                        description = product?.displayName,
                        itemId = product?.selectedProduct?.id,
                        PLU = item?.plu,
                        categories = product?.categories,
                        modifiers = product?.let {
                            it.createBottleDepositModifiersDto(
                                item?.currency,
                            )
                        }?.toMutableList(),
                        price = product?.selectedProduct?.price?.price,
                        quantity = item?.count,
                        masterProductId = product?.id,
                        isCustomisable = !isEmpty || !hasNoModifiers,
                        culture = salesChannel,
                        localId = UUID.randomUUID().toString(),
                    )
                }?.toMutableList()?.filter { (it.quantity ?: 0) > 0 }?.toMutableList()
             // The new cart takes its location id and slot from the currently selected location,
             // and its currency from the page_history_currency translation.
             val preOrderDTO = OrderValidationDTO(
                 items = orderItems,
                 locationId = prevOrder?.dto?.locationId,
                 expectedReadyTime = prevOrder?.selectedSlot,
                 updateTime = DateTime.now().toString(),
                 currency = params?.get("page_history_currency")
                 )

            // The new preorder is wrapped with no validated order yet, then persisted.
            selectedOrder.value = OrderData(preOrderDTO, null)
            orderRepository.setCart(selectedOrder.value)
            // The first line's quantity is read only for logging.
            p= selectedOrder.value?.preOrder?.items?.firstOrNull()?.quantity
            Log.d("SavePreOrderUseCase",p.toString())
        }else{

            val orderItems =
                subCategoryItems?.map { item ->

                    val product = item?.masterProduct
                    val isEmpty = (product?.buildTypes?.size ?: 0) <= 1
                    val hasNoModifiers = item?.masterProduct?.selectedProduct?.modifierGroups.isNullOrEmpty()

                    if ((item?.count ?: 0) > 0) addToCart(
                        itemData = item?.masterProduct?.selectedProduct,
                        product = item?.masterProduct,
                        quantity = item?.count?.toLong() ?: 1,
                    )
                    // In this branch pricePlu is read from the selected option's price. The
                    // new-cart branch uses the plu stored on the item when the list was built.
                    return@map OrderItem(
                        null,
                        name = product?.displayName,
                        description = product?.displayName,
                        itemId = product?.selectedProduct?.id,
                        PLU = item?.masterProduct?.selectedProduct?.price?.plu,
                        categories = product?.categories,
                        modifiers = product?.let {
                            it.createBottleDepositModifiersDto(
                                item?.currency,
                            )
                        }?.toMutableList(),
                        price = product?.selectedProduct?.price?.price,
                        quantity = item?.count,
                        masterProductId = product?.id,
                        isCustomisable = !isEmpty || !hasNoModifiers,
                        culture = salesChannel,
                        localId = UUID.randomUUID().toString(),
                    )
                }?.toMutableList()?.filter { (it.quantity ?: 0) > 0 }?.toMutableList()
            for (order in orderItems.orEmpty()) {
                // Matching relies on OrderItem equality. A match adds the new quantity onto the
                // existing line instead of appending a second line.
                if (selectedOrder.value?.preOrder?.items?.contains(order) == true) {
                    val existingItem = selectedOrder.value?.preOrder?.items?.firstOrNull { it == order }

                    // A null existing quantity stays null. Otherwise the quantities are summed,
                    // for example 2 + 3 = 5.
                    existingItem?.quantity = (existingItem?.quantity)?.plus((order.quantity ?: 0))
                } else {
                    selectedOrder.value?.preOrder?.items?.add(order)
                }
            }
            // The cart contents changed, so any earlier validation result is dropped before the
            // cart is persisted.
            selectedOrder.value?.validatedOrder = null
            orderRepository.setCart(selectedOrder.value)
            p= selectedOrder.value?.preOrder?.items?.firstOrNull()?.quantity
            Log.d("SavePreOrderUseCase",p.toString())
        }
        showProgress()
        isSavingPreOrder = false
    }

    /**
     * Records the `add_to_cart` analytics event for the provided product.
     *
     * @param itemData The menu product representing the specific item/variant.
     * @param product The parent master product.
     * @param quantity The number of units added to the cart.
     */
    private fun addToCart(
        itemData: MenuProduct?,
        product: MasterProduct?,
        quantity: Long,
    ) {
        // The currency code is uppercased with the device's default locale. It is null when the
        // key is absent.
        val currencyCode = params?.get("MobileOrderCurrencyCode")?.uppercase(Locale.getDefault())
        val params =
            recordProductAnalytics.buildItemParams(
                itemData,
                product,
                quantity,
                currencyCode,
            )
        // The built parameter list is spread into vararg pairs for the event.
        recordAnalyticsUseCase.trackEvent("add_to_cart", *params.toTypedArray())
    }

    /**
     * Calculates the total monetary value for all items in the cart.
     *
     * Iterates every [SubCategoryProductItem] to sum `price × count`, updates
     * [hasItemsInCart] and publishes the formatted total to [totalPriceText].
     */
    fun updateTotal() {
        var total = 0f
        for (item in subCategoryItems.orEmpty()) {
            // Items missing either a price or a count add 0. For example, price 3.5 with count 2
            // adds 7.0.
            total += (
                item?.price?.price?.let { price ->
                    item?.count?.let { count ->
                        (price * count).toFloat()
                    }
                } ?: 0f
            )
        }

        // The flag is true only for a positive total, so items priced at 0 do not count as cart
        // contents.
        hasItemsInCart.value = total > 0f

        // DecimalFormat("0.00") always shows two decimals, for example 7.5 becomes "7.50" and 0
        // becomes "0.00". It uses the default locale's symbols, so the separator may be a comma.
        totalPriceText.value = (params?.get("page_history_currency") ?: "£") + priceFormat.format(total).toString()
    }

    fun showProgress() {
        navigateBack(true)
    }

    /**
     * Builds and assigns the [DataBindingAdapter] used by the RecyclerView.
     *
     * Registers a no-op item callback and assigns the adapter to the
     * [productListView] configuration.
     */
    private fun setupAdapter() {
        // The adapter starts on the current, initially empty, list and compares items by equality.
        subCategoryAdapter =
            DataBindingAdapter(
                LayoutIds.itemSubCategoryProduct,
                BR.item,
                subCategoryItems,
                { oldItem, newItem -> oldItem == newItem },
            )

        subCategoryAdapter?.setHasStableIds(true)
        // Item clicks do nothing here. Quantity changes go through onPlusClick and onMinusClick.
        subCategoryAdapter?.setOnItemClickListener { quantity, item -> }
        productListView.adapter = subCategoryAdapter
    }

    /**
     * Fetches the web URL for product details. On success the URL is shared via
     * [shareHandler]; on error the user is shown the matching error message.
     */
    fun openProductWebpage() =
        viewModelScope.launch(dispatchers.mainDispatcher) {
            val result =
                withContext(dispatchers.ioDispatcher) {
                    // The lookup runs on the IO dispatcher, and the result is handled back on the
                    // main dispatcher.
                    urlsRepository.getUrl(WebLinkKey.PRODUCT.value)
                }

            when (result) {
                is UrlResult.Success -> {
                    // The same URL is passed as both the link and the subject.
                    shareHandler(
                        result.baseUrl ?: "",
                        result.baseUrl ?: "",
                        "Open with:",
                    )
                }

                is UrlResult.Error -> {
                    // The message falls back in order: the error code's translation if it is
                    // non-blank, then the default error translation, then "Error". The default
                    // translation is not checked for blank.
                    val errorMessage =
                        params?.get(result.errorCode)?.takeIf { it.isNotBlank() }
                            ?: params?.get("responses_default_error")
                            ?: "Error"
                    titleAction(errorMessage)
                }

                else -> Unit
            }
        }

    /**
     * Fetches and processes the list of master products for the current sub-category.
     *
     * This coroutine performs the following steps:
     * 1. Fetches all master products for the sales channel and store ID
     * 2. Resolves price selections for each product using the processPricesUseCase
     * 3. Sets currency information for each product
     * 4. Marks fully and partially unavailable products and selects an available option
     * 5. Sorts products by availability status (unavailable items appear last)
     * 6. Maps products to [SubCategoryProductItem] instances with callbacks for quantity changes
     * 7. Filters out items with null prices before updating the UI
     *
     * After processing, updates the adapter and calculates the total price.
     */
    private fun fetchSubCategoryProducts() =
        viewModelScope.launch(dispatchers.mainDispatcher) {
            val masterProducts =
                withContext(dispatchers.ioDispatcher) {
                    // The result is copied into a mutable list so it can be sorted in place below.
                    getMasterProductsByCategoryUseCase(
                        salesChannel ?: "",
                        storeId ?: "",
                        false,
                    ).toMutableList()
                }
            for (product in masterProducts) {
                val updatedProduct =
                    processPricesUseCase.resolveSelections(
                        priceInfos = prices,
                        masterProduct = product,
                        unavailableItems = variableItems,
                    )
                updatedProduct.apply {
                    // Currency and availability flags are written onto the resolved product before
                    // it is sorted and wrapped.
                    currency = params?.get("page_history_currency")
                    // all() returns true on an empty list, so a product with an empty products
                    // list is marked unavailable. A null list gives false.
                    unavailable =
                        products?.all { it?.isUnavailable == true } ?: false
                    // Identify unavailable and available products
                    val unavailableProduct = products?.firstOrNull { it?.isUnavailable == true }
                    val availableProduct = products?.firstOrNull { it?.isUnavailable == false }
                    // This is true only when the options mix at least one unavailable entry with
                    // at least one explicitly available one. Options whose isUnavailable is null
                    // count as neither.
                    if (unavailableProduct != null && availableProduct != null) {
                        // Case: Partial unavailability → choose an available product
                        Log.d(" Partially unavailable", displayName ?: "null display name")
                        partiallyUnavailable = true
                        // In the partial case the first available option becomes the selection, so
                        // the screen opens on something orderable.
                        selectedProduct = availableProduct
                    } else {
                        // Default fallback: use the first product
                        selectedProduct = products?.firstOrNull()
                    }

                    selectedBuildType = selectedProduct?.buildType
                    selectedBuildType = selectedProduct?.buildType
                }
            }
            // sortBy is stable, so the two passes leave fully available products first, then
            // partially unavailable ones, then fully unavailable ones, because false sorts before
            // true. Each group keeps its menu order.
            masterProducts.sortBy { it.partiallyUnavailable }
            masterProducts.sortBy { it.unavailable }

            subCategoryItems =
                masterProducts.map { product ->
                    val orderPricing = orderPricer?.summarize(product)
                    val map =
                        prices?.firstOrNull {
                            // The price is matched on the first option's id, not on the selected
                            // option. A price with a null matchId never matches, and items left
                            // without a price are dropped by the filter below.
                            it?.matchId == product.products?.firstOrNull()?.id && it?.matchId != null
                        }
                    // Every item starts at count 0, so a freshly loaded list totals 0 and
                    // hasItemsInCart stays false.
                    SubCategoryProductItem(
                        masterProduct = product,
                        price = map,
                        count = 0,
                        increment = {
                            subCategoryItems?.firstOrNull { it?.masterProduct == product }?.count =
                                subCategoryItems?.firstOrNull { it?.masterProduct == product }?.count?.plus(1)
                            subCategoryAdapter?.notifyItemChanged(subCategoryItems.orEmpty().indexOfFirst { it.masterProduct == product })

                            updateTotal()
                        },
                        decrement = {
                            val count =
                                subCategoryItems?.firstOrNull { it?.masterProduct == product }
                                    ?.count
                                    ?.minus(1)
                            subCategoryItems?.firstOrNull { it?.masterProduct == product }?.count =
                                if ((count ?: 0) < 0) {
                                    // Decrementing from 0 gives -1, which is clamped back to 0, so
                                    // a count never goes negative.
                                    0
                                } else {
                                    count
                                }
                            subCategoryAdapter?.notifyItemChanged(subCategoryItems.orEmpty().indexOfFirst { it.masterProduct == product })
                            updateTotal()
                        },
                        soldOutStr = params?.get("mobileOrderSoldOut") ?: "",
                        currency = params?.get("page_history_currency"),
                        plu = product.selectedProduct?.price?.plu,
                        depositText = orderPricing?.name,
                    )
                }.filter { item ->
                    item.price != null
                }.toMutableList()

            // The adapter receives the filtered list, so positions follow the filtered order.
            subCategoryAdapter?.updateData(subCategoryItems)
            updateTotal()
        }

    // hasItemsInCart is set first so observers see false before any total is computed. The adapter
    // is built before the fetch because the fetched list is pushed through subCategoryAdapter.
    init {
        hasItemsInCart.value = false
        setupAdapter()
        fetchSubCategoryProducts()
        recordAnalyticsUseCase.trackEvent("view_subcategory", "itemCategory" to categoryId)
    }

    /**
     * Shares a link with a subject and chooser title; does nothing until replaced.
     */
    var shareHandler: (String, String, String) -> Unit = { _, _, _ -> }

}
