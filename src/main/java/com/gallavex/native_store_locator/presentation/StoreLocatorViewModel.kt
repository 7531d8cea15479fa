package com.gallavex.native_store_locator.presentation

import android.annotation.SuppressLint
import android.graphics.Point
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.model.dto.navigation.ScreenEvent
import app.data.model.order.StoreSelection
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
import com.gallavex.native_store_locator.presentation.recycler.RecyclerConfiguration
import com.gallavex.native_store_locator.presentation.recycler.items.StoreItemViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat

/**
 * Drives the store locator screen. It fetches stores around a point, turns them into
 * LocationItems, restores or starts a pickup slot selection, runs Places autocomplete and tracks
 * the map camera state. LiveData and adapter updates happen on the main dispatcher.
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

    val storesRecyclerConfig = RecyclerConfiguration()
    val storesList = MutableLiveData<List<LocationItem>>()
    val loadingState = MutableLiveData<Boolean>()
    val userLocation = MutableLiveData<LatLng>()
    val searchLocation = MutableLiveData<LatLng>()
    val manualSearchVisible = MutableLiveData<Boolean>()

    /**
     * Keys are lowercase country codes, matched against the lowercased locale "country" value. For
     * example, a locale country of "GB" becomes "gb" and picks the first entry. A country not
     * listed leaves defaultLocation null.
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
    val predictionsRecyclerConfig = RecyclerConfiguration()

    private var sessionToken: AutocompleteSessionToken = AutocompleteSessionToken.newInstance()

    // true when the last autocomplete query returned nothing
    val noPredictions = MutableLiveData<Boolean>()
    val manualCameraMove = MutableLiveData<Boolean>()

    val defaultLocation: LatLng?

    private var slotIndex: Int = 0

    private var googleMap: GoogleMap? = null
    private var mapHeight: Int = 0
    private var mapWidth: Int = 0
    private var selectedMarker: Marker? = null

    private var storeListAdapter: StableIdBindingAdapter<LocationItem>? = null
    private var predictionAdapter: DataBindingAdapter<StoreItemViewModel>? = null
    private var placesClient: PlacesClient? = null

    var pickupSelection: StoreSelection? = null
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
        loadingState.value = false
        searchQuery.value = ""
        filterEnabled.value = false
        noPredictions.value = false
        manualCameraMove.value = false
        // A latitude of -1 means no start location was passed in. userLocation then stays null and
        // the manual search bar is shown instead.
        val isLocationEnabled = initialLatitude != -1f && initialLongitude != 1f
        userLocation.value = if (isLocationEnabled) LatLng(initialLatitude.toDouble(), initialLongitude.toDouble()) else null
        if (userLocation.value == null) {
            manualSearchVisible.value = true
        }
        // searchLocation is only set by later searches, so at this point the geo-disabled event
        // depends on userLocation alone.
        if (userLocation.value == null && searchLocation.value == null){
            recordAnalyticsUseCase.trackEvent("store_locator_geo_disabled")
        }else {
            recordAnalyticsUseCase.trackEvent("store_locator_view")
        }

        storesList.value = ArrayList()
        defaultLocation = countryCenters[getCountryLanguageUseCase.getLocaleParams()["country"]?.toLowerCase()]

        // The locator's own translations are merged into the shared messages, so the getMessages()
        // lookups below can find the store status and action texts.
        translationsHolder.getTranslations()?.get("70_findasubway")?.let { it ->
            getMessages()?.putAll(it)
        }

        initStoreListAdapter()
        initPredictionAdapter()
    }

    private fun initStoreListAdapter() {
        storeListAdapter = StableIdBindingAdapter(
            layoutRes = LayoutRes.item_store,
            variableId = BR.storeItem,
            dataList = emptyList(),
            compareBy = { old, new -> old == new },
        )
        storesRecyclerConfig.adapter = storeListAdapter
        // Row clicks do nothing. Each store's actions go through the callbacks passed into
        // LocationItem.
        storeListAdapter?.onItemClickTVM = { _, _ -> }
    }

    private fun initPredictionAdapter(){
        predictionAdapter = DataBindingAdapter(
            layoutRes = LayoutRes.item_prediction,
            variableId = BR.prediction,
            dataList = emptyList(),
            compareBy = { o, n -> o == n },
        )
        predictionsRecyclerConfig.adapter = predictionAdapter
        predictionAdapter?.onItemClickTVM = { _, item ->
            selectPrediction(item.placeId)
        }
    }

    @SuppressLint("MissingPermission")
    fun onMyLocationClick(latlng: LatLng){
        loadingState.value = true
        recordAnalyticsUseCase.trackEvent("store_locator_geo")
        fetchLocations(latlng)
    }

    fun onSearchAreaClick(manual: Boolean) {
        recordAnalyticsUseCase.trackEvent("store_locator_search_area")
        // The map centre in screen pixels is turned into coordinates. For example, a 1080x1600 map
        // gives Point(540, 800). If no map or projection is attached, the analytics event is still
        // sent but no search runs.
        val location = googleMap?.projection?.fromScreenLocation(
            Point(mapWidth / 2, mapHeight / 2),
        )
        location?.let {
            loadingState.value = true
            // The old stores are cleared so they don't show while results for the new area load.
            storeListAdapter?.updateData(emptyList())
            searchLocation.value = it
            fetchLocations(it)
            if (manual) toggleManualSearch()
        }
    }

    /**
     * A null location falls back to the country-wide lookup. Otherwise stores near the given
     * coordinates are fetched. The saved selection is read before the request so it can be
     * restored onto its store once the results arrive.
     */
    private fun fetchLocations(location: LatLng?): Job {
        return viewModelScope.launch(dispatchers.mainDispatcher) {
            manualCameraMove.value = false
            var savedSelection = locationsRepository.getSavedSelection()
            val localeParams = countryLanguageUseCase.getLocaleParams()
            val country = localeParams["country"]?.toLowerCase()
            val language = localeParams["language"]?.toLowerCase()
            val languageCode = language + "-" + country

            // Only the source is built on the IO dispatcher. addSource runs back on the main
            // dispatcher, because MediatorLiveData requires the main thread.
            withContext(dispatchers.ioDispatcher) {
                locationsSource = if (location == null) {
                    locationsUseCase.getLocations(country, isOnline, languageCode)
                } else {
                    locationsRepository.getLocationsHappy(location.latitude, location.longitude, isOnline, languageCode)
                }
            }

            locations.addSource(locationsSource) { result ->
                when (result.status) {
                    Resource.Status.ERROR -> {
                        showError(result.error?.localizedMessage ?: "Error")
                        loadingState.value = false
                    }

                    Resource.Status.SUCCESS -> {
                        // a saved pickup selection is dropped once its last slot has passed
                        if (savedSelection != null) {
                            // "now" and the slots are both taken in the store's time zone. Only
                            // the local copy is set to null here; the stored selection stays
                            // untouched in this branch.
                            val now = DateTime.now().withZone(DateTimeZone.forID(savedSelection?.location?.timeZone))
                            val lastSlot = savedSelection?.slots?.map {
                                DateTime(it, DateTimeZone.forID(savedSelection?.location?.timeZone))
                            }?.toList()?.lastOrNull()
                            if (lastSlot == null || lastSlot.isBefore(now)) {
                                savedSelection = null
                            }
                        }

                        // Stores without a distance fail the "== true" check and are excluded
                        // along with those outside 10.0.
                        locations.value = result.data?.locations?.filter { it.distance?.isWithin(10.0) == true }
                        if (locations.value.isNullOrEmpty()) {
                            recordAnalyticsUseCase.trackEvent("store_list_no_results")
                        }

                        val list = ArrayList<LocationItem>()
                        locations.value?.forEachIndexed { index, location ->
                            location?.operatingHours?.today?.update()
                            val closingSoon = getMessages()?.get("mobileOrderClosingSoonStatus")?.toLowerCase()
                            val close = getMessages()?.get("7007_close")?.toLowerCase()
                            val open = getMessages()?.get("mobileOrderOpenStatus")?.toLowerCase()
                            val distance = "${getMessages()?.get("mobileOrderDistanceUnits")} ${getMessages()?.get("mobileOrderAway")}"

                            val item = LocationItem(
                                store = location,
                                position = index,
                                closeText = close,
                                closingSoonText = closingSoon,
                                openText = open,
                                onDirectionsClick = { item ->
                                    onCoordinatesSelected?.invoke(item.store?.latitude, item.store?.longitude)
                                },
                                distanceText = distance,
                                onDetailsClick = { item ->
                                    onStoreExpandAction?.invoke()
                                    item.expanded = !item.expanded
                                    storeListAdapter?.notifyItemChanged(storesList.value?.indexOf(item) ?: 0, item)
                                    recordAnalyticsUseCase.trackEvent(
                                        if (item.expanded) "store_details_expand" else "store_details_collapse",
                                    )
                                },
                                onSelectClick = { item ->
                                    menuHolder.menu = null
                                    if (currentOrder.value == null) {
                                        // Without an order in progress, the store is selected
                                        // straight away. With one, the switch is handed to
                                        // onStoreChangeRequested and nothing changes here.
                                        changeStoreOnAction(item)
                                    } else {
                                        onStoreChangeRequested?.invoke(item)
                                        recordAnalyticsUseCase.trackEvent("basket_clear_error")
                                    }
                                },
                                pickUpAtText = getMessages()?.get("mobileOrderPickUpAt"),
                                actionText = if (currentOrder.value == null) {
                                    getMessages()?.get("mobileOrderStartOrder")
                                } else {
                                    getMessages()?.get("mobileOrderContinueOrder")
                                },
                                onStoreClick = onStoreClick,
                                unavailableText = getMessages()?.get("mobileOrderUnavailable"),
                                onPinClick = { item ->
                                    // the tapped store goes first, the rest keep their position order
                                    val sortedStores = storesList.value?.toMutableList()
                                        ?.sortedBy { it?.position }
                                        ?.toMutableList()
                                        ?.sortedWith(Comparator { first, second ->
                                            val firstSelected = first == item
                                            val secondSelected = second == item
                                            // sortedWith is stable, so returning 0 for every other
                                            // pair keeps the position order set by sortedBy. For
                                            // example, tapping position 2 of 0,1,2,3 gives
                                            // 2,0,1,3.
                                            when {
                                                firstSelected && !secondSelected -> -1
                                                !firstSelected && secondSelected -> 1
                                                else -> 0
                                            }
                                        })
                                        ?.toMutableList()
                                    recordAnalyticsUseCase.trackEvent(
                                        "store_locator_map_pin",
                                        "storeName" to sortedStores?.firstOrNull()?.store?.details?.name,
                                    )
                                    storeListAdapter?.updateData(sortedStores)
                                },
                                open24HoursText = getMessages()?.get("mobileOrderOpen24Hours"),
                                market = country,
                                onStartOrderClick = {
                                    if (currentOrder.value != null && searchAreaEnabled) {
                                        // Continuing an order needs both an existing order and
                                        // searchAreaEnabled. In every other case the locator is
                                        // hidden and a new order is started.
                                        onContinueOrderAction?.invoke()
                                    } else {
                                        storeLocatorVisible.value = false
                                        onStartOrderAction?.invoke()
                                    }
                                },
                            )
                            // updateStatus must run before the flags below are read. The checks
                            // are ordered so only one status text is set, and "temporarily closed"
                            // wins over "closed", which wins over "not accepting orders".
                            item.updateStatus()
                            if (item.isTemporarilyClosed) {
                                item.statusText = getMessages()?.get("mobileOrderTemporarilyClosed")
                            } else if (!item.isOpen) {
                                item.statusText = getMessages()?.get("mobileOrderCurrentlyClosed")
                            } else if (item.isNotAcceptingOrders) {
                                item.statusText = getMessages()?.get("mobileOrderNotAcceptingOrders")
                            }

                            // This is the store the saved selection points at. It is restored only
                            // if the store is open, mobile-order enabled, not closed and accepting
                            // orders.
                            if (location?.locationId == savedSelection?.location?.locationId) {
                                if (location?.closed != true && location?.mobileOrderEnabled == true &&
                                    location.open == true && location.hours?.acceptingOrders == true
                                ) {
                                    item.selectionStatus = SelectionStatus.slot_choosen
                                    item.selectedSlot = DateTime(
                                        savedSelection?.selectedSlot,
                                        DateTimeZone.forID(savedSelection?.location?.timeZone),
                                    )
                                    item.slots = savedSelection?.slots?.map {
                                        DateTime(it, DateTimeZone.forID(item.store?.timeZone))
                                    }?.toList()
                                    // The selection is rebuilt with a fresh creation time but
                                    // keeps the saved slot list and selected slot. It is marked
                                    // confirmed and persisted again.
                                    pickupSelection = StoreSelection(
                                        savedSelection?.location,
                                        DateTime.now().toString(),
                                        savedSelection?.selectedSlot,
                                        savedSelection?.slots,
                                        true,
                                    )
                                    savedSelection?.isConfirmed = true
                                    locationsRepository.saveSelection(savedSelection)
                                } else {
                                    // The stored selection is cleared as well as the local one,
                                    // and the user is told their pickup time is no longer valid.
                                    locationsRepository.clearSelection()
                                    savedSelection = null
                                    recordAnalyticsUseCase.trackEvent("expired_pickup_time")
                                    showDialog(
                                        null,
                                        getMessages()?.get("mobileOrderSorryInvalidTime"),
                                        getMessages()?.get("mobileOrderChange"),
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
                        storeListAdapter?.updateData(list)
                        // The adapter and storesList get the same list. The click handlers look
                        // items up by indexOf in storesList, so the two must stay in step.
                        storesList.value = list

                        if (list.isEmpty()) {
                            recordAnalyticsUseCase.trackEvent("store_list_impressions")
                        } else {
                            recordAnalyticsUseCase.trackEvent("geo_error", "destinationMarket" to list[0].market)
                        }
                        // An empty result list sets storeListEmpty for the empty-state view.
                        storeListEmpty.value = list.isEmpty()

                        loadingState.value = false
                    }

                    Resource.Status.NO_CONNECTION -> {
                        showNoConnection()
                        loadingState.value = false
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Loads pickup slots for one store. Slots are only applied while the item is still in
     * loading_slots, so a selection cleared in the meantime is not brought back.
     */
    private fun loadAvailableSlots(item: LocationItem): Job {
        return viewModelScope.launch(dispatchers.mainDispatcher) {
            withContext(dispatchers.ioDispatcher) {
                timeSlotsSource = locationsRepository.getAvailableTimeSlotsAsync(item.store?.locationId, isOnline)
            }

            timeSlots.addSource(timeSlotsSource) { result ->
                if (result.status == Resource.Status.ERROR) {
                    showError(result.error?.localizedMessage ?: "Error")
                } else if (result.status == Resource.Status.SUCCESS) {
                    // No slots resets the item to unselected and shows the "unfortunately" message
                    // instead of picking a time.
                    if (result.data?.slots.isNullOrEmpty()) {
                        showError(getMessages()?.get("mobileOrder_response_unfortunetly") ?: "")
                        item.selectionStatus = SelectionStatus.unselected
                        storeListAdapter?.notifyItemChanged(storesList.value?.indexOf(item) ?: 0, item)
                    } else if (item.selectionStatus == SelectionStatus.loading_slots) {
                        // Slot strings are parsed as ISO date-times and moved into the store's
                        // time zone.
                        item.slots = result.data?.slots?.map {
                            DateTime(
                                ISODateTimeFormat.dateTimeParser().parseDateTime(it),
                                DateTimeZone.forID(item.store?.timeZone),
                            )
                        }?.toList()
                        pickupSelection?.slots = item.slots?.map { it.toString() }?.toList()

                        // the first slot at least 20 minutes ahead, else the last one
                        var selectedSlot: DateTime? = item.slots?.firstOrNull {
                            it.isAfter(DateTime.now().plusMinutes(20))
                        }
                        // Slots are known to be non-empty at this point, so last() cannot throw.
                        // slotIndex only changes when a slot at least 20 minutes ahead exists. For
                        // example, at 12:00 with slots 12:10, 12:25 and 12:40, the 12:25 slot is
                        // picked at index 1.
                        if (selectedSlot == null) {
                            selectedSlot = item.slots?.last()
                        } else {
                            slotIndex = item.slots?.indexOf(selectedSlot) ?: 0
                        }
                        item.selectedSlot = selectedSlot
                        pickupSelection?.selectedSlot = selectedSlot.toString()
                        pickupSelection?.isConfirmed = true
                        // The chosen slot is persisted as confirmed before the row is shown as
                        // slot_choosen.
                        locationsRepository.saveSelection(pickupSelection)
                        storeSelected.value = true
                        item.selectionStatus = SelectionStatus.slot_choosen
                        storeListAdapter?.notifyItemChanged(storesList.value?.indexOf(item) ?: 0, item)
                    }
                } else if (result.status == Resource.Status.NO_CONNECTION) {
                    showNoConnection()
                }
            }
        }
    }

    fun requestUserLocation() {
        // The disabled and denied flags only fire their callbacks. Whenever a position comes back,
        // stores are fetched for it and the manual search bar is toggled.
        locationProvider.requestLocation { latLng, locationDisabled, permissionDenied ->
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
                toggleManualSearch()
            }
        }
    }

    /**
     * Only the first row that is not unselected is reset. This assumes at most one row is selected
     * at a time.
     */
    fun clearSelection() {
        val selected =
            storesList.value?.firstOrNull { item -> item?.selectionStatus != SelectionStatus.unselected }
        if (null != selected) {
            val notifyOldIndex = storesList.value?.indexOf(selected)
            selected.selectionStatus = SelectionStatus.unselected
            storeListAdapter?.notifyItemChanged(notifyOldIndex?:0, selected)
        }
    }

    /**
     * Only the LAT_LNG field is requested, and the autocomplete session token is reused for the
     * lookup. A failure that is not an ApiException stops the loading state without showing a
     * message.
     */
    private fun selectPrediction(placeId: String) {
        toggleManualSearch()
        loadingState.value = true
        storeListAdapter?.updateData(emptyList())

        val request = FetchPlaceRequest.builder(placeId, listOf(Place.Field.LAT_LNG))
            .setSessionToken(sessionToken)
            .build()

        placesClient?.fetchPlace(request)
            ?.addOnSuccessListener { place ->
                searchLocation.value = place.place?.latLng
                fetchLocations(place.place.latLng)
            }?.addOnFailureListener { exception ->
                loadingState.value = false
                if (exception is ApiException) {
                    Log.e(logTag, "Place not found: " + exception.statusCode)
                    showError("Place not found: " + exception.statusCode)
                }
            }
    }

    fun selectFirstPrediction() {
        // Nothing happens when there are no predictions.
        if (!predictionAdapter?.dataList.isNullOrEmpty()) {
            predictionAdapter?.dataList?.get(0)?.placeId?.let {
                selectPrediction(it)
            }
        }
    }

    fun queryPredictions(query: String) {
        // Predictions are limited to the user's locale country. The Places API expects uppercase
        // ISO codes.
        val countries = countryLanguageUseCase.getLocaleParams()["country"]?.toUpperCase()
        val predictionsRequest = FindAutocompletePredictionsRequest.builder()
            .setCountries(countries)
            .setSessionToken(sessionToken)
            .setQuery(query)
            .build()

        // On failure the previous predictions and noPredictions are left as they were.
        placesClient?.findAutocompletePredictions(predictionsRequest)
            ?.addOnSuccessListener { response ->
                if (!response.autocompletePredictions.isNullOrEmpty()) {
                    noPredictions.value = false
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
     * clearSelection runs before this item is marked loading_slots, so the reset never hits the
     * newly chosen store. pickupSelection is created before loadAvailableSlots because the slot
     * callback writes into it.
     */
    fun changeStoreOnAction(item: LocationItem) {
        storeSelected.value = true
        navigationEvents.clear()
        clearSelection()

        item.selectionStatus = SelectionStatus.loading_slots
        item.subtitle = getMessages()?.get("mobileOrderStartOrder")
        storeListAdapter?.notifyItemChanged(
            storesList.value?.indexOf(item)?:0,
            item
        )
        pickupSelection = StoreSelection(
            location = item.store,
            createdAt = DateTime.now().toString(),
            isActive = true,
        )
        recordAnalyticsUseCase.trackEvent(
            "store_locator_manual",
            "storeSelection" to (item.store?.locationId ?: ""),
        )
        loadAvailableSlots(item)
        viewModelScope.launch(dispatchers.ioDispatcher) {
            val marketId = appConfigUseCase.getMarketId(pickupSelection?.location?.marketCode)
            // A market id that is missing or not a number falls back to 0 for loading payment
            // methods.
            paymentRepository.loadPaymentMethods(marketId?.toIntOrNull() ?: 0)
        }
    }

    fun toggleManualSearch() {
        // A null value counts as hidden, so the first toggle shows the bar.
        manualSearchVisible.value = manualSearchVisible.value != true
        recordAnalyticsUseCase.trackEvent("store_locator_manual_search")
    }

    fun setGoogleMap(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.setOnCameraMoveStartedListener {
            // Only user gestures mark the camera as moved manually. Programmatic moves don't,
            // which is why the zoom buttons set the flag themselves.
            if (it == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                manualCameraMove.value = true
            }
        }
    }

    fun zoomOut() {
        googleMap?.let {
            // Each tap zooms by half a level, for example from 14 to 13.5.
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

    fun setOnLoadingChanged(onLoadingChanged: ((loading: Boolean) -> Unit)?) {
        this.onLoadingChanged = onLoadingChanged
    }

    fun finishScreen() {
        navigateBack(true)
    }

    fun handleScreenResume() {
        // A visible manual search bar is hidden before the screen event is sent.
        if (manualSearchVisible.value == true) {
            toggleManualSearch()
        }

        navigationEvents.dispatch(ScreenEvent(false, false))

        // Returning with a selected store starts the order only when the map was shown on start.
        // Every other case closes the screen.
        if (storeSelected.value == true && showMapOnStart) {
            onStartOrderAction?.invoke()
        } else {
            finishScreen()
        }
    }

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
