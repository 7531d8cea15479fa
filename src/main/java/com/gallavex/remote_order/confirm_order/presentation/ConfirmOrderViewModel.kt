/*
 * Shows a just-placed remote order for confirmation and holds map controls for the same screen. On
 * construction it loads the created order from the order summary provider into orderLiveData,
 * formats the expected ready time in the selected location's time zone, attaches a binding adapter
 * to the recycler config and fills its rows by pairing request items with matching response items.
 * The discount text is derived from orderLiveData through a mediator. The map and location-picked
 * callback are only set from outside, and the zoom calls do nothing until setMap has run.
 */
package com.gallavex.remote_order.confirm_order.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import app.order.dto.CreatedOrder
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.CartRepository
import app.repository.StoreRepository
import app.repository.AppPreferences
import com.gallavex.common.payment.billing.BillingUserDataViewModel
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.gallavex.common.base.StableIdBindingAdapter
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.payment.billing.CardDetailsHolder
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.location.OrderSummaryProvider
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.payment.PaymentUseCase
import com.gallavex.common.order.pricing.TakeawayBagFactory
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.remote_order.R
import com.gallavex.remote_order.BR
import com.gallavex.remote_order.confirm_order.presentation.recycler.RecyclerConfig
import com.gallavex.remote_order.confirm_order.presentation.recycler.model.ConfirmOrderItem
import com.gallavex.remote_order.menumodel.CartItemGrouper
import com.gallavex.remote_order.menumodel.SeriesCategoryClassifier
import com.gallavex.remote_order.menumodel.PriceCalculator
import com.gallavex.remote_order.menumodel.ProductSeries
import com.gallavex.remote_order.menumodel.toCartItemKey
import com.gallavex.remote_order.menumodel.toOrderKey
import com.gallavex.remote_order.repository.ProductTitleFormatter
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

import java.text.DecimalFormat
import java.util.Locale

