/*
 * Shows a customer's orders from the last 90 days as one scrolling list split into current and
 * previous sections. On creation the view model merges the order-screen translations, builds five
 * row adapters joined in a ConcatAdapter, and starts a history request. The request's LiveData is
 * attached as a source of a MediatorLiveData. Each result it emits is sorted by status name into
 * active and past rows, which are pushed into the adapters. Loading, empty-state and navigation
 * LiveData report progress, results and row taps back to the screen.
 */
package com.gallavex.remote_order.order.summary

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import app.order.dto.HistoryOrderDTO
import app.order.dto.HistoryOrdersResponse
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import app.payment.resource.Resource
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.UserDataViewModel
import com.gallavex.common.base.DataBindingAdapter
import com.gallavex.common.date.Event
import com.gallavex.common.payment.billing.CardDetailsHolder
import com.gallavex.common.location.GetOrderHistoryUseCase
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.remote_order.BR
import com.gallavex.remote_order.LayoutIds
import com.gallavex.remote_order.orderlist.OrderAdapter
import com.gallavex.remote_order.orderlist.RecyclerViewConfig
import com.gallavex.remote_order.order.item.detail.ActiveOrderItem
import com.gallavex.remote_order.order.item.detail.CompleteOrderItem
import com.gallavex.remote_order.order.item.detail.PlaceholderItem
import com.gallavex.remote_order.order.item.detail.TitleItem
import com.gallavex.subway.navigation.action.OrderAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * Only the order-history use case and the product holder are kept as fields; every other
 * constructor argument goes straight to UserDataViewModel.
 */
