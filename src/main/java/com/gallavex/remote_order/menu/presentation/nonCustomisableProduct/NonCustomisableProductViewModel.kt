/*
 * Backs the screen for a product that has no build choices. It loads the master product for the
 * given id and language, and uses the price parsed from the JSON argument for the displayed total.
 * It also writes that price onto the product when there is only one variant. Loading, quantity and
 * price text are exposed as LiveData, and loading starts in init. addToCart reads the loaded
 * product to start or extend the cart, saves it through the cart repository and records an
 * analytics event. openProductWebpage needs openWithHandler to be set by the screen before it is
 * called.
 */
package com.gallavex.remote_order.menu.presentation.nonCustomisableProduct

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import app.connection.mapping.five.UrlResult
import app.connection.mapping.five.UrlsRepository
import app.payment.resource.Resource
import app.order.dto.OrderData
import app.order.dto.OrderItem
import app.order.dto.OrderValidationDTO
import app.menu.model.MasterProduct
import app.menu.model.PriceInfo
import app.navigation.Directions
import com.google.gson.Gson
import com.gallavex.common.BaseViewModel
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.location.LoadMasterProductUseCase
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.remote_order.menumodel.ItemAnalyticsTracker
import com.gallavex.subway.navigation.links2.WebLinkKey
import java.text.DecimalFormat
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

