/*
 * Backs a reward transaction details screen: it loads a transaction's details and its points
 * preview, splits the details into campaign, voucher and product lists, and exposes everything as
 * LiveData for data binding. A call to reloadIfNeeded starts a load, and every details emission
 * that is no longer loading starts a preview load. The preview result sets the date text and the
 * total amount, and decides which of the empty, items and no-items views show. The merchant
 * address from the details is geocoded on the IO dispatcher into routePoints, and the results are
 * applied back on the main dispatcher. initializeAdapters builds the five list adapters from the
 * current lists, and captureViewBitmap renders a view supplied through setViewProvider.
 */
package com.gallavex.loyalty.rewarddetails

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.transactions.model.CampaignItem
import app.transactions.model.ProductItem
import app.transactions.model.TransactionDetails
import app.transactions.model.TransactionPreview
import app.transactions.model.VoucherItem
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import app.payment.resource.Resource
import com.google.android.gms.maps.model.LatLng
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.UserDataViewModel
import com.gallavex.common.base.DataBindingAdapter
import com.gallavex.common.date.Event
import com.gallavex.common.location.GetFromLocationNameUseCase
import com.gallavex.common.location.GetFromLocationNameUseCase.GeocodeResult
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.loyalty.BR
import com.gallavex.loyalty.BindingIds
import com.gallavex.loyalty.DrawableIds
import com.gallavex.loyalty.LayoutIds
import com.gallavex.loyalty.reward_details.domain.GetTransactionDetailsCase
import com.gallavex.loyalty.reward_details.domain.GetTransactionPreviewCase
import com.gallavex.loyalty.binding.RecyclerViewConfig
import com.gallavex.subway.navigation.routes.RouteEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class RewardDetailsViewModel(
    dispatchers: CoroutineDispatchers,
    saveLoginDetails: UserProfileUseCase,
    memberRepository: MemberRepository,
    private val getTransactionDetails: GetTransactionDetailsCase,
    private val getTransactionPreview: GetTransactionPreviewCase,
    translationsHolder: TranslationsHolder,
    val transactionId: Long,
    getTranslationsLocalyUseCase: ContentLookupUseCase,
    getCountryLanguageUseCase: UserLocaleParamsUseCase,
    setupRepository: StoreRepository,
    appConfigUseCase: AppConfigProvider,
    private val analyticsRepository: AnalyticsService,
    recordAnalyticsUseCase: RecordAnalyticsUseCase,
    promotionsUseCase: PromotionsUseCase,
    userRepository: AppPreferences,
    orderRepository: CartRepository,
    locationsRepository: LocationRepository,
    isUserLoggedInUseCase: IsUserLoggedInUseCase,
    private val getFromLocationNameUseCase: GetFromLocationNameUseCase,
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
    isUserLoggedInUseCase,
) {

    /**
     * The adapters stay null until initializeAdapters runs, so callers must reach them through
     * safe calls.
     */
    var rewardItemsFirst: DataBindingAdapter<CampaignItem>? = null
        private set
    var rewardItemsSecond: DataBindingAdapter<CampaignItem>? = null
        private set
    var itemDetailsSecond: DataBindingAdapter<VoucherItem>? = null
        private set
    var itemDetailsFirst: DataBindingAdapter<VoucherItem>? = null
        private set
    var historyItems: DataBindingAdapter<ProductItem>? = null
        private set

    /**
     * Each config only receives an adapter inside initializeAdapters, and the pairings there do
     * not follow the numbering: firstAdapter gets itemDetailsSecond, secondAdapter gets
     * itemDetailsFirst, thirdAdapter gets rewardItemsSecond, fourthAdapter gets historyItems and
     * fifthAdapter gets rewardItemsFirst.
     */
    val firstAdapter = RecyclerViewConfig()
    val secondAdapter = RecyclerViewConfig()
    val thirdAdapter = RecyclerViewConfig()
    val fourthAdapter = RecyclerViewConfig()
    val fifthAdapter = RecyclerViewConfig()

    private val reloadRequired = MutableLiveData<Boolean>()
    /**
     * The default provider returns null, so captureViewBitmap returns null until setViewProvider
     * has been called.
     */
    private var viewProvider: (Int) -> View? = { null }

    private val transactionData: MediatorLiveData<TransactionDetails>
    val transactionState: LiveData<TransactionDetails> get() = transactionData

    /**
     * This is reassigned on every details load, and the new LiveData is then added as a source of
     * transactionData.
     */
    private var transactionSource: LiveData<Resource<TransactionDetails>> = MutableLiveData()
    /**
     * It starts as an empty list and holds at most one point, the geocoded merchant location.
     */
    val routePoints = MutableLiveData<List<LatLng>>().apply { value = listOf() }
    private val previewData: MediatorLiveData<TransactionPreview>
    val pointsSummary: LiveData<TransactionPreview> get() = previewData
    private var previewSource: LiveData<Resource<TransactionPreview>> = MutableLiveData()

    private val rewardItemsList = MediatorLiveData<List<CampaignItem>>()
    val rewardItems: LiveData<List<CampaignItem>> get() = rewardItemsList

    private val itemDetailsData = MediatorLiveData<List<VoucherItem>>()
    val itemDetailsList: LiveData<List<VoucherItem>> get() = itemDetailsData
    private val historyData = MediatorLiveData<List<ProductItem>>()
    val historyList: LiveData<List<ProductItem>> get() = historyData

    /**
     * Both read the current details snapshot and give an empty string while no details have
     * arrived.
     */
    val title: String get() = transactionState.value?.cashier ?: ""
    val subtitle: String get() = transactionState.value?.merchantAddress ?: ""

    val dateText = MutableLiveData("")
    private val pointsCount = MutableLiveData(0)
    val emptyStateVisible = MutableLiveData(false)
    val itemsVisible = MutableLiveData(false)
    val noItemsVisible = MutableLiveData(false)
    val totalAmount = MutableLiveData("0")
    private val navigationEnabled = MutableLiveData(false)
    private val connectionStatus = MutableLiveData<Resource.Status?>()
    val connectionState: LiveData<Resource.Status?> get() = connectionStatus

    private val navigationEventsData = MutableLiveData<Event<RouteEvent?>>()
    val routeEvents: LiveData<Event<RouteEvent?>> get() = navigationEventsData

    private val rewardItemsFirstLayoutId: Int = LayoutIds.rewardItemFirst
    private val rewardItemsSecondLayoutId: Int = LayoutIds.rewardItemSecond
    private val itemDetailsSecondLayoutId: Int = LayoutIds.itemDetailSecond
    private val itemDetailsFirstLayoutId: Int = LayoutIds.itemDetailFirst
    private val historyLayoutId: Int = LayoutIds.historyItem

    init {
        // The rewards and transaction history translation groups are merged into the shared
        // translations, because later lookups depend on them, such as error outcome codes, the
        // default error text and the currency prefix.
        translationsHolder.translations?.get("rewardspage")?.toMutableMap()?.let { getTranslations()?.putAll(it) }
        translationsHolder.translations?.get("transactionhistorypage")?.toMutableMap()?.let { getTranslations()?.putAll(it) }

        // The lists are seeded with empty values so that adapters built before any load get empty
        // lists instead of null.
        historyData.value = listOf()
        rewardItemsList.value = listOf()
        itemDetailsData.value = listOf()
        reloadRequired.value = false

        transactionData = MediatorLiveData()
        previewData = MediatorLiveData()

        loading().value = true

        // The adapter built here is not stored; the stored adapters are created in
        // initializeAdapters.
        createRewardItemsFirst()
    }

    /**
     * Each factory snapshots the list value at call time; later changes reach an adapter only
     * through updateData.
     */
    private fun createRewardItemsFirst(): DataBindingAdapter<CampaignItem> =
        DataBindingAdapter(
            rewardItemsFirstLayoutId,
            BindingIds.campaignItem,
            rewardItems.value,
        )

    private fun createRewardItemsSecond(): DataBindingAdapter<CampaignItem> =
        DataBindingAdapter(
            rewardItemsSecondLayoutId,
            BindingIds.campaignItem,
            rewardItems.value,
        )

    private fun createHistoryItems(): DataBindingAdapter<ProductItem> =
        DataBindingAdapter(
            historyLayoutId,
            BindingIds.productItem,
            historyData.value,
        )

    private fun createItemDetailsFirst(): DataBindingAdapter<VoucherItem> =
        DataBindingAdapter(
            itemDetailsFirstLayoutId,
            BR.item,
            itemDetailsList.value,
        )

    private fun createItemDetailsSecond(): DataBindingAdapter<VoucherItem> =
        DataBindingAdapter(
            itemDetailsSecondLayoutId,
            BindingIds.model,
            itemDetailsList.value,
        )

    /**
     * The loyalty value decides the flags, for example -5 shows the items and no-items views, 0
     * shows only the empty state, and 12 hides all three. A missing preview counts as 0.
     */
    private fun updateEmptyStateVisibility() {
        val value = pointsSummary.value?.loyaltyValue ?: 0
        when {
            value < 0 -> {
                emptyStateVisible.value = false
                noItemsVisible.value = true
                itemsVisible.value = true
            }
            value == 0 -> {
                emptyStateVisible.value = true
                noItemsVisible.value = false
                itemsVisible.value = false
            }
            value > 0 -> {
                emptyStateVisible.value = false
                noItemsVisible.value = false
                itemsVisible.value = false
            }
        }
        // The non-null assertion holds because every integer falls into one of the three branches,
        // so the flag was just set. Navigation is enabled only when the empty state shows and the
        // details carry at least one campaign.
        navigationEnabled.value =
            emptyStateVisible.value!! && (transactionState.value?.campaigns?.isNotEmpty() == true)
    }

    /**
     * Converts a value in the input pattern to the output pattern, so a value like "yyyy-MM-dd
     * HH:mm:ss" comes out as "dd/MM/yyyy". Null or empty input gives an empty string.
     */
    private fun formatDate(rawDate: String?): String {
        if (rawDate.isNullOrEmpty()) return ""
        val inputFormatter = DateTimeFormat.forPattern(dateFormatPattern)
        val dateTime: DateTime = try {
            inputFormatter.parseDateTime(rawDate)
        } catch (e: Exception) {
            analytics.recordThrowable(e)
            DateTime(rawDate)
        }
        val formatter = DateTimeFormat.forPattern(outputDateFormat)
        return formatter.print(dateTime)
    }

    /**
     * The repository call runs on the IO dispatcher, but addSource and every value assignment in
     * the observer happen on the main dispatcher, since LiveData setValue must run on the main
     * thread.
     */
    private fun loadTransactionDetails() = viewModelScope.launch(dispatchers.mainDispatcher) {
        withContext(dispatchers.ioDispatcher) {
            transactionSource = getTransactionDetails.invoke(transactionId, true, isUserLoggedIn)
        }
        transactionData.addSource(transactionSource) { resource ->
            connectionStatus.value = resource.status
            // Every settled emission starts a new preview load, whether it is a success, an error
            // or no connection, so a source that emits both stored and fresh data triggers two
            // preview loads.
            if (resource.status != Resource.Status.LOADING) {
                loadTransactionPreview()
            }
            // No connection without data is reported as offline. No connection with cached data
            // falls through to the last branch and still fills the screen.
            if (resource.status == Resource.Status.NO_CONNECTION && resource.data == null) {
                onNoConnection()
            } else if (resource.status == Resource.Status.ERROR) {
                // An error first looks up a translation for the response outcome code, then falls
                // back to the default error translation, and finally to the literal "Error".
                val message = getTranslations()?.get(resource.httpErrorBody?.outcomeCode)
                if (message.isNullOrBlank()) {
                    showError(getTranslations()?.get("responses_default_error") ?: "Error")
                } else {
                    showError(message)
                }
            } else if (resource.status == Resource.Status.SUCCESS) {
                transactionData.value = resource.data
                rewardItemsList.value = resource.data?.campaigns
                itemDetailsData.value = resource.data?.vouchers
                historyData.value = resource.data?.products
                // Only fresh data passes true here, so the empty-state flags are recomputed once
                // geocoding finishes. Cached data passes false.
                processAddress(resource.data?.merchantAddress, true)
            } else if (resource.status == Resource.Status.NO_CONNECTION && resource.data != null) {
                processAddress(resource.data?.merchantAddress, false)
                transactionData.value = resource.data
                rewardItemsList.value = resource.data?.campaigns
                itemDetailsData.value = resource.data?.vouchers
                historyData.value = resource.data?.products
            }
        }
    }

    private fun loadTransactionPreview() = viewModelScope.launch(dispatchers.mainDispatcher) {
        // Each call adds the source it fetched: details that answer twice (stored, then fresh) start
        // two overlapping calls, and a shared field would hand both the second one's source.
        val source = withContext(dispatchers.ioDispatcher) {
            getTransactionPreview.invoke(transactionId)
        }
        previewSource = source
        previewData.addSource(source) { resource ->
            if (resource.status == Resource.Status.NO_CONNECTION) {
                onNoConnection()
                if (resource.data != null) applyPointsSummary(resource)
            }
            if (resource.status == Resource.Status.ERROR) {
                // Preview errors use the server's user message directly, with no translation
                // lookup.
                val message = resource.httpErrorBody?.outComeUserMessage
                if (message != null) showError(message)
                else showError("Backend error")
            } else if (resource.status == Resource.Status.SUCCESS) {
                applyPointsSummary(resource)
            }
        }
    }

    /**
     * Updates every field that depends on the preview. The details must already be loaded for the
     * redeemed points fallback to show a real value.
     */
    private fun applyPointsSummary(resource: Resource<TransactionPreview>) {
        previewData.value = resource.data
        dateText.value = formatDate(resource.data?.transactionDate)
        pointsCount.value = resource.data?.loyaltyValue ?: 0
        // A purchase shows its amount with the currency, otherwise the redeemed points are shown
        val total = if ((resource.data?.purchaseValue ?: 0.0) > 0) {
            getTranslations()?.get("page_history_currency") + resource.data?.purchaseValue
        } else transactionState.value?.redeemedPoints.toString()
        // postValue delivers the total later on the main thread, so totalAmount can update after
        // the other fields set synchronously here.
        totalAmount.postValue(total)
        updateEmptyStateVisibility()
    }

    // Geocodes the merchant address and puts the result on the map
    private fun processAddress(addressStr: String?, markEmpty: Boolean) =
        viewModelScope.launch(dispatchers.mainDispatcher) {
            withContext(dispatchers.ioDispatcher) {
                // A null or empty address skips geocoding, which leaves routePoints unchanged and
                // the empty-state flags unrefreshed.
                if (addressStr.isNullOrEmpty()) return@withContext
                getFromLocationNameUseCase.invoke(addressStr).collect { result ->
                    when (result) {
                        is GeocodeResult.Loading -> {}
                        is GeocodeResult.Success -> {
                            // The collect block runs on the IO dispatcher, so each result hops
                            // back to the main dispatcher before it touches LiveData.
                            viewModelScope.launch(dispatchers.mainDispatcher) {
                                result.latLng?.let { routePoints.value = listOf(it) }
                                if (markEmpty) updateEmptyStateVisibility()
                            }
                        }
                        is GeocodeResult.Error -> {
                            // A failed geocode still refreshes the flags when markEmpty is set, so
                            // the screen state does not wait on the map.
                            viewModelScope.launch(dispatchers.mainDispatcher) {
                                if (markEmpty) updateEmptyStateVisibility()
                            }
                        }
                    }
                }
            }
        }

    fun emitErrorNavigation() {
        navigationEventsData.value = Event(RouteEvent.CartRoute)
    }

    /**
     * This must be called after the lists are seeded, and the screen can call it again to rebuild
     * all five adapters. The explicit updateData calls push the current lists into the new
     * adapters.
     */
    fun initializeAdapters() {
        itemDetailsFirst = createItemDetailsFirst()
        itemDetailsSecond = createItemDetailsSecond()
        secondAdapter.adapter = itemDetailsFirst
        firstAdapter.adapter = itemDetailsSecond
        rewardItemsSecond = createRewardItemsFirst()
        rewardItemsFirst = createRewardItemsSecond()
        thirdAdapter.adapter = rewardItemsSecond
        fifthAdapter.adapter = rewardItemsFirst
        historyItems = createHistoryItems()
        fourthAdapter.adapter = historyItems

        rewardItemsFirst?.updateData(rewardItems.value)
        rewardItemsSecond?.updateData(rewardItems.value)
        itemDetailsSecond?.updateData(itemDetailsList.value)
        historyItems?.updateData(historyData.value)
        itemDetailsFirst?.updateData(itemDetailsList.value)
    }

    /**
     * The provider maps an id to a view and is called lazily, on each capture.
     */
    fun setViewProvider(provider: (Int) -> View?) {
        viewProvider = provider
    }

    // Renders the view returned by the view provider into a bitmap
    fun captureViewBitmap(): Bitmap? {
        // MeasureSpec value 0 means UNSPECIFIED, so the view measures at its own preferred size,
        // and the bitmap takes exactly those dimensions.
        val view = viewProvider(DrawableIds.capturedContent) ?: return null
        view.measure(0, 0)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
        // The background is drawn separately before the view itself.
        view.background?.draw(canvas)
        view.draw(canvas)
        return bitmap
    }

    /**
     * A pending reload flag is cleared before checkAuthorized runs, so the check happens only once
     * per flag. Details are always reloaded, whether or not the flag was set.
     */
    fun reloadIfNeeded() {
        if (reloadRequired.value == true) {
            reloadRequired.value = false
            checkAuthorized()
        }
        loadTransactionDetails()
    }

    /**
     * Logs the back event before emitting the close route, so the event is recorded even if the
     * screen closes right away.
     */
    fun onBackPressed() {
        analyticsRepository.logEventWithParams("Rewards_History_Details_Back")
        navigationEventsData.value = Event(RouteEvent.CloseRoute)
    }

    companion object {
        /**
         * The input pattern must match the transaction date string exactly; otherwise formatDate
         * falls back to ISO parsing.
         */
        private const val dateFormatPattern = "yyyy-MM-dd HH:mm:ss"
        private const val outputDateFormat = "dd/MM/yyyy"
    }
}
