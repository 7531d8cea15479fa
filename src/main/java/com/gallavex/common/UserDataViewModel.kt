/*
 * Keeps the state shared by the ordering screens: the chosen pickup store and time slot, the cart,
 * merged translations and the bottom menu, held in LiveData and mirrored into the location and
 * cart repositories. checkSelectedLocation, called directly or by the 30-second refresh timer,
 * expires a stale selection or asks the host for the device position, which leads through
 * getLocations to getAvailableSlots and a new SlotSelection. validateOrder sends an aggregated
 * deep copy of the pre-order to the cart repository, and handleValidationResult then reprices the
 * pre-order, may move the slot and shows a promotion not yet seen before calling the success
 * callback. requestCurrentLocation defaults to a no-op, so no position is fetched and the store
 * locator never opens until the host replaces it. Repository calls run on the io dispatcher, and
 * their results are handled back on the main dispatcher.
 */
package com.gallavex.common

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.dto.locations.Location2
import app.model.dto.locations.LocationList
import app.model.dto.locations.OpeningStatus
import app.model.dto.locations.TimeSlots
import app.order.dto.OrderData
import app.order.dto.OrderError
import app.order.dto.OrderFlags
import app.order.dto.OrderItem
import app.order.dto.OrderValidationDTO
import app.order.dto.OrderValidationResponseDTO
import app.order.dto.ValidatedOrderItemDTO
import app.loyalty.BottomMenu
import app.loyalty.MenuItem2
import app.loyalty.SlotSelection
import app.loyalty.model.Promotion as ContentItem
import app.navigation.NavigationDirections
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import app.payment.resource.Resource
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.date.Event
import com.gallavex.common.order.pricing.OrderPricer
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Minutes
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.ISODateTimeFormat
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Subclasses get store selection, slot upkeep, cart validation and member checks; the primary
 * constructor leaves the unread counter unset, so basketReset then only runs checkAuthorized.
 */