class NonCustomisableProductViewModel(
    dispatchers: CoroutineDispatchers,
    getCountryLanguageUseCase: UserLocaleParamsUseCase,
    translationsHolder: TranslationsHolder,
    isUserLoggedInUseCase: IsUserLoggedInUseCase,

    saveLoginDetails: UserProfileUseCase,
    memberRepository: MemberRepository,
    getTranslationsLocalyUseCase: ContentLookupUseCase,
    unreadCountUseCase: UnreadCountUseCase,
    private val loadMasterProductUseCase: LoadMasterProductUseCase,
    setupRepository: StoreRepository,
    appConfigUseCase: AppConfigProvider,
    promotionsUseCase: PromotionsUseCase,
    recordAnalyticsUseCase: RecordAnalyticsUseCase,
    analyticsRepository: AnalyticsService,
    private val recordProductAnalytics: ItemAnalyticsTracker,
    private val productId: String?,
    private val languageCode: String?,
    private val productJson: String?,
    private val urlsRepository: UrlsRepository,
    userRepository: AppPreferences,
    orderRepository: CartRepository,
    locationsRepository: LocationRepository,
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
    isUserLoggedInUseCase
) {
    /**
     * A mediator is used so the repository's LiveData can be attached as a source, and swapped out
     * when fetchMasterProduct runs again.
     */
    private val productData = MediatorLiveData<MasterProduct>()
    val productResource: LiveData<MasterProduct>
        get() = productData
    /**
     * Keeps the currently attached source so that a later fetch can detach it before attaching a
     * new one.
     */
    private var masterProductData: LiveData<Resource<MasterProduct?>>? = null

    /**
     * Parsed once at construction. Gson gives null for a null JSON string. This price drives
     * priceText and, for single-variant products, replaces the loaded price.
     */
    var product: PriceInfo? = Gson().fromJson(productJson, PriceInfo::class.java)
        private set

    /**
     * The default ignores its arguments, so a URL resolved before the screen sets a handler is
     * dropped.
     */
    var openWithHandler: (label: String, backUrl: String, History: String) -> Unit = { _, _, _ -> }

    val isLoading = MutableLiveData<Boolean>()
    val quantity = MutableLiveData<Int>()
    val priceText = MutableLiveData<String>()
    /**
     * Always prints two decimals, e.g. 3.5 prints as "3.50".
     */
    val priceFormat = DecimalFormat("0.00")


    /**
     * Makes a second addToCart call return at once while one is in progress. It is cleared at the
     * end of addToCart.
     */
    private var isAddingToCart = false

    /**
     * Sets the defaults before loading, so the screen first shows progress, quantity 1 and a zero
     * price.
     */
    init {
        isLoading.value = true
        quantity.value = 1
        priceText.value = "£0.00"

        fetchMasterProduct()
    }

    /**
     * The store locator gets the current coordinates, or -1 for each one when no location is
     * available.
     */
    override fun openStoreLocator(navigate: Boolean) {
        requestCurrentLocation {
            this.navigate(
                Directions.storeLocator(
                    it?.latitude?.toFloat() ?: -1f,
                    it?.longitude?.toFloat() ?: -1f,
                    navigate
                )
            )
        }
    }

    /**
     * Runs on the main dispatcher so the source observer updates LiveData on the main thread. Only
     * the use-case call moves to IO.
     */
    private fun fetchMasterProduct() = viewModelScope.launch(dispatchers.mainDispatcher) {
        // Detaching the old source stops two loads from both writing productData.
        masterProductData?.let { productData.removeSource(it) }
        masterProductData =
            withContext(dispatchers.ioDispatcher) { loadMasterProductUseCase(productId ?: "", languageCode ?: "") }
        masterProductData?.let { source ->
            productData.addSource(source) {
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        // Only a single-variant product takes the parsed price. With several
                        // variants, the loaded prices stay.
                        if (it.data?.products?.size == 1) {
                            it.data?.products?.get(0)?.price = product
                        }
                        val priceInfo = it.data
                        priceInfo?.currency = params?.get("page_history_currency")
                        // The first variant becomes the selected product and its build type the
                        // selected build type. addToCart reads both.
                        priceInfo?.selectedProduct = priceInfo?.products?.get(0)
                        priceInfo?.selectedBuildType = priceInfo?.selectedProduct?.buildType
                        productData.value = priceInfo
                        recordProductAnalytics.trackViewItem(
                            priceInfo,
                            (quantity.value ?: 1).toLong(),
                            params?.get("MobileOrderCurrencyCode")?.uppercase(Locale.getDefault())
                        )
                        // Total is parsed price times quantity, e.g. 2.5 × 3 gives "£7.50".
                        priceText.value = "£${priceFormat.format(
                            product?.price?.times(quantity.value ?: 1)
                        )}"

                        isLoading.value = false
                    }

                    Resource.Status.ERROR -> {
                        isLoading.value = false
                        // Shows the error's message, or "Error" when it has none.
                        titleAction(it.error?.localizedMessage ?: "Error")
                    }

                    Resource.Status.NO_CONNECTION -> {
                        isLoading.value = false
                        onNoConnection()
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Adds the selected variant at the current quantity. With no cart it creates one; otherwise it
     * merges into the existing pre-order. Either way the cart is saved, an add_to_cart event is
     * sent and the cart state is refreshed.
     */
    fun addToCart() {
        if (isAddingToCart) return
        isAddingToCart = true
        val slotSelection = selectedLocation.value
        // No cart yet: a new order is built around this single item, with the slot and location
        // taken from the selected location.
        if (selectedOrder.value == null) {
            val clickAndCollect = slotSelection?.dto?.locationId
            val selectedSlot = slotSelection?.selectedSlot
            // The current time as a string becomes the order's updateTime.
            val cardId = DateTime.now().toString()
            // Fields come from the selected product and build type. The last argument is a fresh
            // random UUID on every call.
            val item = OrderItem(
                productResource.value?.selectedBuildType?.displayName,
                productResource.value?.displayName,
                "${productResource.value?.displayName} ${productResource.value?.selectedBuildType?.displayName}",
                productResource.value?.selectedProduct?.id,
                productResource.value?.selectedProduct?.price?.plu,
                null,
                productResource.value?.categories,
                productResource.value?.selectedProduct?.price?.price,
                quantity.value,
                productId,
                false,
                languageCode,
                UUID.randomUUID().toString()
            )
            val dto = OrderValidationDTO(
                expectedReadyTime = selectedSlot,
                items = mutableListOf(item),
                locationId = clickAndCollect,
                updateTime = cardId,
                currency = params?.get("page_history_currency")
            )
            selectedOrder.value = OrderData(dto, null)
            orderRepository.setCart(selectedOrder.value)
            Log.d(
                "SavePreOrderUseCase", selectedOrder.value?.validatedOrder?.items?.firstOrNull()?.quantity.toString()
            )
            refreshCartState()
        } else {
            // Same item as in the new-cart branch, again with a fresh UUID.
            val item = OrderItem(
                productResource.value?.selectedBuildType?.displayName,
                productResource.value?.displayName,
                "${productResource.value?.displayName} ${productResource.value?.selectedBuildType?.displayName}",
                productResource.value?.selectedProduct?.id,
                productResource.value?.selectedProduct?.price?.plu,
                null,
                productResource.value?.categories,
                productResource.value?.selectedProduct?.price?.price,
                quantity.value,
                productId,
                false,
                languageCode,
                UUID.randomUUID().toString()
            )
            // An identical line already in the cart only gets its quantity raised
            if (selectedOrder.value?.preOrder?.items?.contains(item) == true) {
                // Matching uses OrderItem equality. A match has the new quantity added, e.g. 2 in
                // the cart plus 1 gives 3. A null new quantity adds 0.
                selectedOrder.value?.preOrder?.items?.find {
                    it == item
                }?.let { it.quantity = it.quantity?.plus(item.quantity ?: 0) }
            } else {
                selectedOrder.value?.preOrder?.items?.add(item)
            }
            // The pre-order has changed, so any earlier validation result is cleared before
            // saving.
            selectedOrder.value?.validatedOrder = null

            orderRepository.setCart(selectedOrder.value)

            Log.d(
                "SavePreOrderUseCase", selectedOrder.value?.validatedOrder?.items?.firstOrNull()?.quantity.toString()
            )
        }
        val product = productResource.value?.selectedProduct
        // Here a missing quantity counts as 0, while the view event in fetchMasterProduct counts
        // it as 1.
        val parameters = recordProductAnalytics.buildItemParams(
            product,
            productResource.value,
            (quantity.value ?: 0).toLong(),
            params?.get("MobileOrderCurrencyCode")?.uppercase(Locale.getDefault())
        )
        recordAnalyticsUseCase.trackEvent("add_to_cart", *parameters.toTypedArray())
        // The guard is released only after saving and analytics have finished.
        isAddingToCart = false
        refreshCartState()

    }

    /**
     * Delegates to the base class's basketReset with true.
     */
    fun refreshCartState() {
        basketReset(true)
    }


    fun decreaseQuantity() {
        val decreased = quantity.value?.let { it - 1 }
        // Keeps quantity at 1 or more, e.g. 1 goes to 0 and is reset to 1. A null quantity stays
        // null.
        quantity.value = if ((decreased ?: 1) < 1) 1 else decreased
        priceText.value = "£${priceFormat.format(
            product?.price?.times(quantity.value ?: 1)
        )}"
    }

    fun increaseQuantity() {
        // No upper limit. A null quantity stays null.
        quantity.value = quantity.value?.let { it + 1 }
        priceText.value = "£${priceFormat.format(
            product?.price?.times(quantity.value ?: 1)
        )}"

    }

    /**
     * Looks up the product page URL on IO, then acts on the result on the main dispatcher.
     */
    fun openProductWebpage() =
        viewModelScope.launch(dispatchers.mainDispatcher) {
            val askedUrl = withContext(dispatchers.ioDispatcher) {
                urlsRepository.getUrl(
                    WebLinkKey.PRODUCT.value
                )
            }
            when (askedUrl) {
                is UrlResult.Success -> {
                    // The base URL, or an empty string, is passed as both of the first two handler
                    // arguments.
                    openWithHandler(
                        askedUrl.baseUrl ?: "", askedUrl.baseUrl ?: "", "Open with:"
                    )
                }

                is UrlResult.Error -> {
                    // The error code is used as a key into params. A blank or missing text falls
                    // back to responses_default_error, then to "Error".
                    if (params?.get(askedUrl.errorCode)?.isNotBlank() == true) {
                        titleAction(params?.get(askedUrl.errorCode) ?: "Error")
                    } else {
                        titleAction(params?.get("responses_default_error") ?: "Error")
                    }
                }

                else -> Unit
            }
        }

}
