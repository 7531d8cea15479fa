/*
 * Drives the order details screen. On creation it merges the mobile-order translations into the
 * inherited translation map, sets the title label, builds the item list adapter and starts loading
 * one order by id. getOrderDetails fetches a LiveData of Resource from getOrderDetailsUseCase on
 * the IO dispatcher and attaches it to a MediatorLiveData. Its observer, handleOrderDetailsResult,
 * fills every order field through the build* helpers, which turn the status string and totals into
 * translated text, flags and cards. The statuses "failed", "rejected", "voided" and "void" share
 * most of the unhappy variants.
 */
package com.gallavex.remote_order.order_details.presentation

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.order.dto.OrderDetails
import app.order.dto.OrderDetailsItem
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
import com.gallavex.common.extensions.formatDecimal
import com.gallavex.common.payment.billing.CardDetailsHolder
import com.gallavex.common.location.GetOrderDetailsUseCase
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.order.pricing.TakeawayBagFactory
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.remote_order.BR
import com.gallavex.remote_order.LayoutIds
import com.gallavex.remote_order.order_details.presentation.binding.RecyclerViewConfiguration
import com.gallavex.remote_order.order_details.presentation.binding.summary.OrderSummaryItem
import java.text.DecimalFormat
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * orderId is passed to the use case with an empty string when null. title only seeds orderIdLabel,
 * and the other unnamed parameters go straight to UserDataViewModel.
 */
