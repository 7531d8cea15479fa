/*
 * Drives a store-finder screen: it loads nearby or country-wide pickup locations, turns them into
 * list rows with status texts and click callbacks, and keeps one pickup selection with a time
 * slot. A location reaches fetchLocations from the init values, the device location callback, the
 * map centre or a Places autocomplete pick, and the result is observed through a LiveData mediator
 * that fills the store adapter and storesList. Selecting a row runs changeStoreOnAction, then
 * loadAvailableSlots, which saves the chosen slot through locationsRepository. The host view must
 * inject the GoogleMap, its pixel size and the PlacesClient through the setters before map search
 * or place search can do anything. Navigation and dialogs leave through the nullable action
 * lambdas, which the view assigns.
 */
package com.gallavex.native_store_locator.presentation

import android.annotation.SuppressLint
import android.graphics.Point
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.loyalty.SlotSelection
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.OrderApi
import app.repository.StoreRepository
import app.payment.resource.Resource
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.gallavex.common.BaseViewModel
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.base.DataBindingAdapter
import com.gallavex.common.base.StableIdBindingAdapter
import com.gallavex.common.payment.billing.CardDetailsHolder
import com.gallavex.common.location.GetLocationsUnhappyUseCase
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.native_store_locator.BR
import com.gallavex.native_store_locator.LayoutRes
import com.gallavex.native_store_locator.model.LocationItem
import com.gallavex.native_store_locator.model.SelectionStatus
import com.gallavex.native_store_locator.presentation.recycler.RecyclerViewConfiguration
import com.gallavex.native_store_locator.presentation.recycler.items.StoreItemViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat

/**
 * Constructor arguments without val are passed on to BaseViewModel; the four at the end are launch
 * values that fix the start location and how a resumed screen with a selected store behaves.
 */