abstract class UserDataViewModel(
    val dispatchers: CoroutineDispatchers,
    private val memberRepository: MemberRepository,
    private val saveLoginDetails: UserProfileUseCase,
    val translationsHolder: TranslationsHolder,
    getTranslationsLocalyUseCase: ContentLookupUseCase,
    val getCountryLanguageUseCase: UserLocaleParamsUseCase,
    private val setupRepository: StoreRepository,
    val appConfigUseCase: AppConfigProvider,
    val analytics: AnalyticsService,
    val promotionsUseCase: PromotionsUseCase,
    val recordAnalyticsUseCase: RecordAnalyticsUseCase,
    val userRepository: AppPreferences,
    val orderRepository: CartRepository,
    val locationsRepository: LocationRepository,
    val isUserLoggedInUseCase: IsUserLoggedInUseCase
) : BaseViewModel() {

    /**
     * The form the account and order screens call, which also hands in the unread-message count
     * (their own counters use it; this class does not).
     */
    constructor(
        dispatchers: CoroutineDispatchers,
        memberRepository: MemberRepository,
        saveLoginDetails: UserProfileUseCase,
        translationsHolder: TranslationsHolder,
        getTranslationsLocalyUseCase: ContentLookupUseCase,
        getCountryLanguageUseCase: UserLocaleParamsUseCase,
        unreadCountUseCase: UnreadCountUseCase,
        setupRepository: StoreRepository,
        appConfigUseCase: AppConfigProvider,
        analytics: AnalyticsService,
        recordAnalyticsUseCase: RecordAnalyticsUseCase,
        promotionsUseCase: PromotionsUseCase,
        userRepository: AppPreferences,
        orderRepository: CartRepository,
        locationsRepository: LocationRepository,
        isUserLoggedInUseCase: IsUserLoggedInUseCase
    ) : this(
        dispatchers, memberRepository, saveLoginDetails, translationsHolder, getTranslationsLocalyUseCase,
        getCountryLanguageUseCase, setupRepository, appConfigUseCase, analytics, promotionsUseCase,
        recordAnalyticsUseCase, userRepository, orderRepository, locationsRepository, isUserLoggedInUseCase
    ) {
        // Runs after the primary constructor and init, so unreadCounter is still null during init;
        // the property's null initializer has already run by then and does not overwrite this
        // value.
        unreadCounter = unreadCountUseCase
    }

    /**
     * Null when built through the primary constructor; basketReset then skips the unread-count
     * refresh.
     */
    private var unreadCounter: UnreadCountUseCase? = null

    /**
     * The unread-message count the host shows on its toolbar, under the names the screens observe.
     */
    val toolbarTheme = MediatorLiveData<Int?>()
    /**
     * Same LiveData object as toolbarTheme, exposed read-only.
     */
    val sessionExpired: LiveData<Int?>
        get() = toolbarTheme

    /**
     * Set true just before getLocations starts and reset to false by the result handlers of
     * getLocations and getAvailableSlots, when the store closes and on the cart reset; the
     * location callbacks in checkSelectedLocation skip a fetch while it is true.
     */
    var locationFetched: Boolean = false

    /**
     * Copied into each new SlotSelection built here and, in checkSelectedLocation, written to
     * selection.seen when true.
     */
    var keepExistingSlot: Boolean = false

    var refreshTimer: Timer? = null

    /**
     * Called when the last available slot is 5 to 15 minutes away; min15DialogShown on the saved
     * selection stops repeats for that selection.
     */
    var onLocationsClosed: (() -> Unit)? = null

    /**
     * Called after checkSelectedLocation has cleared the cart and selection because the last slot
     * has passed.
     */
    var onStoreClosed: (() -> Unit)? = null

    /**
     * Set true when the last slot has passed; while true and no selection is saved,
     * checkSelectedLocation neither asks for a position nor shows the no-store state. The
     * ORDR-3000 reset clears it.
     */
    var storeClosed: Boolean = false

    /**
     * Set true together with _basketReset in the ORDR-3000 reset action.
     */
    var basketReset: Boolean = false

    /**
     * Last LiveData returned by orderRepository.validateOrder; replaced on each validateOrder
     * call.
     */
    private lateinit var validationResult: LiveData<Resource<OrderValidationResponseDTO>>

    /**
     * Replaced by each getLocations call and then added as a new source of locationsMediator.
     */
    var locationsResult: LiveData<Resource<LocationList>> = MutableLiveData()

    val locationsMediator = MediatorLiveData<List<Location2>>()

    val locations: LiveData<List<Location2>>
        get() = locationsMediator

    /**
     * Replaced by each slot request; checkAvailableSlots and getAvailableSlots add it to slots
     * with their own handlers.
     */
    var slotsResult: LiveData<Resource<TimeSlots>> = MutableLiveData()

    val slots = MediatorLiveData<TimeSlots>()

    /**
     * Carries the message of the promotion chosen in checkValidationForPromos, posted from a
     * coroutine.
     */
    private val _slotsText = MediatorLiveData<String>()

    val slotsText: LiveData<String>
        get() = _slotsText

    /**
     * Mediator for every validation source added by validateOrder; set to the response on success.
     */
    private val _preOrderResult = MediatorLiveData<OrderValidationResponseDTO>()

    val preOrderResult: LiveData<OrderValidationResponseDTO>
        get() = _preOrderResult

    /**
     * Set false by fetchEnquiry when the member request reports no connection.
     */
    val isSessionSaved = MutableLiveData<Boolean>()

    /**
     * When true and checkAuthorized finds the user logged in, it is reset and onFinish runs
     * instead of fetchEnquiry and finishCallback.
     */
    val storeClosedFlag = MutableLiveData<Boolean>()

    var onFinish: () -> Unit = {}

    val storeClosedEvent = MutableLiveData<Boolean>()

    /**
     * Receives a callback for the device position; the default never calls it, so location lookups
     * and openStoreLocator do nothing until the host sets this.
     */
    var requestCurrentLocation: ((LatLng?) -> Unit) -> Unit = {}

    var requestLocationUpdates: ((LatLng?, Boolean, Boolean) -> Unit) -> Unit = {}

    /**
     * Current store and slot, kept in step with the copy saved in locationsRepository.
     */
    val selectedLocation = MutableLiveData<SlotSelection>()

    /**
     * True when no store or slot could be chosen; set from several failure paths and cleared when
     * a saved selection is reused.
     */
    val noStoreSelected = MutableLiveData<Boolean>()

    /**
     * Starts as storeDetails.useStoreAppHeader (null without store details) and, when that is
     * true, becomes the ordering-enabled flag.
     */
    val isStoreLoading = MutableLiveData<Boolean>()

    val cartWarning = MutableLiveData<Boolean>()

    /**
     * The cart, loaded from orderRepository in init; its object is changed in place and re-posted,
     * and orderRepository.setCart stores it again.
     */
    val selectedOrder = MutableLiveData<OrderData>()

    var isFirstLaunch: Boolean = true

    val fifteenMinutesEvent = MutableLiveData<Boolean>()

    /**
     * Set false by every validation error and then true for ORDR-3003.
     */
    val keepSlot = MutableLiveData<Boolean>()

    /**
     * Set false by every validation outcome handled here except ORDR-3003, which sets it true;
     * ORDR-3047 errors leave it unchanged.
     */
    val translationsReady = MutableLiveData<Boolean>()

    /**
     * Starts with the pre-login menu and switches to the post-login menu once checkAuthorized
     * finds the user logged in.
     */
    val bottomMenuItems = MutableLiveData<List<MenuItem2>>()

    /**
     * Public twin of basketReset, loaded from the saved order flags and false when none are saved.
     */
    val _basketReset = MutableLiveData(false)

    val isPhoneVerified = MutableLiveData(false)

    /**
     * Created in init from translationsHolder; buildAggregatedItems depends on it.
     */
    protected var orderPricer: OrderPricer? = null

    /**
     * Store set-up for the device country, read once in init, where its menus are filtered.
     */
    var storeDetails: BottomMenu? = null
        private set

    /**
     * Builds a new deep copy on every read, so changes to the returned object do not reach the
     * cart.
     */
    val orderForValidation: OrderValidationDTO?
        get() = buildValidationOrder()

    /**
     * Order matters here: translations are merged before OrderPricer is created, and storeDetails
     * is filtered before its pre-login menu is published.
     */
    init {
        val orderingEnabled = appConfigUseCase.isEnabled()
        if (orderingEnabled) {
            // Restores the saved selection only while ordering is enabled; otherwise
            // selectedLocation stays empty.
            selectedLocation.value = locationsRepository.getSelectedLocation()
        }

        val countryLanguage = getCountryLanguageUseCase.getLocaleParams()
        val country = countryLanguage["country"]

        // Translations are loaded from local storage when none are held yet
        if (translationsHolder.translations.isNullOrEmpty()) {
            // Lowercased with the default locale; country is passed as the locale params give it.
            val language = countryLanguage["language"]?.lowercase(Locale.getDefault())
            Log.d("UserDataViewModel", "country: $country, language: $language")
            translationsHolder.translations = getTranslationsLocalyUseCase.getTranslations(language, country)

            // Merged only on this first load; the groups below are merged on every construction.
            translationsHolder.translations?.get("stickymenu_title")?.let {
                translations?.putAll(it)
            }
            onTranslationsLoaded()
        }

        // Groups are merged in this order with putAll, so a key present in several groups keeps
        // the value from the last group merged.
        translationsHolder.translations?.get("transactionhistorypage")?.let {
            translations?.putAll(it)
        }

        translationsHolder.translations?.get("mobileOrderTranslations")?.let {
            translations?.putAll(it)
        }

        // Only this one entry of the group is copied, under the same key.
        translationsHolder.translations?.get("resetpasswordpage")?.get("page_done_confirm_page")?.let {
            translations?.put("page_done_confirm_page", it)
        }

        translationsHolder.translations?.get("mangebouger_FR")?.let {
            translations?.putAll(it)
        }

        translationsHolder.translations?.get("buttons")?.toMap()?.let {
            translations?.putAll(it)
        }

        translationsHolder.translations?.get("iOSkeys")?.toMap()?.let {
            translations?.putAll(it)
        }

        translationsHolder.translations?.get("responses")?.toMap()?.let {
            translations?.putAll(it)
        }

        orderPricer = OrderPricer(translationsHolder)

        storeClosedEvent.value = false
        noStoreSelected.value = false

        selectedOrder.value = orderRepository.getCart()
        // Both flags fall back to false when no order flags are saved.
        _basketReset.value = orderRepository.getOrderFlags()?.basketReset ?: false
        isPhoneVerified.value = orderRepository.getOrderFlags()?.phoneVerified ?: false

        storeDetails = setupRepository.getStore(country)
        isStoreLoading.value = storeDetails?.useStoreAppHeader
        // With the store header on, loading follows the ordering flag and menu entries marked
        // testIndex are dropped while ordering is disabled; with ordering enabled nothing is
        // removed.
        if (storeDetails?.useStoreAppHeader == true) {
            isStoreLoading.value = orderingEnabled
            storeDetails?.preloginMenu?.removeAll { it.testIndex == true && !orderingEnabled }
            storeDetails?.postloginMenu?.removeAll { it.testIndex == true && !orderingEnabled }
        }
        // cartWarning mirrors the ordering flag, and the bottom menu starts with the pre-login
        // entries.
        cartWarning.value = orderingEnabled
        bottomMenuItems.value = storeDetails?.preloginMenu
    }

    /**
     * True when the hours report Closed at now plus the order cut-off, in the store's time zone.
     * Example: at 21:40 with a cut-off of 30 the status at 22:10 is checked, and if that is Closed
     * getLocations drops the store. Missing hours give false.
     */
    private fun isClosedAtCutOff(location: Location2): Boolean {
        val now = DateTime.now().withZone(DateTimeZone.forID(location.locationTimeZone))
        // A missing cut-off checks the current moment.
        val cutOffValue = location.orderCutOffTime ?: 0
        return location.locationHours?.restaurantOperatingHours?.getStatusAt(now.plusMinutes(cutOffValue)) is OpeningStatus.Closed
    }

    @SuppressLint("MissingPermission")
    private fun onLocationReceived(latLng: LatLng) {
        // Set before the fetch so location callbacks arriving meanwhile skip a second lookup.
        locationFetched = true
        getLocations(latLng)
    }

    /**
     * Applies slot to the selection and to the pre-order's expectedReadyTime, then saves both the
     * selection and the cart.
     */
    private fun updateSelectedSlot(selection: SlotSelection, slot: String) {
        val minutes = Minutes.minutesBetween(DateTime(selection.selectedSlot), DateTime(slot))
        // Warns when the new slot is 10 or more minutes after the old one, but the change is
        // applied anyway. Example: 12:00 to 12:15 gives 15 and warns; a move to an earlier time
        // gives a negative count and does not.
        if (minutes.minutes >= 10) {
            recordAnalyticsUseCase.trackEvent("expired_pickup_time")
            showError(translations?.get("mobileOrderSorryInvalidTime") ?: "Error")
        }
        selection.selectedSlot = slot
        selectedLocation.value = selection
        onSlotSelectionChanged?.invoke(selectedLocation.value, false)
        locationsRepository.saveSelectedLocation(selectedLocation.value)
        selectedOrder.value?.preOrder?.expectedReadyTime = slot
        selectedOrder.postValue(selectedOrder.value)
        orderRepository.setCart(selectedOrder.value)
        Log.d("SavePreOrderUseCase", selectedOrder.value?.preOrder?.items?.firstOrNull()?.quantity.toString())
    }

    /**
     * Moves a selection whose slot is due to a later listed slot; does nothing for null or for a
     * slot still more than a minute ahead.
     */
    private fun selectNextAvailableSlot(selection: SlotSelection?, autoSelect: Boolean) {
        if (selection == null) {
            return
        }
        val location = selection.dto
        val selectedSlot = DateTime(selection.selectedSlot, DateTimeZone.forID(location?.locationTimeZone)).minusMinutes(1)
        val now = DateTime.now(DateTimeZone.forID(location?.locationTimeZone))
        // Example: slot 12:00 becomes 11:59 here; at 11:59:30 that is before now, so a new slot is
        // picked, while at 11:58 it is not and nothing changes.
        if (!selectedSlot.isBefore(now)) {
            return
        }
        val slotTimes = selection.availableSlots
            ?.map { DateTime(it, DateTimeZone.forID(location?.locationTimeZone)) }
            ?.toMutableList()
        // Only slots more than two minutes ahead qualify.
        val futureSlots = slotTimes?.filter { it.isAfter(now.plusMinutes(2)) }
        // Auto-select wants the first slot more than 20 minutes away and falls back to the last
        // qualifying slot; otherwise the first qualifying slot is taken. Example: now 12:00 with
        // 12:05, 12:15, 12:25 gives 12:25 with autoSelect and 12:05 without.
        val nextSlot = (if (autoSelect) {
            futureSlots?.firstOrNull { it.isAfter(DateTime.now().plusMinutes(20)) }
        } else {
            futureSlots?.firstOrNull()
        }) ?: futureSlots?.lastOrNull()

        if (nextSlot != null) {
            selection.selectedSlot = nextSlot.toString()
            // The cart's validation no longer matches the new slot, so it is cleared before
            // saving.
            selectedOrder.value?.validatedOrder = null
            orderRepository.setCart(selectedOrder.value)
            Log.d("SavePreOrderUseCase", selectedOrder.value?.preOrder?.items?.firstOrNull()?.quantity.toString())
            selectedLocation.postValue(selection)
            locationsRepository.saveSelectedLocation(selection)
            // Because validatedOrder was just cleared, a manual change re-validates whenever a
            // pre-order exists, then saves the cart again.
            if (!autoSelect && selectedOrder.value?.preOrder != null && selectedOrder.value?.validatedOrder == null) {
                validateOrder({
                    orderRepository.setCart(selectedOrder.value)
                    Log.d("SavePreOrderUseCase", selectedOrder.value?.preOrder?.items?.firstOrNull()?.quantity.toString())
                })
            }
        }
    }

    // Deep copy of the pre-order with its items replaced by the aggregated ones
    private fun buildValidationOrder(): OrderValidationDTO? {
        val preOrder = selectedOrder.value?.preOrder ?: return null
        val copy = deepCopy(preOrder) ?: return null
        // A null from any step (no pre-order, failed copy, no pricer) makes the whole result null.
        val aggregated = buildAggregatedItems(copy, true) ?: return null
        val aggregatedIds = aggregated.map { it.itemId }
        // Originals are picked from the live cart by itemId, which for aggregated entries is the
        // item name.
        val replaced = selectedOrder.value?.preOrder?.items
            ?.filter { aggregatedIds.contains(it.itemId) }
            ?.toMutableList() ?: emptyList()
        // Removes those originals from the copy's items and appends the aggregated entries at the
        // end.
        copy.items = copy.items?.minus(replaced.toSet())?.plus(aggregated)?.toMutableList()
        return copy
    }

    /**
     * Fetches fresh slots for location and selects slot, or the first later one, replacing the
     * selection; syncOrderWithValidation uses it when the validated ready time is not in the saved
     * slot list.
     */
    private fun checkAvailableSlots(location: Location2?, slot: String?): Job {
        return viewModelScope.launch(dispatchers.main) {
            withContext(dispatchers.io) {
                // The repository call runs on io; the returned LiveData is observed back on main.
                slotsResult = locationsRepository.getAvailableTimeSlots(location?.locationId.orEmpty(), isNetworkAvailable)
            }
            slots.addSource(slotsResult) { result ->
                if (result.status == Resource.Status.ERROR) {
                    showError(result.throwable?.localizedMessage ?: "Error")
                } else if (result.status == Resource.Status.SUCCESS) {
                    // An empty list leaves the user without a store, and the no-store event is
                    // tracked.
                    if (result.data?.availableTimes.isNullOrEmpty()) {
                        noStoreSelected.value = true
                        onSlotSelectionChanged?.invoke(null, true)
                        trackStoreSelection(null)
                    } else {
                        val slotTimes = result.data?.availableTimes
                            ?.map {
                                DateTime(
                                    ISODateTimeFormat.dateTimeParser().parseDateTime(it),
                                    DateTimeZone.forID(location?.locationTimeZone)
                                )
                            }
                            ?.toMutableList()
                        val now = DateTime.now(DateTimeZone.forID(location?.locationTimeZone))
                        val requestedSlot = DateTime(slot)
                        val futureSlots = slotTimes?.filter { it.isAfter(now) }
                        // Exact match first, else the first later slot. Example: asking for 12:30
                        // with future slots 12:15 and 12:45 selects 12:45.
                        val matchingSlot = futureSlots?.firstOrNull { it == requestedSlot }
                            ?: futureSlots?.firstOrNull { it.isAfter(requestedSlot) }
                        if (matchingSlot == null) {
                            noStoreSelected.value = true
                            onSlotSelectionChanged?.invoke(null, true)
                            trackStoreSelection(null)
                        } else {
                            // Compared against the slot selected before this refresh.
                            val minutes = Minutes.minutesBetween(DateTime(selectedLocation.value?.selectedSlot), matchingSlot)
                            if (minutes.minutes >= 10) {
                                recordAnalyticsUseCase.trackEvent("expired_pickup_time")
                                showError(translations?.get("mobileOrderSorryInvalidTime") ?: "Error")
                            }
                            val selection = SlotSelection(
                                location,
                                now.toString(),
                                matchingSlot.toString(),
                                futureSlots?.map { it.toString() }?.toMutableList(),
                                keepExistingSlot
                            )
                            // The new selection lists only future slots and is saved before it is
                            // published.
                            locationsRepository.saveSelectedLocation(selection)
                            selectedLocation.value = selection
                            onSlotSelectionChanged?.invoke(selectedLocation.value, false)
                            selectedOrder.value?.preOrder?.expectedReadyTime = matchingSlot.toString()
                            selectedOrder.postValue(selectedOrder.value)
                        }
                    }
                } else if (result.status == Resource.Status.NO_CONNECTION) {
                    onNoConnection()
                }
            }
        }
    }

    /**
     * Returns null while orderPricer is unset. Each aggregated entry takes its name as itemId, the
     * description as its description, a quantity of 0 when none is given, and is marked a deposit.
     */
    private fun buildAggregatedItems(order: OrderValidationDTO, aggregate: Boolean): MutableList<OrderItem>? {
        // Each aggregated entry comes from orderPricer.aggregateItems; aggregate is passed through
        // unchanged.
        val items = orderPricer?.aggregateItems(order.items, aggregate) ?: return null
        return items.map { item ->
            OrderItem(
                name = item.name ?: "",
                itemId = item.name ?: "",
                masterProductId = item.description,
                PLU = "0",
                price = item.basePrice,
                quantity = item.quantity ?: 0,
                description = item.description,
                isBottleCapDeposit = true
            )
        }.toMutableList()
    }

    /**
     * Routes one validation emission: errors show a message chosen by error code and call failure;
     * success stores the response, syncs the pre-order and runs the promotion check, which calls
     * success at its end; other statuses are ignored.
     */
    private fun handleValidationResult(
        result: Resource<OrderValidationResponseDTO>,
        success: () -> Unit,
        failure: ((Throwable?, OrderError?) -> Unit)?
    ) {
        when (result.status) {
            Resource.Status.ERROR -> {
                // errorData that is not an OrderError leaves error null and falls to the generic
                // message branch.
                val error = result.errorData as? OrderError
                keepSlot.value = false
                // For this code, the dialog action below clears cart, selection and saved location
                // id and opens the store locator.
                if (error?.code == "ORDR-3000") {
                    translationsReady.value = false
                    recordAnalyticsUseCase.trackEvent("expired_pickup_time")
                    showDialog(
                        null,
                        translations?.get("mobileOrderUnfortunetly"),
                        translations?.get("mobileOrderChange"),
                        null,
                        {
                            // Clearing runs only when this dialog action fires, not when the error
                            // arrives.
                            orderRepository.clear()
                            selectedOrder.postValue(null)
                            locationsRepository.clearSelectedLocation()
                            onSlotSelectionChanged?.invoke(null, true)
                            selectedLocation.postValue(null)
                            noStoreSelected.postValue(true)
                            locationsRepository.clearSavedLocationId()
                            locationFetched = false
                            storeClosed = false
                            openStoreLocator(true)
                            basketReset = true
                            _basketReset.value = true
                            // Saves the reset in the order flags, which init reads back into
                            // _basketReset and isPhoneVerified.
                            orderRepository.setOrderFlags(OrderFlags(true, true))
                        },
                        {},
                        {},
                        false
                    )
                } else if (error?.code == "ORDR-3003") {
                    translationsReady.value = true
                    keepSlot.value = true
                    recordAnalyticsUseCase.trackEvent("order_basket_capacity_exceeded")
                    // Placeholders are filled only when both thresholds are set. Example:
                    // thresholds 8 and 4 turn $(items) into 8 and $(sides) into 4.
                    if (selectedLocation.value?.dto?.orderProductivityThreshold != null && selectedLocation.value?.dto?.orderSidesThreshold != null) {
                        showError(
                            translations?.get("mobileOrderMaxProducts")
                                ?.replace("\$(items)", selectedLocation.value?.dto?.orderProductivityThreshold.toString())
                                ?.replace("\$(sides)", selectedLocation.value?.dto?.orderSidesThreshold.toString())
                                ?: "Error"
                        )
                    } else {
                        showError(translations?.get("mobileOrderMaxProducts") ?: "Error")
                    }
                } else if (error?.code != "ORDR-3047") {
                    // For codes other than ORDR-3047 the server message wins, then outcomeMessage,
                    // then the default translation; ORDR-3047 shows nothing.
                    if (!error?.message.isNullOrEmpty()) {
                        translationsReady.value = false
                        showError(error?.message!!)
                    } else if (!error?.outcomeMessage.isNullOrEmpty()) {
                        translationsReady.value = false
                        showError(error?.outcomeMessage!!)
                    } else {
                        translationsReady.value = false
                        showError(translations?.get("responses_default_error") ?: "Error")
                    }
                }
                // Every error, whatever its code, reaches the failure callback.
                failure?.invoke(result.throwable, error)
            }
            Resource.Status.SUCCESS -> {
                translationsReady.value = false
                // Stored on the LiveData and on the cart before syncing, because
                // syncOrderWithValidation reads validatedOrder from the cart.
                _preOrderResult.value = result.data
                selectedOrder.value?.validatedOrder = result.data
                syncOrderWithValidation()
                // success runs only after the promotion lookup finishes.
                checkValidationForPromos(result.data?.items, success)
            }
            Resource.Status.NO_CONNECTION -> {
                translationsReady.value = false
                onNoConnection()
            }
            else -> {
            }
        }
    }

    /**
     * Looks up active promotion messages for the selected store and the validated items, shows at
     * most one, records it on the order, then calls onComplete.
     */
    private fun checkValidationForPromos(items: List<ValidatedOrderItemDTO>?, onComplete: () -> Unit) {
        val selection = selectedLocation.value
        val languageCode = getLanguageCode()
        // Selection and cart are read before launching, so the coroutine works on these objects
        // even if the LiveData change meanwhile.
        val order = selectedOrder.value

        viewModelScope.launch {
            val messages = promotionsUseCase.getActivePromotionMessages(selection?.dto?.locationId ?: "", languageCode, items)
            // First promotion that has a message and was not shown for this order yet
            val promotion = messages.firstOrNull {
                order?.shownPromotions?.contains(it.promotionId) != true && it.message.isNotEmpty()
            }
            if (promotion != null) {
                _slotsText.postValue(promotion.message)
                // Recording the id keeps the same promotion from showing again for this order, and
                // the cart is saved so this survives.
                order?.shownPromotions?.add(promotion.promotionId)
                selectedOrder.postValue(order)
                orderRepository.setCart(order)
                Log.d("SavePreOrderUseCase", order?.preOrder?.items?.firstOrNull()?.quantity.toString())
            }
            // Called whether or not a promotion was shown.
            onComplete()
        }
    }

    private fun deepCopy(order: OrderValidationDTO): OrderValidationDTO? {
        var copy: OrderValidationDTO? = null
        try {
            // A Gson round trip gives an object graph separate from the cart; any exception yields
            // null, which makes buildValidationOrder return null.
            copy = Gson().fromJson(Gson().toJson(order), OrderValidationDTO::class.java)
        } catch (e: Exception) {
        }
        return copy
    }

    /**
     * A selection logs the automatic store choice with its location id, empty when missing; null
     * logs the no-store event.
     */
    private fun trackStoreSelection(selection: SlotSelection?) {
        if (selection != null) {
            recordAnalyticsUseCase.trackEvent(
                "store_locator_auto",
                "storeSelection" to (selection.dto?.locationId ?: "")
            )
        } else {
            recordAnalyticsUseCase.trackEvent("store_locator_nostore")
        }
    }

    // Holidays within the coming week override the regular hours of that weekday
    private fun applyHolidayHours(location: Location2?) {
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd").withZone(DateTimeZone.forID(location?.locationTimeZone))
        if (!location?.locationHours?.holidayHours.isNullOrEmpty()) {
            // The window is strictly after the start of tomorrow and before 23:59:59 on the
            // seventh day, in the store's zone.
            val tomorrow = DateTime.now(DateTimeZone.forID(location?.locationTimeZone)).plusDays(1).withTimeAtStartOfDay()
            val oneWeekFuture = DateTime.now(DateTimeZone.forID(location?.locationTimeZone)).plusDays(7).withTime(23, 59, 59, 59)
            location?.locationHours?.holidayHours?.forEach { holiday ->
                val holidayDate = formatter.parseDateTime(holiday.date).plusMinutes(1)
                if (holidayDate.isAfter(tomorrow) && holidayDate.isBefore(oneWeekFuture)) {
                    // Joda's day of week, 1 to 7, picks the weekday whose hours are replaced on
                    // this location object.
                    location?.locationHours?.restaurantOperatingHours?.setDayHours(holidayDate.dayOfWeek, holiday.hours)
                }
            }
        }
    }

    // Applies ready time and prices from the validated order to the pre-order
    private fun syncOrderWithValidation() {
        val preOrder = selectedOrder.value?.preOrder
        val validated = selectedOrder.value?.validatedOrder
        val selection = selectedLocation.value

        // A changed ready time is taken from the saved slot list when it is there; otherwise slots
        // are fetched again.
        if (validated?.expectedReadyTime != preOrder?.expectedReadyTime) {
            val slot = selection?.availableSlots?.firstOrNull { it == validated?.expectedReadyTime }
            if (slot == null || selection == null) {
                checkAvailableSlots(selection?.dto, validated?.expectedReadyTime)
            } else {
                updateSelectedSlot(selection, slot)
            }
        }

        // Prices are rewritten only when the pre-order total differs from the validated total.
        if (preOrder?.getTotalPrice() != validated?.totals?.total) {
            preOrder?.items?.forEach { item ->
                val validatedItem = validated?.items?.firstOrNull {
                    // Items are matched by itemId; the first validated entry with a taxable price
                    // is used, so duplicate ids share it.
                    it.itemId == item.itemId && it.taxablePrice != null
                }
                if (validatedItem != null) {
                    // Example: taxablePrice 5.0 with discount amounts -0.5 and null gives 5.0 +
                    // (-0.5 + 0.0) = 4.5.
                    item.price = validatedItem.taxablePrice?.let { price ->
                        price + (validatedItem.discounts ?: emptyList()).sumOf { it.amount ?: 0.0 }
                    }
                }
                // Modifiers are matched only inside the matched validated item; without one they
                // keep their prices.
                item.modifiers?.forEach { modifier ->
                    val validatedModifier = validatedItem?.modifiers?.firstOrNull {
                        it.itemId == modifier.itemId && it.taxablePrice != null
                    }
                    if (validatedModifier != null) {
                        modifier.price = validatedModifier.taxablePrice?.let { price ->
                            price + (validatedModifier.discounts ?: emptyList()).sumOf { it.amount ?: 0.0 }
                        }
                    }
                }
            }
            selectedOrder.value?.preOrder = preOrder
        }
    }

    /**
     * Fetches slots for a store found by getLocations and auto-selects one, saving and publishing
     * a new selection; each result branch clears locationFetched.
     */
    private fun getAvailableSlots(location: Location2?): Job {
        return viewModelScope.launch(dispatchers.main) {
            withContext(dispatchers.io) {
                slotsResult = locationsRepository.getAvailableTimeSlots(location?.locationId.orEmpty(), isNetworkAvailable)
            }
            slots.addSource(slotsResult) { result ->
                if (result.status == Resource.Status.ERROR) {
                    locationFetched = false
                    showError(result.throwable?.localizedMessage ?: "Error")
                    noStoreSelected.value = true
                    onSlotSelectionChanged?.invoke(null, true)
                    trackStoreSelection(null)
                } else if (result.status == Resource.Status.SUCCESS) {
                    if (result.data?.availableTimes.isNullOrEmpty()) {
                        locationFetched = false
                        noStoreSelected.value = true
                        trackStoreSelection(null)
                    } else {
                        locationFetched = false
                        val slotTimes = result.data?.availableTimes
                            ?.map {
                                DateTime(
                                    ISODateTimeFormat.dateTimeParser().parseDateTime(it),
                                    DateTimeZone.forID(location?.locationTimeZone)
                                )
                            }
                            ?.toMutableList()
                        val now = DateTime.now(DateTimeZone.forID(location?.locationTimeZone))
                        val futureSlots = slotTimes?.filter { it.isAfter(now) }
                        // Prefers the first slot more than 20 minutes away, else the last future
                        // slot. Example: now 12:00 with 12:10, 12:25, 12:40 gives 12:25; with only
                        // 12:05 and 12:15 it gives 12:15.
                        val nextSlot = futureSlots?.firstOrNull { it.isAfter(DateTime.now().plusMinutes(20)) }
                            ?: futureSlots?.lastOrNull()
                        if (nextSlot == null) {
                            // The timestamp is saved on both outcomes; checkSelectedLocation uses
                            // it to skip new position requests for up to 59 minutes.
                            locationsRepository.saveSessionTimestamp()
                            noStoreSelected.value = true
                            onSlotSelectionChanged?.invoke(null, true)
                            trackStoreSelection(null)
                        } else {
                            val selection = SlotSelection(
                                location,
                                now.toString(),
                                nextSlot.toString(),
                                futureSlots?.map { it.toString() }?.toMutableList(),
                                keepExistingSlot
                            )
                            selectedLocation.value = selection
                            onSlotSelectionChanged?.invoke(selectedLocation.value, false)
                            locationsRepository.saveSelectedLocation(selectedLocation.value)
                            trackStoreSelection(selection)
                            locationsRepository.saveSessionTimestamp()
                            // Rechecks the new slot with autoSelect; this acts only if the slot is
                            // less than a minute ahead.
                            selectNextAvailableSlot(selection, true)
                        }
                    }
                } else if (result.status == Resource.Status.NO_CONNECTION) {
                    locationFetched = false
                    onNoConnection()
                    onSlotSelectionChanged?.invoke(null, true)
                }
            }
        }
    }

    private fun isStoreAvailable(location: Location2): Boolean {
        val now = DateTime.now().withZone(DateTimeZone.forID(location.locationTimeZone))
        val status = location.locationHours?.restaurantOperatingHours?.getStatusAt(now)
        // Closed with a later opening excludes the store unless it takes orders ahead; open
        // stores, and closed ones with no later opening, pass here and meet the cut-off check
        // next.
        return !(status is OpeningStatus.Closed && status.willOpenLater) || location.locationFeatures?.hasOrderAhead == true
    }

    private fun getLanguageCode(): String {
        val country = userRepository.getAuthHeader()?.uppercase(Locale.getDefault())
        val language = translations?.get("mobileOrderLanguageAbbr")
        // Example: a language abbreviation of FR with a header of be gives fr-BE.
        return language?.lowercase(Locale.getDefault()) + "-" + country?.uppercase(Locale.getDefault())
    }

    /**
     * Loads stores near latLng, picks the first that passes every filter and hands it to
     * getAvailableSlots; error, no-connection and no-match outcomes save the session timestamp and
     * fall back to the no-store state.
     */
    private fun getLocations(latLng: LatLng?): Job {
        return viewModelScope.launch(dispatchers.main) {
            val languageCode = getLanguageCode()
            val country = userRepository.getAuthHeader()?.lowercase(Locale.getDefault())
            withContext(dispatchers.io) {
                // Latitude and longitude are null when latLng is null; the repository gets them as
                // given.
                locationsResult = locationsRepository.getLocationsHappy(
                    latLng?.latitude,
                    latLng?.longitude,
                    isNetworkAvailable,
                    languageCode
                )
            }
            locationsMediator.addSource(locationsResult) { result ->
                when (result.status) {
                    Resource.Status.ERROR -> {
                        locationsRepository.saveSessionTimestamp()
                        locationFetched = false
                        showError(result.throwable?.localizedMessage ?: "Error")
                        noStoreSelected.value = true
                        onSlotSelectionChanged?.invoke(null, true)
                        trackStoreSelection(null)
                    }
                    Resource.Status.SUCCESS -> {
                        // Stores pass through the lazy sequence one at a time, so
                        // applyHolidayHours changes only stores up to the first match, before
                        // their hours are checked.
                        val locations = result.data?.locations
                        // Nearest store in the user's country that can take an order now
                        val location = (locations ?: emptyList()).asSequence()
                            .filter { it.locationId != null }
                            .onEach { applyHolidayHours(it) }
                            .filter { it.locationHours != null }
                            .filter { it.locationTimeZone != null }
                            .filter { isStoreAvailable(it) }
                            .filter { it.locationHours?.restaurantOperatingHours != null }
                            .filterNot { isClosedAtCutOff(it) }
                            .filter { it.address?.country.equals(country, ignoreCase = true) }
                            .firstOrNull()
                        noStoreSelected.value = location == null
                        if (location != null) {
                            getAvailableSlots(location)
                        } else {
                            locationsRepository.saveSessionTimestamp()
                            noStoreSelected.value = true
                            locationFetched = false
                            onSlotSelectionChanged?.invoke(null, true)
                            trackStoreSelection(null)
                        }
                    }
                    Resource.Status.NO_CONNECTION -> {
                        locationsRepository.saveSessionTimestamp()
                        locationFetched = false
                        onNoConnection()
                        noStoreSelected.value = true
                        onSlotSelectionChanged?.invoke(null, true)
                        trackStoreSelection(null)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    open fun openStoreLocator(openedFromOrder: Boolean) {
        // Navigation waits for the host's location callback; a missing position is sent as -1.0
        // for both coordinates.
        requestCurrentLocation { latLng ->
            navigate(
                NavigationDirections.orderAction(
                    "store_locator", "null", "null", "null", "null", "null", "null", "null", "null",
                    latLng?.latitude?.toFloat() ?: -1.0f,
                    latLng?.longitude?.toFloat() ?: -1.0f,
                    openedFromOrder
                )
            )
        }
    }

    /**
     * Validates the current pre-order; the handler runs again for each later emission of the
     * repository's LiveData.
     */
    fun validateOrder(success: () -> Unit, failure: ((Throwable?, OrderError?) -> Unit)? = null): Job {
        return viewModelScope.launch(dispatchers.main) {
            // Built on main from the current cart before switching threads; it may be null and is
            // passed on as is.
            val order = buildValidationOrder()
            // Each call adds its own source: overlapping calls share the field.
            val source = withContext(dispatchers.io) {
                orderRepository.validateOrder(order, isNetworkAvailable).also { validationResult = it }
            }
            // MediatorLiveData only forwards to these handlers while _preOrderResult has an active
            // observer.
            _preOrderResult.addSource(source) { result ->
                handleValidationResult(result, success, failure)
            }
        }
    }

    /**
     * Checks the member again (checkAuthorized) and refreshes the unread count, under the name the
     * screens call.
     */
    fun basketReset(refresh: Boolean = true): Job {
        // Runs independently of the returned job; without an unread counter it ends at once.
        viewModelScope.launch(dispatchers.main) {
            val count = withContext(dispatchers.io) { unreadCounter?.invoke() } ?: return@launch
            // Each call adds another source to toolbarTheme, copying the count's data into it.
            toolbarTheme.addSource(count) { toolbarTheme.value = it.data }
        }
        return checkAuthorized(refresh)
    }

    /**
     * Checks login off the main thread, then updates the menu and translations, and either
     * finishes through onFinish or fetches the member before finishCallback.
     */
    open fun checkAuthorized(refresh: Boolean = true, finishCallback: () -> Unit = {}): Job {
        return viewModelScope.launch(dispatchers.main) {
            val authorized = withContext(dispatchers.io) {
                isUserLoggedInUseCase()
            }
            if (authorized) {
                bottomMenuItems.value = storeDetails?.postloginMenu
            }
            // Merged on every call, logged in or not.
            translationsHolder.translations?.get("breakfast_text")?.toMap()?.let {
                translations?.putAll(it)
            }
            // This early return skips both fetchEnquiry and finishCallback.
            if (authorized && storeClosedFlag.value == true) {
                storeClosedFlag.value = false
                onFinish()
                return@launch
            }
            if (authorized) {
                fetchEnquiry()
            }
            finishCallback()
        }
    }

    // Runs on the main thread, also for each tick of the refresh timer
    fun checkSelectedLocation() {
        if (!appConfigUseCase.isEnabled()) {
            return
        }
        // Read fresh from the repository on each call, not from selectedLocation.
        val selection = locationsRepository.getSelectedLocation()
        selectedLocation.postValue(selection)

        if (selection != null) {
            val now = DateTime.now().withZone(DateTimeZone.forID(selection.dto?.locationTimeZone))
            val time = DateTime(selection.updateDate).withZone(DateTimeZone.forID(selection.dto?.locationTimeZone))
            // Over 240 minutes without an update expires the selection, but only when
            // isOrderInProgress is set and returns false. Example: updated 09:00, now 13:01 gives
            // 241 and expires.
            val selectionExpired = Minutes.minutesBetween(time, now).minutes > 240 &&
                    isOrderInProgress?.invoke() == false

            // The cart expires by the same rule, using the pre-order's updateTime.
            var preOrder = orderRepository.getCart()?.preOrder
            if (preOrder != null) {
                val preOrderUpdateTime = DateTime(preOrder.updateTime)
                val preOrderExpired = Minutes.minutesBetween(preOrderUpdateTime, now).minutes > 240 &&
                        isOrderInProgress?.invoke() == false
                if (preOrderExpired) {
                    orderRepository.clear()
                    preOrder = null
                }
            }

            // Only an expired selection with no cart left is dropped; a kept cart holds on to the
            // store.
            if (selectionExpired && preOrder == null) {
                locationsRepository.clearSelectedLocation()
                selectedLocation.postValue(null)
                // A position triggers a new store lookup unless one is running; no position shows
                // the no-store state.
                requestCurrentLocation { latLng ->
                    noStoreSelected.postValue(latLng == null)
                    if (latLng != null && !locationFetched) {
                        onLocationReceived(latLng)
                    }
                }
                locationsRepository.saveSessionTimestamp()
            } else {
                // Here seen is set only to true, then saved.
                if (keepExistingSlot && selection.seen != keepExistingSlot) {
                    selection.seen = keepExistingSlot
                    locationsRepository.saveSelectedLocation(selection)
                }
                onSlotSelectionChanged?.invoke(selection, false)
                selectedLocation.postValue(selection)
                noStoreSelected.postValue(false)
                // May move a slot that is due and re-validate the cart.
                selectNextAvailableSlot(selection, false)
            }

            // Re-read because the steps above may have changed or cleared the saved selection.
            val latest = locationsRepository.getSelectedLocation()
            if (latest != null) {
                val slotTimes = latest.availableSlots
                    ?.map { DateTime(it, DateTimeZone.forID(latest.dto?.locationTimeZone)) }
                    ?.toMutableList()
                val lastSlot = slotTimes?.lastOrNull()
                if (lastSlot != null) {
                    // Both times are in the store's zone. Example: last slot 21:45 at 21:35 gives
                    // 10 and shows the warning once; at 21:45 or later the count is 0 or less and
                    // the store counts as closed.
                    val minutesLeft = Minutes.minutesBetween(now, lastSlot).minutes
                    if (minutesLeft in 5..15 && !latest.min15DialogShown) {
                        latest.min15DialogShown = true
                        locationsRepository.saveSelectedLocation(latest)
                        Log.d("VM", "Show 15 mins dialog")
                        onLocationsClosed?.invoke()
                    } else if (minutesLeft <= 0) {
                        storeClosed = true
                        locationFetched = false
                        locationsRepository.clearSavedLocationId()
                        locationsRepository.clearSelectedLocation()
                        orderRepository.clear()
                        selectedOrder.postValue(null)
                        onSlotSelectionChanged?.invoke(null, true)
                        selectedLocation.postValue(null)
                        noStoreSelected.postValue(true)
                        onStoreClosed?.invoke()
                        recordAnalyticsUseCase.trackEvent("store_closed_error")
                        trackStoreSelection(null)
                        // Returns before the final post, so selectedLocation stays null.
                        return
                    }
                }
            }
            selectedLocation.postValue(latest)
        } else if (!locationFetched && !storeClosed) {
            // With no saved selection, a lookup from the last hour is not repeated.
            selectedLocation.postValue(null)
            val lastCheck = locationsRepository.getSessionTimestamp()
            val now = DateTime.now()
            // A failure here is recorded and then treated as zero minutes.
            val minutesPassed: Int? = try {
                Minutes.minutesBetween(lastCheck, now).minutes
            } catch (e: Exception) {
                analytics.recordThrowable(e)
                null
            }
            Log.d("Minutes passed", minutesPassed.toString())
            // Example: a timestamp 30 minutes old gives 30, so the no-store state is shown without
            // asking for a position; at 60 or with no timestamp a position is requested.
            if (lastCheck != null && (minutesPassed ?: 0) <= 59) {
                locationFetched = false
                onSlotSelectionChanged?.invoke(null, true)
                noStoreSelected.postValue(true)
                trackStoreSelection(null)
            } else {
                requestCurrentLocation { latLng ->
                    noStoreSelected.postValue(latLng == null)
                    if (latLng != null && !locationFetched) {
                        onLocationReceived(latLng)
                    }
                }
            }
        }
    }

    /**
     * Loads the member, passing force to the repository, and turns failures into messages; success
     * changes nothing here.
     */
    fun fetchEnquiry(force: Boolean = true): Job {
        return viewModelScope.launch(dispatchers.main) {
            val result = withContext(dispatchers.io) {
                memberRepository.getMember(force)
            }
            try {
                if (result.status != Resource.Status.SUCCESS) {
                    // With cached data the no-connection message is skipped and only
                    // isSessionSaved changes.
                    if (result.status == Resource.Status.NO_CONNECTION && result.data != null) {
                        isSessionSaved.value = false
                    } else if (result.status == Resource.Status.NO_CONNECTION) {
                        isSessionSaved.value = false
                        onNoConnection()
                    } else if (result.status == Resource.Status.ERROR) {
                        // The outcome code is looked up as a translation key; a blank or missing
                        // result falls back to the default message.
                        val message = result.httpErrorBody?.outcomeCode?.let { translations?.get(it) }
                        if (!message.isNullOrBlank()) {
                            showError(message)
                        } else {
                            showError(translations?.get("responses_default_error") ?: "Error")
                        }
                        // Besides showError, a message Event is posted with the server's outcome
                        // message or the exception text.
                        if (result.httpErrorBody != null) {
                            getMutableMessages().value = Event(result.httpErrorBody?.outcomeMessage ?: "Oops! Something went wrong!")
                        } else {
                            getMutableMessages().value = Event(result.exception.toString())
                        }
                    }
                }
            } catch (e: Exception) {
                // Only exceptions from handling the result are caught; the repository call runs
                // before the try.
                analytics.recordThrowable(e)
            }
        }
    }

    /**
     * Hands the slot selection to onLoaded each time the mobile-order toolbar's store or time is
     * tapped (the toolbar's binding calls itemClickListener with the selection it shows).
     */
    fun loadSlotSelection(onLoaded: (SlotSelection?) -> Unit) {
        // Replaces any earlier listener.
        itemClickListener = onLoaded
    }

    /**
     * Empty or null values are left out. Example: only a pickup time gives the one pair
     * pickupTime.
     */
    fun trackManualPickupTime(pickupTime: String?, locationTimeZone: String?) {
        val params = ArrayList<Pair<String, String>>()
        if (!pickupTime.isNullOrEmpty()) {
            params.add("pickupTime" to pickupTime)
        }
        if (!locationTimeZone.isNullOrEmpty()) {
            params.add("locationTimeZone" to locationTimeZone)
        }
        recordAnalyticsUseCase.trackEvent("pickup_time_manual", *params.toTypedArray())
    }

    fun trackScreenView(screenName: String) {
        recordAnalyticsUseCase.trackEvent("screen_view", "screen_name" to screenName)
    }

    /**
     * Ticks every 30 seconds, the first after 30 seconds. Each tick hands checkSelectedLocation to
     * the main thread, where the rest of the view model updates the same location state and cart.
     */
    fun startRefreshTimer() {
        // Each call starts a new Timer and stores it in refreshTimer.
        val timer = Timer()
        refreshTimer = timer
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // run() executes on the Timer's own thread, so the check is moved to the main
                // dispatcher, where the LiveData and shared fields are changed.
                viewModelScope.launch(dispatchers.main) { checkSelectedLocation() }
            }
        }, 30000L, 30000L)
    }

    /**
     * Returns null here; subclasses override it to act on a content item.
     */
    open fun handleContent(content: ContentItem): Job? {
        return null
    }

    companion object {
    }
}