class ConfirmOrderViewModel(
    dispatchers: CoroutineDispatchers,
    memberRepository: MemberRepository,
    userProfileUseCase: UserProfileUseCase,
    translationsHolder: TranslationsHolder,
    userLocaleParamsUseCase: UserLocaleParamsUseCase,
    contentLookupUseCase: ContentLookupUseCase,
    storeRepository: StoreRepository,
    appConfigProvider: AppConfigProvider,
    paymentUseCase: PaymentUseCase,
    unreadCountUseCase: UnreadCountUseCase,
    orderSummaryProvider: OrderSummaryProvider,
    analyticsService: AnalyticsService,
    promotionsUseCase: PromotionsUseCase,
    private val cardDetailsHolder: CardDetailsHolder,
    private val takeawayBagFactory: TakeawayBagFactory,
    recordAnalyticsUseCase: RecordAnalyticsUseCase,
    private val cartItemGrouper: CartItemGrouper,
    private val seriesCategoryClassifier: SeriesCategoryClassifier,
    private val productTitleFormatter: ProductTitleFormatter,
    private val priceCalculator: PriceCalculator,
    appPreferences: AppPreferences,
    cartRepository: CartRepository,
    locationRepository: LocationRepository,
    isUserLoggedInUseCase: IsUserLoggedInUseCase
) : BillingUserDataViewModel(
    dispatchers,
    memberRepository,
    userProfileUseCase,
    translationsHolder,
    contentLookupUseCase,
    userLocaleParamsUseCase,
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
    isUserLoggedInUseCase
) {

    // Stays null until setMap, so zoomIn and zoomOut return early before then.
    private var mapView: GoogleMap? = null
    // Only stored here and handed back through getOnLocationPicked; nothing in this class invokes
    // it.
    private var onLocationPicked: ((latitude: Double?, longitude: Double?, locationName: String?) -> Unit)? =
        null

    // Registered as the discount mediator's source observer, so the discount text is rewritten
    // each time orderLiveData changes; it keeps the owning view model to reach its priceFormat.
    private class DiscountObserver(
        private val mediatedTime: MediatorLiveData<String>,
        private val owner: ConfirmOrderViewModel
    ) : Observer<CreatedOrder> {
        override fun onChanged(order: CreatedOrder?) {
            // Emits null when there is no discount or it is exactly 0.0. Otherwise the text is
            // "-", then the order's currency, then the amount in "0.00" form, so 1.5 becomes
            // "-£1.50".
            mediatedTime.value =
                order?.validatedOrder?.totals?.discounts?.amount?.takeIf { it != 0.0 }?.let {
                    "-${order.preOrder?.currency.orEmpty()}${owner.priceFormat.format(it)}"
                }
        }
    }

    // Builds the vararg event parameters as a list; storeID is included only for a non-empty id,
    // so a null id sends just the mapsExperience pair.
    fun openDirections(storeId: String?) {
        recordAnalyticsUseCase.trackEvent(
            "store_locator_directions",
            *mutableListOf<Pair<String, Any>>().apply {
                if (!storeId.isNullOrEmpty()) {
                    add("storeID" to storeId)
                }
                add("mapsExperience" to "google")
            }.toTypedArray()
        )
    }

    fun setOnLocationPicked(onLocationPicked: (latitude: Double?, longitude: Double?, locationName: String?) -> Unit) {
        this.onLocationPicked = onLocationPicked
    }

    fun setMap(map: GoogleMap) {
        mapView = map
    }

    // Steps half a zoom level out from the current camera zoom, for example 12.0 becomes 11.5.
    fun zoomOut() {
        val mapView = mapView ?: return
        mapView.animateCamera(mapView.cameraPosition?.let {
            CameraUpdateFactory.zoomTo(it.zoom - 0.5f)
        })
    }

    // Steps half a zoom level in from the current camera zoom, for example 12.0 becomes 12.5.
    fun zoomIn() {
        val mapView = mapView ?: return
        mapView.animateCamera(mapView.cameraPosition?.let {
            CameraUpdateFactory.zoomTo(it.zoom + 0.5f)
        })
    }

    // Always two decimals, so 2.5 prints as "2.50"; the decimal separator follows the default
    // locale's symbols.
    private val priceFormat = DecimalFormat("0.00")

    // Set once in init from the summary provider; the discount mediator and setExpectedTime both
    // read it.
    private var orderLiveData = MutableLiveData<CreatedOrder>()

    // Receives its adapter in setupRecyclerView.
    private val orderSummary = RecyclerConfig()
    private var itemsAdapter: StableIdBindingAdapter<ConfirmOrderItem>? = null
    // Backing list handed to the adapter by reference, so rows appended in populateOrderSummary
    // show after a notify, and click callbacks find their position here.
    private val items = mutableListOf<ConfirmOrderItem>()

    // Starts as an empty string and keeps it when the order has no expected ready time.
    private val _time = MutableLiveData<String?>("")
    fun getItemsAdapter() = itemsAdapter
    fun getOrderSummary() = orderSummary
    fun getOnLocationPicked() = onLocationPicked

    fun getOrderLiveData() = orderLiveData
    private val _timeLiveData = _time
    val time: LiveData<String?> get() = _timeLiveData
    val discount = MediatorLiveData<String>()

    // The adapter must exist before populateOrderSummary runs, because that method notifies
    // itemsAdapter after filling items.
    init {
        discount.addSource(
            orderLiveData,
            DiscountObserver(
                discount,
                this
            )
        )
        val createdOrder = orderSummaryProvider.getSummary()
        orderLiveData.value = createdOrder
        // A null or empty lastFour is stored as an empty string on the held order.
        if (orderLiveData.value?.lastFour.isNullOrEmpty()) {
            orderLiveData.value?.lastFour = ""
        }
        // Must come after orderLiveData is assigned, since the ready time is read from it.
        setExpectedTime()
        setupRecyclerView()
        populateOrderSummary(createdOrder)
    }

    private fun setupRecyclerView() {
        itemsAdapter =
            StableIdBindingAdapter(R.layout.created_order_item, BR.confirmOrderItem, items).also {
                orderSummary.adapter = it
            }
    }

    // Prints a 12-hour time with am/pm marker, lowercased, such as "02:30pm". A null location time
    // zone makes Joda fall back to the default zone. postValue delivers the text asynchronously.
    private fun setExpectedTime() {
        val timeInMilli = orderLiveData.value?.response?.expectedReadyTime ?: return
        val timeFormatter = DateTimeFormat.forPattern("hh:mma")
        val dateTime = DateTime(timeInMilli)
        val timeZone = selectedLocation.value?.dto?.locationTimeZone
        _time.postValue(
            timeFormatter
                .print(dateTime.withZone(DateTimeZone.forID(timeZone)))
                .lowercase(Locale.getDefault())
        )
    }

    // Returns without rows when the order or its response items are missing.
    private fun populateOrderSummary(createdOrder: CreatedOrder?) {
        createdOrder ?: return
        // A mutable copy lets matched response items be removed, so each response item feeds at
        // most one request item. With a request for A at quantity 2 and three A responses, two are
        // taken and one remains for a later A request.
        val orderedItemsMapper = createdOrder.response?.items?.toMutableList() ?: return

        createdOrder.request?.items?.forEach { requestItem ->
            // Each request item consumes as many matching response items as its quantity
            val itemsList =
                orderedItemsMapper.filter { it?.toCartItemKey() == requestItem?.toOrderKey() }
                    .take(requestItem?.quantity ?: 1)
                    .also { taken -> taken.forEach { orderedItemsMapper.remove(it) } }

            // Merges matched response items that duplicate each other; the first merged entry
            // becomes the row's item.
            val groupedItems = cartItemGrouper.mergeDuplicateItems(itemsList.filterNotNull())
            val responseItem = groupedItems.values.firstOrNull()
            val groupOfProducts = requestItem?.combo
            val currency = getTranslations()?.get("page_history_currency")
            // A null request item produces no row.
            val prices =
                priceCalculator.summarizePrice(requestItem ?: return@forEach, currency.orEmpty(), groupedItems)
            // No row is added when no response item matched the request item.
            responseItem?.let { item ->
                val product = cardDetailsHolder.details?.products?.find { it?.id == item.itemId }
                val masterProduct = cardDetailsHolder.details?.masterProducts?.find {
                    it?.id == product?.masterProductId
                }
                // The takeaway bag is detected by comparing the item id with the value from
                // resolveCountryCode, and gets a translated name instead of a master product name.
                val masterProductName =
                    if (item.itemId == takeawayBagFactory.resolveCountryCode()) {
                        getTranslations()?.get("mobileOrderTakeAwayBag")
                    } else {
                        masterProduct?.displayName
                    }
                // The row shows the request's quantity, not the merged response item's.
                val createdOrderItem = item.copy(quantity = requestItem.quantity)
                items.add(
                    ConfirmOrderItem(
                        item = createdOrderItem,
                        title = if (requestItem.isBottleCapDeposit) requestItem.name else masterProductName,
                        summary = currency,
                        helpText = getTranslations()?.get("mobileOrderCustomisations"),
                        errorMessage = null,
                        callback = { clicked: ConfirmOrderItem? ->
                            clicked?.isChecked = clicked?.isChecked?.not() ?: true
                            items.indexOf(clicked).let {
                                // Flips isChecked, treating null as unchecked so it becomes true,
                                // then refreshes only that position with the clicked row as
                                // payload.
                                itemsAdapter?.notifyItemChanged(it, clicked)
                            }
                        },
                        description = product?.buildType?.displayName,
                        details = groupOfProducts,
                        label = prices.formattedDisplayedPrice,
                        subtitle = prices.formattedCrossedOutPrice
                    ).apply {
                        // Items classified into a series use the formatted title; others start
                        // from the product's build type name.
                        var description =
                            if (seriesCategoryClassifier.classifyItem(requestItem) != ProductSeries.NOT_SUBWAY_SERIES) {
                                productTitleFormatter.formatTitle(requestItem)
                            } else product?.buildType?.displayName.orEmpty()
                        val options = cardDetailsHolder.details?.options
                        // Append the names of unselected options matching the item's modifiers, without repeats
                        description = item.modifiers.orEmpty().fold(description) { acc, mod ->
                            options?.find { it?.id == mod?.itemId && it?.selected == false }?.displayName?.trim()
                                ?.takeIf { acc.contains(it).not() }?.let { modifierName ->
                                    if (acc.isEmpty()) modifierName else "$acc, $modifierName"
                                } ?: acc
                        }
                        // A non-empty description replaces the null errorMessage set above; an
                        // empty one leaves it null.
                        if (description.isNotEmpty()) {
                            errorMessage = description
                        }
                    })
            }
        }
        // Only the final row is made visible; with no rows nothing changes.
        items.lastOrNull()?.isVisible = true
        // A single full refresh after all rows are appended.
        itemsAdapter?.notifyDataSetChanged()
    }
}