class StoreLocatorViewModel(
    dispatchers: CoroutineDispatchers,
    memberRepository: MemberRepository,
    isUserLoggedInUseCase: IsUserLoggedInUseCase,
    saveLoginDetails: UserProfileUseCase,
    getCountryLanguageUseCase: UserLocaleParamsUseCase,
    translationsHolder: TranslationsHolder,
    getTranslationsLocalyUseCase: ContentLookupUseCase,
    unreadCountUseCase: UnreadCountUseCase,
    getLocationsUnhappyUseCase: GetLocationsUnhappyUseCase,
    setupRepository: StoreRepository,
    appConfigUseCase: AppConfigProvider,
    promotionsUseCase: PromotionsUseCase,
    analyticsRepository: AnalyticsService,
    recordAnalyticsUseCase: RecordAnalyticsUseCase,
    menuHolder: CardDetailsHolder,
    paymentRepository: OrderApi,
    orderRepository: CartRepository,
    locationsRepository: LocationRepository,
    userRepository: AppPreferences,
    private val initialLatitude: Float,
    private val initialLongitude: Float,
    private val showMapOnStart: Boolean,
    val searchAreaEnabled: Boolean,
) : BaseViewModel(
    dispatchers, memberRepository, saveLoginDetails, translationsHolder, getTranslationsLocalyUseCase, getCountryLanguageUseCase,
    unreadCountUseCase, setupRepository, appConfigUseCase, analyticsRepository, recordAnalyticsUseCase, promotionsUseCase, userRepository,
    orderRepository, locationsRepository, isUserLoggedInUseCase,
) {

    private val locationsUseCase = getLocationsUnhappyUseCase
    private val analyticsService = analyticsRepository
    private val menuHolder = menuHolder
    private val paymentRepository = paymentRepository

    val logTag: String = "StoreLocatorViewModel"

    val storesRecyclerConfig = RecyclerViewConfiguration()
    val storesList = MutableLiveData<List<LocationItem>>()
    val loadingState = MutableLiveData<Boolean>()
    val userLocation = MutableLiveData<LatLng>()
    val searchLocation = MutableLiveData<LatLng>()
    val manualSearchVisible = MutableLiveData<Boolean>()

    /**
     * Lowercase country code to fallback map centre; a country missing from this map leaves
     * defaultLocation null.
     */
    private val countryCenters = mapOf(
        "gb" to LatLng(51.50740, -0.12780),
        "de" to LatLng(52.50690, 13.28460),
        "at" to LatLng(48.22080, 16.23990),
        "fr" to LatLng(48.85890, 2.27700),
        "ie" to LatLng(53.34950, -6.28690),
        "se" to LatLng(59.32620, 17.84190),
        "nl" to LatLng(52.35470, 4.83390),
        "fi" to LatLng(60.192059, 24.945831),
    )

    val searchQuery = MutableLiveData<String>()
    val filterEnabled = MutableLiveData<Boolean>()
    val storeListEmpty = MutableLiveData<Boolean>()
    val predictionsRecyclerConfig = RecyclerViewConfiguration()

    /**
     * One token is shared by autocomplete queries and the place lookup that follows a pick, so
     * both are sent under the same Places session.
     */
    private var sessionToken: AutocompleteSessionToken = AutocompleteSessionToken.newInstance()

    // true when the last autocomplete query returned nothing
    val noPredictions = MutableLiveData<Boolean>()
    val manualCameraMove = MutableLiveData<Boolean>()
    val storeSelected = MutableLiveData<Boolean>()
    val storeLocatorVisible = MutableLiveData<Boolean>()
    val backButtonVisible = MutableLiveData<Boolean>()

    /**
     * Assigned once in init from the locale's country; null when the locale has no country or the
     * country is not a key of countryCenters.
     */
    val defaultLocation: LatLng?

    private var slotIndex: Int = 0

    /**
     * Map pixel size stays 0 until the view calls setMapWidth and setMapHeight, so the search-area
     * centre is wrong until then.
     */
    private var googleMap: GoogleMap? = null
    private var mapHeight: Int = 0
    private var mapWidth: Int = 0
    private var selectedMarker: Marker? = null

    private var storeListAdapter: StableIdBindingAdapter<LocationItem>? = null
    private var predictionAdapter: DataBindingAdapter<StoreItemViewModel>? = null
    private var placesClient: PlacesClient? = null

    /**
     * Pickup store and slot being built; changeStoreOnAction creates it, loadAvailableSlots fills
     * its slots and saves it, and a restored saved selection replaces it.
     */
    var pickupSelection: SlotSelection? = null
    /**
     * Set true once the location request reported location turned off or permission denied.
     */
    var locationRequested: Boolean = false

    //actions
    var offlineAction: (() -> Unit)? = null
    private var onLoadingChanged: ((loading: Boolean) -> Unit)? = null
    var onLocationEnabledChanged: ((enabled: Boolean) -> Unit)? = null
    var onLocationDisabledAction: (() -> Unit)? = null
    var onNoLocationAction: (() -> Unit)? = null
    var onStartOrderAction: (() -> Unit)? = null
    var onContinueOrderAction: (() -> Unit)? = null
    var onStoreExpandAction: (() -> Unit)? = null
    var onStoreClick: ((item: LocationItem) -> Unit)? = null
    var onStoreChangeRequested: ((item: LocationItem) -> Unit)? = null
    var onCoordinatesSelected: ((latitude: Double?, longitude: Double?) -> Unit)? = null

    init {
        showBackButton(true)
        storeLocatorVisible.value = true
        loadingState.value = false
        searchQuery.value = ""
        filterEnabled.value = false
        noPredictions.value = false
        manualCameraMove.value = false
        // Either launch coordinate equal to -1f means no known position, so userLocation starts
        // null and the manual search bar starts visible.
        val isLocationEnabled = initialLatitude != -1f && initialLongitude != -1f
        userLocation.value = if (isLocationEnabled) LatLng(initialLatitude.toDouble(), initialLongitude.toDouble()) else null
        if (userLocation.value == null) {
            manualSearchVisible.value = true
        }
        // searchLocation has not been assigned yet in init, so the event chosen here follows
        // userLocation alone.
        if (userLocation.value == null && searchLocation.value == null){
            recordAnalyticsUseCase.trackEvent("store_locator_geo_disabled")
        }else {
            recordAnalyticsUseCase.trackEvent("store_locator_view")
        }

        storesList.value = ArrayList()
        // Example: locale params with country "GB" are lowercased to "gb" and matched against
        // countryCenters.
        defaultLocation = countryCenters[getCountryLanguageUseCase.getLocaleParams()["country"]?.lowercase()]

        // The locator's own translations are merged into the shared texts, so the translations
        // lookups below can find the store status and action texts.
        translationsHolder.getTranslations()?.get("70_findasubway")?.let { it ->
            translations?.putAll(it)
        }

        // Both adapters are created here, so their getters return non-null for the whole life of
        // this object.
        initStoreListAdapter()
        initPredictionAdapter()
    }

    private fun initStoreListAdapter() {
        // Rows bind through BR.viewModel and are compared by equality when the list is replaced.
        storeListAdapter = StableIdBindingAdapter(
            layoutId = LayoutRes.item_store,
            variableId = BR.viewModel,
            items = emptyList(),
            compareItems = { old, new -> old == new },
        )
        storesRecyclerConfig.adapter = storeListAdapter
        // Row taps do nothing at adapter level; each LocationItem carries its own click lambdas
        // from fetchLocations.
        storeListAdapter?.setOnItemClickListener { _, _ -> }
    }

    private fun initPredictionAdapter(){
        predictionAdapter = DataBindingAdapter(
            layoutId = LayoutRes.item_prediction,
            variableId = BR.item,
            items = emptyList(),
            compareItems = { o, n -> o == n },
        )
        predictionsRecyclerConfig.adapter = predictionAdapter
        // Tapping a suggestion resolves its place id to coordinates and searches stores there.
        predictionAdapter?.setOnItemClickListener { _, item ->
            selectPrediction(item.placeId)
        }
    }

    @SuppressLint("MissingPermission")
    fun onMyLocationClick(latlng: LatLng){
        // Loading stays on until the mediator callback in fetchLocations reports success, error or
        // no connection.
        loadingState.value = true
        recordAnalyticsUseCase.trackEvent("store_locator_geo")
        fetchLocations(latlng)
    }

    fun onSearchAreaClick(manual: Boolean) {
        recordAnalyticsUseCase.trackEvent("store_locator_search_area")
        // Converts the pixel centre of the map view to a LatLng; a missing map or projection
        // yields null and nothing further runs, though the analytics event above is still tracked.
        val location = googleMap?.projection?.fromScreenLocation(
            Point(mapWidth / 2, mapHeight / 2),
        )
        location?.let {
            loadingState.value = true
            // The old rows are cleared before the new search so stale stores do not show while
            // loading.
            storeListAdapter?.updateData(emptyList())
            searchLocation.value = it
            fetchLocations(it)
            if (manual) toggleManualSearch()
        }
    }

    /**
     * Runs on the main dispatcher so LiveData can be set directly, with only the repository call
     * moved to the IO dispatcher; the returned Job lets callers wait for or cancel the start of
     * the request.
     */
    fun fetchLocations(location: LatLng?): Job {
        return viewModelScope.launch(dispatchers.mainDispatcher) {
            // A new search makes the current camera position the searched one, so the gesture flag
            // from setGoogleMap is reset.
            manualCameraMove.value = false
            // The stored pickup selection is read before the request, so the success branch can
            // test it against the loaded stores.
            var savedSelection = locationsRepository.getSelectedLocation()
            val localeParams = getCountryLanguageUseCase.getLocaleParams()
            val country = localeParams["country"]?.lowercase()
            val language = localeParams["language"]?.lowercase()
            // Example: language "EN" and country "GB" give "en-gb".
            val languageCode = language + "-" + country

            withContext(dispatchers.ioDispatcher) {
                // Without coordinates the country-wide request is used, with an empty country when
                // the locale has none; with coordinates the nearby request is used.
                locationsResult = if (location == null) {
                    locationsUseCase(country.orEmpty(), isNetworkAvailable, languageCode)
                } else {
                    locationsRepository.getLocationsHappy(location.latitude, location.longitude, isNetworkAvailable, languageCode)
                }
            }

            // The mediator calls back on every emission of locationsResult, so each status branch
            // below can run more than once per search.
            locationsMediator.addSource(locationsResult) { result ->
                when (result.status) {
                    Resource.Status.ERROR -> {
                        showError(result.error?.localizedMessage ?: "Error")
                        loadingState.value = false
                    }

                    Resource.Status.SUCCESS -> {
                        // a saved pickup selection is dropped once its last slot has passed
                        if (savedSelection != null) {
                            // Example: slots at 10:00, 10:30 and 11:00 in the store's time zone
                            // with the time now 11:05 there make 11:00 the last slot, which is
                            // before now, so the selection is dropped; an empty or missing slot
                            // list drops it as well.
                            val now = DateTime.now().withZone(DateTimeZone.forID(savedSelection?.dto?.locationTimeZone))
                            val lastSlot = savedSelection?.availableSlots?.map {
                                DateTime(it, DateTimeZone.forID(savedSelection?.dto?.locationTimeZone))
                            }?.toList()?.lastOrNull()
                            if (lastSlot == null || lastSlot.isBefore(now)) {
                                savedSelection = null
                            }
                        }

                        // Only locations whose distance reports isWithin(10.0) as true are kept; a
                        // location with a null distance is left out.
                        locationsMediator.value = result.data?.locations?.filter { it.distance?.isWithin(10.0) == true }
                        if (locations.value.isNullOrEmpty()) {
                            recordAnalyticsUseCase.trackEvent("store_list_no_results")
                        }

                        // Rows are built into a new list and handed to the adapter and storesList
                        // only after every location is processed.
                        val list = ArrayList<LocationItem>()
                        locations.value?.forEachIndexed { index, location ->
                            location?.locationHours?.restaurantOperatingHours?.normalizeMidnight()
                            // Status and label texts are read from the merged translations for
                            // each row; a missing key gives null.
                            val closingSoon = translations?.get("mobileOrderClosingSoonStatus")?.lowercase()
                            val close = translations?.get("7007_close")?.lowercase()
                            val open = translations?.get("mobileOrderOpenStatus")?.lowercase()
                            val distance = "${translations?.get("mobileOrderDistanceUnits")} ${translations?.get("mobileOrderAway")}"

                            // Row callbacks find the row's adapter position with indexOf in
                            // storesList, falling back to 0 only when storesList itself is null;
                            // the info callback flips isAvailable to expand or collapse the row
                            // details.
                            val item = LocationItem(
                                store = location,
                                index = index,
                                name = close,
                                address = closingSoon,
                                phone = open,
                                onClick = { item ->
                                    onCoordinatesSelected?.invoke(item.store?.latitude, item.store?.longitude)
                                },
                                hours = distance,
                                onInfoClick = { item ->
                                    onStoreExpandAction?.invoke()
                                    item.isAvailable = !item.isAvailable
                                    storeListAdapter?.notifyItemChanged(storesList.value?.indexOf(item) ?: 0, item)
                                    recordAnalyticsUseCase.trackEvent(
                                        if (item.isAvailable) "store_details_expand" else "store_details_collapse",
                                    )
                                },
                                onDirections = { item ->
                                    menuHolder.details = null
                                    if (selectedOrder.value == null) {
                                        // With no current order the store is selected at once and
                                        // its slots are loaded.
                                        changeStoreOnAction(item)
                                    } else {
                                        // With an order already present the host is asked to
                                        // confirm the change before anything is selected.
                                        onStoreChangeRequested?.invoke(item)
                                        recordAnalyticsUseCase.trackEvent("basket_clear_error")
                                    }
                                },
                                description = translations?.get("mobileOrderPickUpAt"),
                                subtitle = if (selectedOrder.value == null) {
                                    translations?.get("mobileOrderStartOrder")
                                } else {
                                    translations?.get("mobileOrderContinueOrder")
                                },
                                onRetry = onStoreClick,
                                note = translations?.get("mobileOrderUnavailable"),
                                onLongClick = { item ->
                                    // the tapped store goes first, the rest keep their position order
                                    val sortedStores = storesList.value?.toMutableList()
                                        ?.sortedBy { it?.index }
                                        ?.toMutableList()
                                        ?.sortedWith(Comparator { first, second ->
                                            val firstSelected = first == item
                                            val secondSelected = second == item
                                            // Example: rows with index 0, 1, 2, 3 and the row with
                                            // index 2 long-pressed give 2, 0, 1, 3, since the
                                            // first sort orders by index and the stable second
                                            // sort moves only the pressed row forward.
                                            when {
                                                firstSelected && !secondSelected -> -1
                                                !firstSelected && secondSelected -> 1
                                                else -> 0
                                            }
                                        })
                                        ?.toMutableList()
                                    recordAnalyticsUseCase.trackEvent(
                                        "store_locator_map_pin",
                                        "storeName" to sortedStores?.firstOrNull()?.store?.legalEntityName,
                                    )
                                    storeListAdapter?.updateData(sortedStores)
                                    sortedStores?.let { storesList.value = it }
                                },
                                extra = translations?.get("mobileOrderOpen24Hours"),
                                tag = country,
                                onSelected = {
                                    if (selectedOrder.value != null && searchAreaEnabled) {
                                        // An existing order continues only when searchAreaEnabled
                                        // is set; otherwise the locator is hidden and a new order
                                        // starts.
                                        onContinueOrderAction?.invoke()
                                    } else {
                                        storeLocatorVisible.value = false
                                        onStartOrderAction?.invoke()
                                    }
                                },
                            )
                            // applyHolidays runs before the checks below, which read isClosedFlag,
                            // isOpenNow and isSelectable.
                            item.applyHolidays()
                            // Only one note is set, in this order: temporarily closed, then closed
                            // now, then not accepting orders; a row passing all three keeps the
                            // unavailable note.
                            if (item.isClosedFlag) {
                                item.note = translations?.get("mobileOrderTemporarilyClosed")
                            } else if (!item.isOpenNow) {
                                item.note = translations?.get("mobileOrderCurrentlyClosed")
                            } else if (!item.isSelectable()) {
                                item.note = translations?.get("mobileOrderNotAcceptingOrders")
                            }

                            // The saved selection is restored only onto the loaded store with the
                            // same location id.
                            if (location?.locationId == savedSelection?.dto?.locationId) {
                                // The store must not be temporarily closed, must have the ordering
                                // feature and be operating and online for the saved slot to stay
                                // valid.
                                if (location?.isTempClosed != true && location?.locationFeatures?.isROEnabled == true &&
                                    location.isLocationOperating == true && location.isOnline == true
                                ) {
                                    // The row shows the saved slot at once, without a new slot
                                    // request.
                                    item.selectionStatus = SelectionStatus.slot_choosen
                                    item.selectedDate = DateTime(
                                        savedSelection?.selectedSlot,
                                        DateTimeZone.forID(savedSelection?.dto?.locationTimeZone),
                                    )
                                    // Saved slot strings are rebuilt as DateTimes in the store's
                                    // own time zone.
                                    item.holidays = savedSelection?.availableSlots?.map {
                                        DateTime(it, DateTimeZone.forID(item.store?.locationTimeZone))
                                    }?.toList()
                                    // pickupSelection is rebuilt with the current time as its
                                    // update date, then marked seen and saved back.
                                    pickupSelection = SlotSelection(
                                        savedSelection?.dto,
                                        DateTime.now().toString(),
                                        savedSelection?.selectedSlot,
                                        savedSelection?.availableSlots,
                                        true,
                                    )
                                    savedSelection?.seen = true
                                    locationsRepository.saveSelectedLocation(savedSelection)
                                } else {
                                    // A saved store that can no longer take orders loses its
                                    // stored selection, and the user gets a dialog whose button
                                    // callbacks do nothing.
                                    locationsRepository.clearSelectedLocation()
                                    savedSelection = null
                                    recordAnalyticsUseCase.trackEvent("expired_pickup_time")
                                    showDialog(
                                        null,
                                        translations?.get("mobileOrderSorryInvalidTime"),
                                        translations?.get("mobileOrderChange"),
                                        null,
                                        {},
                                        {},
                                        {},
                                    )
                                }
                            }
                            list.add(item)
                        }

                        Log.d("Store count", list.size.toString())
                        // The adapter and storesList get the same list instance, so the indexOf
                        // lookups in row callbacks match adapter positions.
                        storeListAdapter?.updateData(list)
                        storesList.value = list

                        if (list.isEmpty()) {
                            recordAnalyticsUseCase.trackEvent("geo_error")
                        } else {
                            // The first row's tag is the lowercase locale country set on every
                            // row.
                            recordAnalyticsUseCase.trackEvent("store_list_impressions", "destinationMarket" to list[0].tag)
                        }
                        // storeListEmpty is written only on success, so an error or lost
                        // connection keeps the previous value.
                        storeListEmpty.value = list.isEmpty()

                        // The error and no-connection branches also turn loading off, so every
                        // final status ends the spinner.
                        loadingState.value = false
                    }

                    Resource.Status.NO_CONNECTION -> {
                        onNoConnection()
                        loadingState.value = false
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Requests pickup slots for one store and picks a default slot; it expects changeStoreOnAction
     * to have set the item to loading_slots and created pickupSelection first.
     */
    private fun loadAvailableSlots(item: LocationItem): Job {
        return viewModelScope.launch(dispatchers.mainDispatcher) {
            // A missing location id is sent as an empty string.
            withContext(dispatchers.ioDispatcher) {
                slotsResult = locationsRepository.getAvailableTimeSlots(item.store?.locationId.orEmpty(), isNetworkAvailable)
            }

            // Like fetchLocations, results arrive through a mediator, so this callback runs for
            // each emission of slotsResult.
            slots.addSource(slotsResult) { result ->
                if (result.status == Resource.Status.ERROR) {
                    showError(result.error?.localizedMessage ?: "Error")
                } else if (result.status == Resource.Status.SUCCESS) {
                    // No slots means the store cannot be chosen: an error is shown and the row
                    // goes back to unselected.
                    if (result.data?.availableTimes.isNullOrEmpty()) {
                        showError(translations?.get("mobileOrder_response_unfortunetly") ?: "")
                        item.selectionStatus = SelectionStatus.unselected
                        storeListAdapter?.notifyItemChanged(storesList.value?.indexOf(item) ?: 0, item)
                    } else if (item.selectionStatus == SelectionStatus.loading_slots) {
                        // Applied only while the row is still loading_slots, so a row cleared by
                        // another selection in the meantime is not changed; each ISO string is
                        // parsed and shown in the store's time zone.
                        item.holidays = result.data?.availableTimes?.map {
                            DateTime(
                                ISODateTimeFormat.dateTimeParser().parseDateTime(it),
                                DateTimeZone.forID(item.store?.locationTimeZone),
                            )
                        }?.toList()
                        // pickupSelection keeps the slots as strings for saving.
                        pickupSelection?.availableSlots = item.holidays?.map { it.toString() }?.toList()

                        // the first slot at least 20 minutes ahead, else the last one
                        var selectedSlot: DateTime? = item.holidays?.firstOrNull {
                            it.isAfter(DateTime.now().plusMinutes(20))
                        }
                        // Example: at 12:00 with slots 12:10, 12:25 and 12:40, the first slot
                        // after 12:20 is 12:25 at index 1; with slots 12:05 and 12:15 none
                        // qualifies, so 12:15 is taken and slotIndex keeps its old value.
                        if (selectedSlot == null) {
                            selectedSlot = item.holidays?.last()
                        } else {
                            slotIndex = item.holidays?.indexOf(selectedSlot) ?: 0
                        }
                        item.selectedDate = selectedSlot
                        pickupSelection?.selectedSlot = selectedSlot.toString()
                        pickupSelection?.seen = true
                        // Saved with seen set, so fetchLocations can restore this choice when the
                        // list is loaded again.
                        locationsRepository.saveSelectedLocation(pickupSelection)
                        // storeSelected true makes handleScreenResume start the order or close the
                        // screen.
                        storeSelected.value = true
                        item.selectionStatus = SelectionStatus.slot_choosen
                        storeListAdapter?.notifyItemChanged(storesList.value?.indexOf(item) ?: 0, item)
                    }
                } else if (result.status == Resource.Status.NO_CONNECTION) {
                    onNoConnection()
                }
            }
        }
    }

    /**
     * The callback can report a failure flag and a position; each failure calls its own host
     * action, and a position, when given, starts a search around it.
     */
    fun requestUserLocation() {
        requestLocationUpdates { latLng, locationDisabled, permissionDenied ->
            if (locationDisabled) {
                locationRequested = true
                onLocationDisabledAction?.invoke()
            } else if (permissionDenied) {
                locationRequested = true
                onNoLocationAction?.invoke()
            }
            if (latLng != null) {
                userLocation.value = latLng
                fetchLocations(latLng)
                // toggleManualSearch flips the bar, so a visible bar is hidden once the device
                // position arrives.
                toggleManualSearch()
            }
        }
    }

    /**
     * Resets the first row that is not unselected and redraws it; rows after it keep their status.
     */
    fun clearSelection() {
        // A null row counts as selected here, since null differs from unselected.
        val selected =
            storesList.value?.firstOrNull { item -> item?.selectionStatus != SelectionStatus.unselected }
        if (null != selected) {
            val notifyOldIndex = storesList.value?.indexOf(selected)
            selected.selectionStatus = SelectionStatus.unselected
            storeListAdapter?.notifyItemChanged(notifyOldIndex?:0, selected)
        }
    }

    /**
     * Flips the search bar and clears the rows, then looks up the picked place's coordinates and
     * searches there.
     */
    private fun selectPrediction(placeId: String) {
        toggleManualSearch()
        loadingState.value = true
        storeListAdapter?.updateData(emptyList())

        // Only the coordinates are requested, and the same session token as the autocomplete query
        // ends that Places session.
        val request = FetchPlaceRequest.builder(placeId, listOf(Place.Field.LAT_LNG))
            .setSessionToken(sessionToken)
            .build()

        // With no PlacesClient set nothing is requested and loading stays on.
        placesClient?.fetchPlace(request)
            ?.addOnSuccessListener { place ->
                searchLocation.value = place.place?.latLng
                fetchLocations(place.place.latLng)
            }?.addOnFailureListener { exception ->
                loadingState.value = false
                // Loading stops on any failure, but only an ApiException shows an error with its
                // status code.
                if (exception is ApiException) {
                    Log.e(logTag, "Place not found: " + exception.statusCode)
                    showError("Place not found: " + exception.statusCode)
                }
            }
    }

    /**
     * Searches with the top suggestion of the current list; an empty list does nothing.
     */
    fun selectFirstPrediction() {
        if (!predictionAdapter?.items.isNullOrEmpty()) {
            predictionAdapter?.items?.get(0)?.placeId?.let {
                selectPrediction(it)
            }
        }
    }

    /**
     * Fills the suggestion list for the typed text; results are limited to the locale country as
     * an uppercase code.
     */
    fun queryPredictions(query: String) {
        val countries = getCountryLanguageUseCase.getLocaleParams()["country"]?.uppercase()
        val predictionsRequest = FindAutocompletePredictionsRequest.builder()
            .setCountries(countries)
            .setSessionToken(sessionToken)
            .setQuery(query)
            .build()

        // A null PlacesClient means no request, and the suggestion list keeps its old content.
        placesClient?.findAutocompletePredictions(predictionsRequest)
            ?.addOnSuccessListener { response ->
                if (!response.autocompletePredictions.isNullOrEmpty()) {
                    noPredictions.value = false
                    // Each suggestion keeps its place id for selectPrediction and shows "primary,
                    // secondary" text.
                    predictionAdapter?.updateData(
                        response.autocompletePredictions?.map { prediction ->
                            StoreItemViewModel(
                                prediction.placeId,
                                query,
                                "${prediction.getPrimaryText(null)}, ${prediction.getSecondaryText(null)}",
                            )
                        }?.toList(),
                    )
                } else {
                    // An empty answer clears the list and sets noPredictions so the view can show
                    // a no-results state.
                    noPredictions.value = true
                    predictionAdapter?.updateData(emptyList())
                }
            }?.addOnFailureListener { exception ->
                if (exception is ApiException) {
                    Log.e(logTag, "Place not found: " + exception.statusCode)
                }
            }
    }

    /**
     * Selecting a store is ordered: mark a store as chosen, clear the old selection, put this row
     * into loading_slots, create pickupSelection, then ask for slots, since loadAvailableSlots
     * applies results only to a row in loading_slots and writes into pickupSelection.
     */
    fun changeStoreOnAction(item: LocationItem) {
        storeSelected.value = true
        clearSelection()

        item.selectionStatus = SelectionStatus.loading_slots
        item.subtitle = translations?.get("mobileOrderStartOrder")
        storeListAdapter?.notifyItemChanged(
            storesList.value?.indexOf(item)?:0,
            item
        )
        // A fresh selection holds only the store and the update time; slots come from
        // loadAvailableSlots.
        pickupSelection = SlotSelection(
            dto = item.store,
            updateDate = DateTime.now().toString(),
        )
        recordAnalyticsUseCase.trackEvent(
            "store_locator_manual",
            "storeSelection" to (item.store?.locationId ?: ""),
        )
        loadAvailableSlots(item)
        // A market id is read from app config using the store's country as the key, and the order
        // request gets 0 when that value is missing or not a number.
        viewModelScope.launch(dispatchers.ioDispatcher) {
            val marketId = appConfigUseCase.getStringValue(pickupSelection?.dto?.address?.country.orEmpty())
            paymentRepository.getOrderById(marketId?.toIntOrNull() ?: 0)
        }
    }

    fun toggleManualSearch() {
        // A null value counts as hidden, so the first call shows the bar.
        manualSearchVisible.value = manualSearchVisible.value != true
        recordAnalyticsUseCase.trackEvent("store_locator_manual_search")
    }

    /**
     * Only camera moves started by a user gesture set manualCameraMove; moves made in code or by
     * animations leave it unchanged.
     */
    fun setGoogleMap(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.setOnCameraMoveStartedListener {
            if (it == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                manualCameraMove.value = true
            }
        }
    }

    fun zoomOut() {
        googleMap?.let {
            // Each call changes the zoom by half a level and counts as a manual camera move.
            it.animateCamera(it.cameraPosition?.let { position -> CameraUpdateFactory.zoomTo(position.zoom - 0.5f) })
            manualCameraMove.value = true
        }
    }

    fun zoomIn() {
        googleMap?.let {
            it.animateCamera(it.cameraPosition?.let { position -> CameraUpdateFactory.zoomTo(position.zoom + 0.5f) })
            manualCameraMove.value = true
        }
    }

    /**
     * Plain setters and getters below keep view-owned objects here.
     */
    fun setSelectedMarker(marker: Marker?) {
        this.selectedMarker = marker
    }

    fun setSlotIndex(slotIndex: Int) {
        this.slotIndex = slotIndex
    }

    fun setPlacesClient(placesClient: PlacesClient?) {
        this.placesClient = placesClient
    }

    fun setMapWidth(mapWidth: Int) {
        this.mapWidth = mapWidth
    }

    fun setMapHeight(mapHeight: Int) {
        this.mapHeight = mapHeight
    }

    /**
     * The loading callback is stored for the view to read back through getOnLoadingChanged.
     */
    fun setOnLoadingChanged(onLoadingChanged: ((loading: Boolean) -> Unit)?) {
        this.onLoadingChanged = onLoadingChanged
    }

    fun getOnLoadingChanged() = onLoadingChanged

    private fun showBackButton(show: Boolean) {
        backButtonVisible.value = show
    }

    /**
     * Closing goes through the base class navigation with true passed on.
     */
    fun finishScreen() {
        navigateBack(true)
    }

    fun handleScreenResume() {
        // A visible manual search bar is hidden on return.
        if (manualSearchVisible.value == true) {
            toggleManualSearch()
        }

        // Returning with a selected store starts the order only when the map was shown on start,
        // and otherwise closes the screen. Without a selected store the screen stays.
        if (storeSelected.value == true && showMapOnStart) {
            // Both branches need storeSelected, which only changeStoreOnAction and
            // loadAvailableSlots set true.
            onStartOrderAction?.invoke()
        } else if (storeSelected.value == true) {
            finishScreen()
        }
    }

    /**
     * Adapters are exposed for binding; both are set in init.
     */
    fun getStoreListAdapter() = storeListAdapter

    fun getSelectedMarker(): Marker? {
        return selectedMarker
    }

    fun getPredictionAdapter(): DataBindingAdapter<StoreItemViewModel>? {
        return predictionAdapter
    }

    fun getSlotIndex(): Int {
        return slotIndex
    }

    fun getGoogleMap(): GoogleMap? {
        return googleMap
    }
}