class OrderDetailsViewModel(
    getCountryLanguageUseCase: UserLocaleParamsUseCase,
    dispatchers: CoroutineDispatchers,
    saveLoginDetails: UserProfileUseCase,
    memberRepository: MemberRepository,
    translationsHolder: TranslationsHolder,
    getTranslationsLocalyUseCase: ContentLookupUseCase,
    setupRepository: StoreRepository,
    appConfigUseCase: AppConfigProvider,
    promotionsUseCase: PromotionsUseCase,
    analyticsRepository: AnalyticsService,
    recordAnalyticsUseCase: RecordAnalyticsUseCase,
    orderRepository: CartRepository,
    locationsRepository: LocationRepository,
    userRepository: AppPreferences,
    private val getOrderDetailsUseCase: GetOrderDetailsUseCase,
    private val menuHolder: CardDetailsHolder,
    private val takeawayBagHelper: TakeawayBagFactory,
    private val orderId: String?,
    title: String?,
    isUserLoggedInUseCase: IsUserLoggedInUseCase
) : UserDataViewModel(
    dispatchers = dispatchers,
    memberRepository = memberRepository,
    saveLoginDetails = saveLoginDetails,
    translationsHolder = translationsHolder,
    getTranslationsLocalyUseCase = getTranslationsLocalyUseCase,
    getCountryLanguageUseCase = getCountryLanguageUseCase,
    setupRepository = setupRepository,
    appConfigUseCase = appConfigUseCase,
    analytics = analyticsRepository,
    promotionsUseCase = promotionsUseCase,
    recordAnalyticsUseCase = recordAnalyticsUseCase,
    userRepository = userRepository,
    orderRepository = orderRepository,
    locationsRepository = locationsRepository,
    isUserLoggedInUseCase = isUserLoggedInUseCase
) {
    // grayscale and unhappyBackground are always set together by buildOrderImage, and both are
    // true only for the four failure statuses.
    data class ImageDetails(
        val url: String? = null,
        val grayscale: Boolean = false,
        val unhappyBackground: Boolean = false
    )

    // Failed covers rejections and store voids, and also the user's own "cancelled" and
    // "cancelled_pending", so it marks any order that will not be picked up.
    enum class StatusType {
        Active,
        Completed,
        Failed
    }

    // The defaults (null description, Active) are what buildOrderStatus returns for any status
    // string it does not list, null included.
    data class OrderStatus(
        val description: String? = null,
        val type: StatusType = StatusType.Active
    )

    // address is built as "street - zip", so it holds the text "null" where either part is
    // missing.
    data class Address(val city: String?, val address: String?)
    data class OrderInformation(
        val orderNumber: String? = null,
        val pickUpTime: String? = null,
        val storePhone: String? = null,
        val storeAddress: Address? = null
    )

    // Only the four failure statuses make this visible. Every other status gets
    // RefundInformation(false) with all text null.
    data class RefundInformation(
        val visible: Boolean,
        val title: String? = null,
        val lineOne: String? = null,
        val lineTwo: String? = null
    )

    // buildReorderButton builds this with visible false in every case, so text is never filled.
    data class ReorderButtonConfiguration(
        val visible: Boolean = false,
        val text: String? = null
    )

    // Created in configureAdapter before the first load, and handleOrderDetailsResult pushes the
    // mapped items into it.
    private var orderItemsConfig: DataBindingAdapter<OrderSummaryItem>? = null
    // Starts true so the spinner shows before the first result. Every terminal status (success,
    // error, no connection) sets it back to false.
    val orderLoading = MutableLiveData(true)
    val contentVisible = MutableLiveData(false)
    // Stays unset until the first success or no-connection result.
    val noConnection = MutableLiveData<Boolean>()
    val orderItemsAdapterConfig = RecyclerViewConfiguration()
    private var orderDetailsSource: LiveData<Resource<OrderDetails>>? = null
    // Only sources are added to it, never a value of its own. Because a MediatorLiveData watches
    // its sources only while it is observed, orderDetailsResult must have an active observer for
    // any result to be handled.
    private val _orderDetailsResult = MediatorLiveData<OrderDetails>()
    val orderDetailsResult: LiveData<OrderDetails> get() = _orderDetailsResult
    val orderIdLabel = MutableLiveData<String>()
    val thankYouMessage = MutableLiveData<String>()
    val refundAmountText = MutableLiveData<String>()
    private val _imageDetails = MutableLiveData(ImageDetails())
    val imageDetails: LiveData<ImageDetails> get() = _imageDetails
    val orderInstructions = MutableLiveData<String>()
    val hasInstructions = MutableLiveData<Boolean>()
    val subTotal = MutableLiveData<String>()
    val totalTax = MutableLiveData<String>()
    val total = MutableLiveData<String>()
    val paymentMethod = MutableLiveData<String>()
    val discount = MutableLiveData<String>()
    private val _refundInformation = MutableLiveData(RefundInformation(false))
    val refundInformation: LiveData<RefundInformation> get() = _refundInformation
    private val _orderStatus = MutableLiveData(OrderStatus())
    val orderStatus: LiveData<OrderStatus> get() = _orderStatus
    private val _orderInformation = MutableLiveData(OrderInformation())
    val orderInformation: LiveData<OrderInformation> get() = _orderInformation
    // Starts empty and becomes null when translations are unavailable (see
    // buildOrderSummaryTitle).
    private val _orderSummaryTitle = MutableLiveData("")
    val orderSummaryTitle: LiveData<String> get() = _orderSummaryTitle
    private val _reorderButton = MutableLiveData(ReorderButtonConfiguration())
    val reorderButton: LiveData<ReorderButtonConfiguration> get() = _reorderButton

    init {
        // Merges the "mobileOrderTranslations" group into the map that getTranslations returns, so
        // every later lookup such as mobileOrderOrderNo finds its key. Nothing is merged if either
        // side is null.
        translationsHolder.getTranslations()?.get("mobileOrderTranslations")?.toMap()?.let {
            getTranslations()?.putAll(it)
        }
        orderIdLabel.value = title
        // Must come before getOrderDetails so orderItemsConfig exists by the time a success result
        // tries to update it.
        configureAdapter()
        getOrderDetails()
    }

    // Builds text like "<prefix> <Issuer><detail>". For example, status "voided" with issuer
    // "visa" and identifier "1234" gives "<mobileorderRefundedTo> Visa 1234". Issuer "paypal" with
    // any status not listed gives "<mobileOrderChargedTo> Paypal".
    private fun buildPaymentMethod(orderDetails: OrderDetails?): String? {
        val translations = getTranslations()
        val prefix = when (orderDetails?.orderStatus.orEmpty()) {
            "failed", "voided", "rejected", "void" -> translations?.get("mobileorderRefundedTo")
            else -> translations?.get("mobileOrderChargedTo")
        }
        // Only the first payment is described, even when the order has several.
        val payment = orderDetails?.payments?.firstOrNull()
        // Upper-cases just the first character, so "mastercard" becomes "Mastercard" and the rest
        // is kept as is.
        val issuerName = payment?.issuer?.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
        // The comparison is on the raw lowercase issuer, before capitalising, so "Visa" from the
        // server would not count as a card.
        val isCard = payment?.issuer == "visa" || payment?.issuer == "mastercard"
        val detail = if (isCard) " ${payment?.cardAccountIdentifier.orEmpty()}" else ""
        return "$prefix ${issuerName.orEmpty()}$detail"
    }

    // Rejections and store voids get a fixed apology. Every other status, null included, gets the
    // thank-you translation followed by the customer's name, or nothing when the name is missing.
    private fun buildThankYouMessage(orderDetails: OrderDetails?): String? {
        val status = orderDetails?.orderStatus.orEmpty()
        return when (status) {
            "failed", "rejected" -> getTranslations()?.get("mobileorderMyOrderRejected")
            "voided", "void" -> getTranslations()?.get("mobileorderStoreCancelledOrder")
            else -> "${getTranslations()?.get("mobileOrderOrderThankYou")} ${orderDetails?.customer?.name.orEmpty()}"
        }
    }

    // The picture is taken from the last item in the order. The failure flags use an "in" check,
    // so a null status yields false for both.
    private fun buildOrderImage(orderDetails: OrderDetails?): ImageDetails =
        ImageDetails(
            url = findItemImage(orderDetails?.items?.lastOrNull()),
            grayscale = orderDetails?.orderStatus in listOf("failed", "voided", "rejected", "void"),
            unhappyBackground = orderDetails?.orderStatus in listOf("failed", "voided", "rejected", "void")
        )

    // Finds the master product whose id matches the menu product of the item and returns its thumbnail url
    @SuppressLint("DefaultLocale")
    private fun findItemImage(item: OrderDetailsItem?): String? {
        // Without loaded menu details there is nothing to match against, so no image is shown.
        val menu = menuHolder.details ?: return null
        menu.masterProducts.orEmpty().forEach { masterProduct ->
            val menuProduct = menuHolder.details?.products?.find { it?.id == item?.itemId }
            if (masterProduct?.id == menuProduct?.masterProductId) {
                return masterProduct?.thumbImage?.url?.lowercase(Locale.getDefault())
            }
        }
        return null
    }

    // Active statuses thank the user in advance, and the four failure statuses announce an
    // automatic refund of the total with currency. Everything else, including "completed",
    // "cancelled" and null, uses the enjoyed-order text. The total is passed to formatDecimal with
    // 2 places.
    private fun buildRefundAmountText(orderDetails: OrderDetails?): String? =
        when (orderDetails?.orderStatus) {
            "accepted", "submitted", "processing", "created" -> getTranslations()?.get("mobileOrderEnjoyOrder")
            "failed", "voided", "rejected", "void" ->
                "${getTranslations()?.get("mobileorderAutomaticallyRefund")} ${getTranslations()?.get("page_history_currency")}${orderDetails.totals?.total?.let { total -> formatDecimal(total, 2) }}"
            else -> getTranslations()?.get("mobileOrderEnjooyedOrder")
        }

    // Runs on the main dispatcher because addSource and removeSource on a MediatorLiveData must be
    // called on the main thread. Only the use-case call moves to IO.
    @SuppressLint("DefaultLocale")
    private fun getOrderDetails() = viewModelScope.launch(dispatchers.main) {
        orderLoading.value = true
        // Detaching the previous source keeps an earlier request from delivering results through
        // handleOrderDetailsResult after a reload.
        orderDetailsSource?.run { _orderDetailsResult.removeSource(this) }
        withContext(dispatchers.io) {
            // connectionCheck is read here, so whatever checkConnection has set by this moment is
            // what the use case receives.
            orderDetailsSource = getOrderDetailsUseCase.invoke(orderId.orEmpty(), connectionCheck)
        }
        orderDetailsSource?.run { _orderDetailsResult.addSource(this) { response -> handleOrderDetailsResult(response) } }
    }

    // Builds the order number as "<mobileOrderOrderNo> <receiptShortNumber>". The phone and
    // pick-up time are status dependent and come from their own helpers.
    private fun buildOrderInformation(orderDetails: OrderDetails?): OrderInformation =
        OrderInformation(
            orderNumber = "${getTranslations()?.get("mobileOrderOrderNo")} ${orderDetails?.receiptShortNumber}",
            pickUpTime = buildPickUpTime(orderDetails),
            storePhone = buildStorePhone(orderDetails),
            storeAddress = Address(
                city = orderDetails?.location?.address?.city,
                address = "${orderDetails?.location?.address?.streetAddress1} - ${orderDetails?.location?.address?.zip}"
            )
        )

    // Maps each server status to a translated description and a StatusType. For example,
    // "processing" gives the being-prepared text with Active, and "cancelled_pending" gives the
    // cancel-requested text with Failed.
    private fun buildOrderStatus(statusText: String?): OrderStatus =
        when (statusText) {
            "completed" -> OrderStatus(
                description = getTranslations()?.get("mobileOrderOrderCompleted"),
                type = StatusType.Completed
            )

            "failed", "rejected" -> OrderStatus(
                description = getTranslations()?.get("mobileOrderOrderRejected"),
                type = StatusType.Failed
            )

            "accepted", "submitted" -> OrderStatus(
                description = getTranslations()?.get("mobileOrderOrderConfirmed"),
                type = StatusType.Active
            )

            "processing", "created" -> OrderStatus(
                description = getTranslations()?.get("mobileOrderOrderedBeingPrepared"),
                type = StatusType.Active
            )

            "cancelled" -> OrderStatus(
                description = getTranslations()?.get("mobileOrderCancelledByYou"),
                type = StatusType.Failed
            )

            "cancelled_pending" -> OrderStatus(
                description = getTranslations()?.get("mobileOrderCancelRequested"),
                type = StatusType.Failed
            )

            "voided", "void" -> OrderStatus(
                description = getTranslations()?.get("mobileOrderCanelledByStore"),
                type = StatusType.Failed
            )

            else -> OrderStatus()
        }

    // Returns null when translations are missing, otherwise one of three keys: rejection, store
    // cancel, or the plain summary for every other status.
    private fun buildOrderSummaryTitle(orderDetails: OrderDetails?): String? {
        val translations = getTranslations() ?: return null
        val key = when (orderDetails?.orderStatus) {
            "failed", "rejected" -> "mobileorderRejectedOrder"
            "voided", "void" -> "mobileorderCancelledOrder"
            else -> "mobileOrderOrderSummary"
        }
        return translations[key]
    }
    
    private fun buildPickUpTime(orderDetails: OrderDetails?): String? {
        // "hh:mm a" gives a 12-hour clock with an AM/PM marker in the default locale. After
        // lowercasing and removing spaces, 14:05 becomes "02:05pm".
        val formatter = DateTimeFormat.forPattern("hh:mm a")
        // Joda treats a null instant as now and a null zone id as the default zone, while an
        // unknown zone id throws IllegalArgumentException. The time is formatted even for statuses
        // that then return null.
        val time = formatter.print(DateTime(orderDetails?.expectedReadyTime)
            .withZone(DateTimeZone.forID(orderDetails?.location?.locationTimeZone)))
            .lowercase(Locale.getDefault())
            .replace(" ", "")
        // "completed" reads "picked up at", the four active statuses read "pick up at", and any
        // other status hides the time.
        return when (orderDetails?.orderStatus) {
            "completed" -> "${getTranslations()?.get("mobileOrderOrderPickedUpAt")} $time"
            "accepted", "submitted", "processing", "created" -> "${getTranslations()?.get("mobileOrderOrderPickUpAt")} $time"
            else -> null
        }
    }

    // Both failure groups share the title and the refund-soon line and differ only in lineOne
    // (rejection or cancellation apology).
    private fun buildRefundInformation(statusText: String?): RefundInformation =
        when (statusText) {
            "failed", "rejected" -> RefundInformation(
                visible = true,
                title = getTranslations()?.get("mobileorderReasonForCancel"),
                lineOne = getTranslations()?.get("mobileorderSorryForRejection"),
                lineTwo = getTranslations()?.get("mobileorderRefundSoon")
            )

            "voided", "void" -> RefundInformation(
                visible = true,
                title = getTranslations()?.get("mobileorderReasonForCancel"),
                lineOne = getTranslations()?.get("mobileorderSorryCancel"),
                lineTwo = getTranslations()?.get("mobileorderRefundSoon")
            )

            else -> RefundInformation(false)
        }

    private fun buildReorderButton(statusText: String?): ReorderButtonConfiguration =
        ReorderButtonConfiguration(
            visible = false
        )

    // The store phone is only exposed when the store voided the order.
    private fun buildStorePhone(orderDetails: OrderDetails?): String? =
        when (orderDetails?.orderStatus) {
            "void", "voided" -> orderDetails.location?.telephoneNumber
            else -> null
        }

    private fun handleOrderDetailsResult(it: Resource<OrderDetails>) {
        when (it.status) {
            // Falls back to the literal "Error" when the error body carries no outcomeMessage.
            // Loading and content are hidden before showError runs.
            Resource.Status.ERROR -> {
                orderLoading.value = false
                contentVisible.value = false
                showError(it.httpErrorBody?.outcomeMessage ?: "Error")
            }

            // contentVisible is raised before the fields are filled. All fields are overwritten on
            // every success, so a repeated emission fully replaces the earlier one.
            Resource.Status.SUCCESS -> {
                contentVisible.value = true
                orderLoading.value = false
                noConnection.value = false
                thankYouMessage.value = buildThankYouMessage(it.data)
                refundAmountText.value = buildRefundAmountText(it.data)
                _imageDetails.value = buildOrderImage(it.data)
                _orderStatus.value = buildOrderStatus(it.data?.orderStatus)
                _refundInformation.value = buildRefundInformation(it.data?.orderStatus)
                _orderInformation.value = buildOrderInformation(it.data)
                _orderSummaryTitle.value = buildOrderSummaryTitle(it.data)
                _reorderButton.value = buildReorderButton(it.data?.orderStatus)
                // Currency is a translated prefix added directly before each amount, with no
                // space.
                val currency = getTranslations()?.get("page_history_currency")
                orderInstructions.value = it.data?.orderInstructions
                // Stays null rather than false when the order has no instructions.
                hasInstructions.value = orderInstructions.value?.isNotEmpty()
                subTotal.value = "$currency${it.data?.totals?.subTotal?.let { value -> formatDecimal(value, 2) }}"
                totalTax.value = "$currency${it.data?.totals?.totalTax?.let { value -> formatDecimal(value, 2) }}"
                total.value = "$currency${it.data?.totals?.total?.let { value -> formatDecimal(value, 2) }}"
                paymentMethod.value = buildPaymentMethod(it.data)
                // A missing promotion amount counts as 0.0, and discount is set to null unless the
                // amount is above zero, so a zero discount line disappears.
                val discountAmount = it.data?.totals?.discounts?.promotionAmount ?: 0.0
                discount.value =
                    if (discountAmount > 0.0) "-${currency}${formatDecimal(discountAmount, 2)}" else null
                // A null item list leads to updateData(null).
                val items = it.data?.items?.map { item ->
                    item.price?.toDouble()
                    item.totalEndAmount?.toDouble()
                    // Each description is cut at the first comma, so "Burger, large" shows as
                    // "Burger". An item with no description whose itemId equals
                    // takeawayBagHelper.resolveCountryCode() is labelled "Takeaway bag".
                    OrderSummaryItem(
                        item.description?.substringBefore(",")
                            ?: if (item.itemId == takeawayBagHelper.resolveCountryCode()) "Takeaway bag" else null,
                        if (item.modifiers.isNotEmpty()) {
                            // Modifier descriptions are joined with ", " and newlines are removed.
                            // An order without modifiers passes null.
                            item.modifiers.map { m -> m.description }.joinToString(", ").replace("\n", "")
                        } else {
                            null
                        },
                        item.quantity,
                        null,
                        null,
                        item.combo?.items?.map { comboItem -> comboItem.description }?.joinToString(", ")
                    )
                }
                orderItemsConfig?.updateData(items?.toList())
            }

            // Hides content and sets noConnection before handing off to the inherited
            // onNoConnection.
            Resource.Status.NO_CONNECTION -> {
                noConnection.value = true
                orderLoading.value = false
                contentVisible.value = false
                onNoConnection()
            }

            else -> Unit
        }
    }

    // Starts the adapter with an empty list. The list is filled only by handleOrderDetailsResult.
    private fun configureAdapter() {
        orderItemsConfig = DataBindingAdapter<OrderSummaryItem>(
            layoutId = LayoutIds.orderSummaryItem,
            variableId = BR.orderDetails,
            items = emptyList()
        ).apply {
            setHasStableIds(true)
        }
        // The RecyclerViewConfiguration is what the layout binds to, so the adapter has to be set
        // on it for the items to appear.
        orderItemsAdapterConfig.adapter = orderItemsConfig
    }

    /**
     * The connectivity check the screen hands in; the details request reports no connection while
     * it answers false.
     */
    private var connectionCheck: () -> Boolean = { false }

    // Replaces the lambda that the next getOrderDetails run passes to the use case. In the code
    // shown here, getOrderDetails is started only from init.
    fun checkConnection(check: () -> Boolean) {
        connectionCheck = check
    }

    fun onBackClick() {
        navigateBackFromDetails()
    }

    /**
     * The reorder button is never shown (buildReorderButton), so there is nothing to reorder from
     * here.
     */
    fun onReorderClick() {
    }

    fun onDetailsShown() {
    }

    // Calls the inherited navigateBack with true, both for the back button and for any other
    // caller.
    fun navigateBackFromDetails() {
        navigateBack(true)
    }

    companion object {
        private val decimalFormat = DecimalFormat("0.00")
    }
}