class OrderSummaryViewModel(
    getCountryLanguageUseCase: UserLocaleParamsUseCase,
    dispatchers: CoroutineDispatchers,
    saveLoginDetails: UserProfileUseCase,
    memberRepository: MemberRepository,
    translationsHolder: TranslationsHolder,
    getTranslationsLocalyUseCase: ContentLookupUseCase,
    setupRepository: StoreRepository,
    appConfigUseCase: AppConfigProvider,
    promotionsUseCase: PromotionsUseCase,
    private val getOrderHistoryUseCase: GetOrderHistoryUseCase,
    private val menuHolder: CardDetailsHolder,
    analyticsRepository: AnalyticsService,
    recordAnalyticsUseCase: RecordAnalyticsUseCase,
    userRepository: AppPreferences,
    orderRepository: CartRepository,
    locationsRepository: LocationRepository,
    isUserLoggedInUseCase: IsUserLoggedInUseCase
) : UserDataViewModel(
    dispatchers,
    memberRepository,
    saveLoginDetails,
    translationsHolder,
    getTranslationsLocalyUseCase,
    getCountryLanguageUseCase,
    setupRepository,
    appConfigUseCase,
    analyticsRepository,
    promotionsUseCase,
    recordAnalyticsUseCase,
    userRepository,
    orderRepository,
    locationsRepository,
    isUserLoggedInUseCase
) {

    /**
     * Holds the LiveData returned by the last history request, so that it can be detached from the
     * mediator before a new request replaces it.
     */
    private var orderHistorySource: LiveData<Resource<HistoryOrdersResponse>>? = null

    /**
     * All five adapters are created in setupAdapters during init, so the result callback can reach
     * them through the safe calls.
     */
    private var pastOrdersAdapter: DataBindingAdapter<CompleteOrderItem>? = null
    private var activeOrdersAdapter: OrderAdapter<ActiveOrderItem>? = null
    private var emptyStateAdapter: DataBindingAdapter<PlaceholderItem>? = null
    private var currentHeaderAdapter: DataBindingAdapter<TitleItem>? = null
    private var previousHeaderAdapter: DataBindingAdapter<TitleItem>? = null

    private val loading = MutableLiveData<Boolean>()
    private val navigationEvent = MutableLiveData<Event<OrderAction>>()
    /**
     * Never set directly; its source callback does all the work, so the history is processed only
     * while something observes observeOrderHistory().
     */
    private val orderHistoryResult = MediatorLiveData<HistoryOrdersResponse>()

    /**
     * True when a result leaves both sections without orders, or when there is no connection.
     */
    val emptyState = MutableLiveData<Boolean>()

    /**
     * The connectivity check the screen hands in; the history request reports no connection while
     * it answers false.
     */
    var connectionProvider: () -> Boolean = { false }

    val adapters = RecyclerViewConfig()
    /**
     * Each initial empty list is handed to its adapter at construction. Later reassignment of
     * these fields does not reach the adapters, so the callback pushes new lists through
     * updateData or submitList.
     */
    private var pastOrders: List<CompleteOrderItem>? = arrayListOf()
    private var activeOrders: List<ActiveOrderItem>? = arrayListOf()
    private var emptyStateItems: List<PlaceholderItem>? = arrayListOf()
    private var currentHeaderItems: List<TitleItem>? = arrayListOf()
    private var previousHeaderItems: List<TitleItem>? = arrayListOf()

    /**
     * Translations are merged before the request starts, because the result callback reads the
     * header, pick-up and currency texts from them.
     */
    init {
        translationsHolder.getTranslations()?.let {
            it["mobileOrderTranslations"]?.toMap()?.let { map -> translations?.putAll(map) }
        }

        setupAdapters()
        loadOrderHistory()
    }

    fun getLoading(): MutableLiveData<Boolean> = loading

    fun observeOrderHistory(): LiveData<HistoryOrdersResponse> = orderHistoryResult

    fun observeNavigationEvent(): LiveData<Event<OrderAction>> = navigationEvent

    /**
     * The request is launched on the main dispatcher, and only the use-case call runs on the IO
     * dispatcher, so LiveData values and sources are changed on the main thread.
     */
    @SuppressLint("DefaultLocale")
    private fun loadOrderHistory(): Job =
        viewModelScope.launch(dispatchers.getMainDispatcher()) {
            /** Setting date format to yyyy-MM-dd'T'HH:mm:ss'Z' */
            val dateFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'"
            // The 'Z' in the pattern is a literal character, so it is correct only because both
            // times are first moved to UTC.
            val formatter = DateTimeFormat.forPattern(dateFormat)

            /** Setting date range which is 90 days prior to current date */
            val startDate = formatter.print(DateTime.now().minusDays(90).withZone(DateTimeZone.UTC)).toString()
            // Both window ends are taken from the clock when the request starts; the start is
            // exactly 90 days before the end.
            val endDate =
                formatter.print(DateTime.now().withZone(DateTimeZone.UTC)).toString()

            loading.value = true

            // Without this removal, an earlier source would keep feeding the mediator next to the
            // new one.
            orderHistorySource?.let { orderHistoryResult.removeSource(it) }

            // connectionProvider is read here, so the request uses whichever provider is assigned
            // at the moment the use case is called.
            withContext(dispatchers.getIoDispatcher()) {
                orderHistorySource = getOrderHistoryUseCase(
                    startDate,
                    endDate,
                    connectionProvider
                )
            }

            orderHistorySource?.let {
                // Statuses other than ERROR, SUCCESS and NO_CONNECTION are ignored, and the
                // loading flag stays true while they arrive.
                orderHistoryResult.addSource(it) { value ->
                    if (value.status == Resource.Status.ERROR) {
                        loading.value = false
                        // Falls back to the literal "Error" when the response has no error body or
                        // no outcome message.
                        showError(value.httpErrorBody?.outcomeMessage ?: "Error")
                    } else if (value.status == Resource.Status.SUCCESS) {
                        loading.value = false
                        emptyState.value = false

                        // Header and placeholder items are rebuilt on every success, so they pick
                        // up the current translations.
                        previousHeaderItems =
                            listOf(
                                TitleItem(
                                    translations?.get("mobileOrderOrderPrevious")
                                )
                            )
                        emptyStateItems = listOf(PlaceholderItem())
                        currentHeaderItems =
                            listOf(
                                TitleItem(
                                    translations?.get("mobileOrderOrderCurrent")
                                )
                            )

                        //Filtering active and past orders to different lists.
                        activeOrders = value.data?.orders?.filter { isActiveOrder(it) }?.map {
                            // The ready time is read as wall-clock fields, the same fields are
                            // treated as UTC, and then it is shifted into the order's own zone.
                            // For example, 12:00 given without an offset becomes 12:00 UTC, which
                            // shows as 02:00 PM for a zone two hours ahead.
                            val utcTime = DateTime(it.expectedReadyTime)
                                .withZoneRetainFields(DateTimeZone.UTC)
                                .withZone(DateTimeZone.forID(it.timeZone))
                            // Active rows show the converted ready time as a 12-hour clock. The
                            // creation date is taken from that same ready time, and the progress
                            // text is chosen from the raw status name.
                            ActiveOrderItem(
                                locationId = it.locationId,
                                timeZone = it.timeZone,
                                utcOffset = it.utcOffset,
                                streetAddress1 = it.streetAddress1,
                                streetAddress2 = it.streetAddress2,
                                streetAddress3 = it.streetAddress3,
                                orderId = it.orderId,
                                statusId = it.statusId,
                                statusName = it.statusName,
                                receiptShortNumber = it.receiptShortNumber,
                                total = it.total,
                                expectedReadyTime = DateTimeFormat.forPattern("hh:mm a")
                                    .print(utcTime),
                                firstItemId = it.firstItemId,
                                totalItems = it.totalItems,
                                creationDate = DateTimeFormat.forPattern("dd/MM/yyyy")
                                    .print(utcTime),
                                image = findLocationCode(it),
                                orderTime = utcTime.millis,
                                pickUpText = translations?.get("mobileOrderOrderPickUpIn"),
                                message = translations?.get("mobileOrderPickUpAt"),
                                minutesRemaining = translations?.get("mobileOrderMyOrdersMin"),
                                progressMessage = OrderProgressMessages.getProgressMessage(
                                    it.statusName,
                                    this@OrderSummaryViewModel
                                )
                            )
                        }?.toMutableList()
                        // Past rows go through the same conversion, but only for the creation
                        // date; expectedReadyTime keeps the server string.
                        pastOrders = value.data?.orders?.filter { isPastOrder(it) }?.map {
                            val utcTime = DateTime(it.expectedReadyTime)
                                .withZoneRetainFields(DateTimeZone.UTC)
                                .withZone(DateTimeZone.forID(it.timeZone))
                            // For past rows the status name is replaced by the display text from
                            // OrderStatusMessages, so the raw status is not kept on the item.
                            CompleteOrderItem(
                                locationId = it.locationId,
                                timeZone = it.timeZone,
                                utcOffset = it.utcOffset,
                                streetAddress1 = it.streetAddress1,
                                streetAddress2 = it.streetAddress2,
                                streetAddress3 = it.streetAddress3,
                                orderId = it.orderId,
                                statusId = it.statusId,
                                statusName = OrderStatusMessages.getStatusMessage(
                                    it.statusName,
                                    this@OrderSummaryViewModel
                                ),
                                receiptShortNumber = it.receiptShortNumber,
                                total = it.total,
                                expectedReadyTime = it.expectedReadyTime,
                                firstItemId = it.firstItemId,
                                totalItems = it.totalItems,
                                creationDate = DateTimeFormat.forPattern("dd/MM/yyyy")
                                    .print(utcTime),
                                image = findLocationCode(it),
                                priceWithCurrency = translations?.get("page_history_currency") + "" + it.total
                            )
                        }?.toMutableList()

                        // Updating the adapters
                        if (!activeOrders.isNullOrEmpty()) {
                            // An adapter and its header are updated only when their list has
                            // orders; an empty list leaves whatever rows the adapter already
                            // holds.
                            activeOrdersAdapter?.submitList(activeOrders!!)
                            currentHeaderAdapter?.updateData(currentHeaderItems, true)
                        }

                        if (!pastOrders.isNullOrEmpty()) {
                            pastOrdersAdapter?.updateData(pastOrders, true)
                            previousHeaderAdapter?.updateData(previousHeaderItems, true)
                        }

                        // The placeholder row gets its item only when both sections have orders.
                        if (!activeOrders.isNullOrEmpty() && !pastOrders.isNullOrEmpty())
                            emptyStateAdapter?.updateData(emptyStateItems, true)

                        // emptyState was set to false at the start of this branch, so it ends true
                        // only when neither filter kept an order.
                        if (activeOrders.isNullOrEmpty() && pastOrders.isNullOrEmpty())
                            emptyState.value = true

                    } else if (value.status == Resource.Status.NO_CONNECTION) {
                        // onNoConnection is inherited from UserDataViewModel.
                        emptyState.value = true
                        loading.value = false
                        onNoConnection()
                    }
                }
            }

        }

    /**
     * Each adapter pairs a row layout with the binding variable that its layout expects. For
     * example, past rows bind completeOrderItem, while both header adapters share the title
     * layout.
     */
    private fun setupAdapters() {
        pastOrdersAdapter = DataBindingAdapter(LayoutIds.itemPastOrder, BR.completeOrderItem, pastOrders)
        pastOrdersAdapter?.setHasStableIds(true)
        activeOrdersAdapter = OrderAdapter(LayoutIds.itemActiveOrder, BR.item, activeOrders)
        activeOrdersAdapter?.setHasStableIds(true)
        emptyStateAdapter = DataBindingAdapter(LayoutIds.itemEmptyState, BR.placeholder, emptyStateItems)
        emptyStateAdapter?.setHasStableIds(true)
        currentHeaderAdapter = DataBindingAdapter(LayoutIds.itemOrderTitle, BR.title, currentHeaderItems)
        currentHeaderAdapter?.setHasStableIds(true)
        previousHeaderAdapter = DataBindingAdapter(LayoutIds.itemOrderTitle, BR.title, previousHeaderItems)
        previousHeaderAdapter?.setHasStableIds(true)

        // Taps on active and past rows both emit the same summary action, built from the row's
        // order id and its formatted creation date.
        activeOrdersAdapter?.setOnItemClick { _, item ->
            navigationEvent.value = Event(OrderAction.OrderSummary(item?.orderId, item?.creationDate))
        }
        pastOrdersAdapter?.setOnItemClickListener { _, item ->
            navigationEvent.value = Event(OrderAction.OrderSummary(item?.orderId, item?.creationDate))
        }

        // Set Scroll adapter
        val concatAdapter = ConcatAdapter(
            currentHeaderAdapter,
            activeOrdersAdapter,
            emptyStateAdapter,
            previousHeaderAdapter,
            pastOrdersAdapter
        )
        // The ConcatAdapter's argument order fixes the screen order: current header, active
        // orders, placeholder, previous header, past orders.
        adapters.adapter = concatAdapter
    }

    @SuppressLint("DefaultLocale")
    private fun findLocationCode(it: HistoryOrderDTO): String? {
        // Finds the product whose id equals the order's first item id, then the master product
        // with that product's masterProductId. It returns that master product's thumbnail URL in
        // lower case, or null when no master product matches or it has no image URL.
        menuHolder.details?.masterProducts?.find { store ->
            store?.id == menuHolder.details?.products?.find { store ->
                store?.id == it.firstItemId
            }?.masterProductId
        }?.let { store ->
            return store.thumbImage?.url?.lowercase()
        }
        return null
    }

    /**
     * Matching is exact and case-sensitive, so a status spelled differently falls into neither
     * section.
     */
    private fun isPastOrder(it: HistoryOrderDTO): Boolean {
        return it.statusName == "completed" ||
                it.statusName == "void" ||
                it.statusName == "voided" ||
                it.statusName == "rejected" ||
                it.statusName == "failed" ||
                it.statusName == "cancelled_pending" ||
                it.statusName == "cancelled"
    }

    /**
     * A status found in neither list, such as an unknown one, is dropped from the screen entirely.
     */
    private fun isActiveOrder(it: HistoryOrderDTO): Boolean {
        return it.statusName == "accepted" ||
                it.statusName == "submitted" ||
                it.statusName == "created" ||
                it.statusName == "processing"
    }

    /**
     * Emits the close action for the screen to act on, through the same navigation LiveData that
     * row taps use.
     */
    fun emitNavigationAction() {
        navigationEvent.value = Event(OrderAction.Close)
    }

    companion object
}
