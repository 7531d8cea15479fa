/*
 * Drives a home screen: it loads home content when created, and on request it loads a marketing
 * overlay, a reorder card built from the last valid reorder, and a learn-more carousel. Each
 * result is mapped into a sealed or view state and published through a LiveData. Loading runs on
 * the IO dispatcher. Reorder and learn-more results are assigned on the main dispatcher, while
 * home content, overlay and failed learn-more results are posted from IO. User actions record an
 * analytics event and then post a navigation Event. The reorder state carries a callback that,
 * when invoked, fills the cart from the previous order and navigates to orders.
 */
package app.connection.mapping.two

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.newhome.di.OrderDateFormatter
import app.connection.mapping.one.GetHomeContentUseCase
import app.connection.mapping.one.GetMarketingOverlayContentUseCase
import app.connection.mapping.one.LocationUseCase
import ui.learnmore.LearnMoreView.LearnMoreState
import app.mobileorder.ReorderSectionView.ReOrderState
import app.order.dto.OrderData
import app.order.dto.OrderWithTimeSlots as ValidatedReOrder
import app.loyalty.StateHolder
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import com.gallavex.repository.account.IsUserLoggedInUseCase
import com.gallavex.common.date.Event
import com.gallavex.common.location.GetLastValidReOrderUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.extensions.isNullOrEmpty
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.cms.domain.model.MarketingOverlay
import app.payment.resource.Resource
import com.gallavex.newhome.domain.NewHomeRepository
import com.gallavex.newhome.domain.model.ReOrder
import com.gallavex.newhome.domain.model.ReOrderTranslations
import com.gallavex.newhome.domain.model.SubwaySeriesLearnMore
import com.gallavex.subway.navigation.destinations.NavDestination
import com.gallavex.ui.common.scrolling.ScrollingListItem
import org.joda.time.DateTime
import kotlinx.coroutines.launch

class NewHomeViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val getHomeContentUseCase: GetHomeContentUseCase,
    private val newHomeRepository: NewHomeRepository,
    private val getMarketingOverlayContentUseCase: GetMarketingOverlayContentUseCase,
    private val recordAnalyticsUseCase: RecordAnalyticsUseCase,
    private val orderRepository: CartRepository,
    private val getLastValidReOrderUseCase: GetLastValidReOrderUseCase,
    private val locationUseCase: LocationUseCase,
    private val isUserLoggedInUseCase: IsUserLoggedInUseCase,
    private val analyticsRepository: AnalyticsService
) : ViewModel() {

    // Navigation event
    private val _navigationEvent = MutableLiveData<Event<NavDestination>>()
    val navigationEvents: LiveData<Event<NavDestination>>
        get() = _navigationEvent

    /**
     * Written only with setValue. A Loading value here blocks further reOrder calls until a result
     * replaces it.
     */
    private val _reOrderState = MutableLiveData<ReOrderState>()
    val reOrderState: LiveData<ReOrderState>
        get() = _reOrderState

    private val _homeContentState = MutableLiveData<HomeContentState>()
    val homeContentState: LiveData<HomeContentState>
        get() = _homeContentState

    private val _marketingOverlayState = MutableLiveData<MarketingOverlayState>()
    val marketingOverlayState: LiveData<MarketingOverlayState>
        get() = _marketingOverlayState

    /**
     * Nullable in type, but the code here only ever assigns non-null states. Loading also acts as
     * a re-entry guard for loadSubwaySeriesLearnMore.
     */
    private val _learnMoreState = MutableLiveData<LearnMoreState?>()
    val learnMoreState: LiveData<LearnMoreState?>
        get() = _learnMoreState

    /**
     * Starts loading at construction, so observers get home content without the screen calling
     * anything.
     */
    init {
        getHomeContent()
    }

    /**
     * Success always holds a non-empty list. Error may carry whatever items a failed resource
     * returned, or none.
     */
    sealed class HomeContentState {
        object HomeContentLoading : HomeContentState()
        data class HomeContentSuccess(val homeItems: List<StateHolder>) : HomeContentState()
        data class Error(val errorItems: List<StateHolder>? = null) : HomeContentState()
    }

    sealed class MarketingOverlayState {
        object MarketingOverlayError : MarketingOverlayState()
        object MarketingOverlayEmpty : MarketingOverlayState()
        data class MarketOverlayContentSuccess(val marketingOverlayContent: MarketingOverlay) : MarketingOverlayState()
    }

    /**
     * A successful call with null data becomes Empty, not Error. Every status other than SUCCESS
     * maps to MarketingOverlayError.
     */
    fun getMarketingOverlayContent() = viewModelScope.launch(dispatchers.ioDispatcher) {
        val overlay = getMarketingOverlayContentUseCase()
        val marketingOverlayContent = overlay.data

        when (overlay.status) {
            Resource.Status.SUCCESS -> {
                marketingOverlayContent?.let {
                    _marketingOverlayState.postValue(MarketingOverlayState.MarketOverlayContentSuccess(it))
                } ?: run {
                    _marketingOverlayState.postValue(MarketingOverlayState.MarketingOverlayEmpty)
                }
            }
            Resource.Status.ERROR -> _marketingOverlayState.postValue(
                MarketingOverlayState.MarketingOverlayError)
            else -> _marketingOverlayState.postValue(
                MarketingOverlayState.MarketingOverlayError)
        }
    }

    /**
     * Loading and the result are both posted from the IO thread. Under LiveData's postValue rules,
     * if both land before the main thread runs, observers only see the result.
     */
    fun getHomeContent() = viewModelScope.launch(dispatchers.ioDispatcher) {
        _homeContentState.postValue(HomeContentState.HomeContentLoading)
        with(getHomeContentUseCase()) {
            when (status) {
                Resource.Status.SUCCESS -> {
                    val homeItems = data
                    // A successful but empty list, for example zero items, is treated as an error
                    // with no items.
                    if (homeItems.isNullOrEmpty()) {
                        _homeContentState.postValue(HomeContentState.Error())
                    } else _homeContentState.postValue(HomeContentState.HomeContentSuccess(homeItems))
                }
                // Every other status maps to Error and carries whatever data the resource holds,
                // which may be null.
                else -> _homeContentState.postValue(
                    HomeContentState.Error(data))
            }
        }
    }

    /**
     * Like the other navigation handlers below, this records its analytics event first and then
     * posts a single destination.
     */
    fun onAuthorisationRegister() {
        recordAnalyticsUseCase.trackEvent("authorisation_overlay_register")
        _navigationEvent.postValue(Event(NavDestination.ToRewards))
    }

    fun openUrl(url: String) =
        _navigationEvent.postValue(Event(NavDestination.ToWeb(url)))

    fun onAuthorisationLogin() {
        recordAnalyticsUseCase.trackEvent("authorisation_overlay_login")
        _navigationEvent.postValue(Event(NavDestination.ToMenu))
    }

    fun onInviteFriendOpen() {
        recordAnalyticsUseCase.trackEvent("invite_friend_open")
        _navigationEvent.postValue(Event(NavDestination.ToSubSquad))
    }

    fun onSingleOfferCtaClick(offerId: Int) {
        recordAnalyticsUseCase.trackEvent("single_offer_overlay_cta")
        _navigationEvent.postValue(Event(NavDestination.ToOffersTab(offerId)))
    }

    /**
     * Reads and writes the LiveData value synchronously, which LiveData only allows on the main
     * thread. Setting Loading before launching is what makes a second tap return early.
     */
    fun reOrder(reOrder: ReOrder) {
        if (_reOrderState.value is ReOrderState.Loading) return

        _reOrderState.value = ReOrderState.Loading(reOrder)
        viewModelScope.launch(dispatchers.ioDispatcher) {
            // Runs on IO. The two possible outcomes are then switched back to the main dispatcher
            // so the state can be assigned directly.
            val reOrderData = getLastValidReOrderUseCase()

            reOrderData?.let {
                val timeSlots = it.timeSlots
                val reOrderStore = it.createdOrder?.store
                val tz = reOrderStore?.dto?.locationTimeZone
                // Null slots are dropped before formatting, and the store's location time zone is
                // used for the labels.
                val reOrderTranslations = buildTranslationsMap(timeSlots?.filterNotNull(), tz)

                viewModelScope.launch(dispatchers.mainDispatcher) {
                    // The bound onStartReOrderForPickUpClick reference lets the view start the
                    // reorder later with a chosen slot and the same details object.
                    _reOrderState.value = ReOrderState.ReOrderAvailable(
                        onStartReOrder = ::onStartReOrderForPickUpClick,
                        reorderDetails = it,
                        reOrder = reOrder,
                        reOrderTranslations = buildReOrderTranslations(reOrder, it),
                        reOrderSlotTranslations = reOrderTranslations
                    )
                }
            } ?: viewModelScope.launch(dispatchers.mainDispatcher) {
                // No valid previous order leaves the card in Unavailable, which also clears the
                // Loading guard.
                _reOrderState.value = ReOrderState.Unavailable(reOrder)
            }
        }
    }

    fun onStartOrderForPickup(cpayStatus: Boolean) {
        recordAnalyticsUseCase.trackEvent("start_order_for_pickup")
        // A true cpayStatus goes straight to orders. False sends the user to store search first.
        val navigation = if (cpayStatus) NavDestination.ToOrders else NavDestination.ToFindStore
        _navigationEvent.postValue(Event(navigation))
    }

    fun onOrderAheadPickUpFrom() {
        recordAnalyticsUseCase.trackEvent("order_ahead_pick_up_from")
        _navigationEvent.postValue(Event(NavDestination.ToAccount))
    }

    /**
     * Changes the passed order in place. The slot is set on the store before saveLocation, so the
     * saved location already includes it.
     */
    private fun onStartReOrderForPickUpClick(timeSlot: String?, validatedReOrder: ValidatedReOrder) {
        recordAnalyticsUseCase.trackEvent("start_reorder_for_pickup")
        validatedReOrder.createdOrder?.store?.selectedSlot = timeSlot
        locationUseCase.saveLocation(validatedReOrder.createdOrder?.store)
        // Builds a new cart from the previous pre-order and validated order, with a fresh empty
        // list and isReOrder set.
        val newOrder = OrderData(
            validatedReOrder.createdOrder?.preOrder,
            validatedReOrder.createdOrder?.validatedOrder,
            true,
            ArrayList(),
            isReOrder = true
        )
        // The chosen slot becomes the ready time on both order objects, so they agree before the
        // cart is stored.
        newOrder.preOrder?.expectedReadyTime = timeSlot
        newOrder.validatedOrder?.expectedReadyTime = timeSlot

        // The cart is set before navigation is posted, so the orders destination sees the reorder.
        orderRepository.setCart(newOrder)

        _navigationEvent.postValue(Event(NavDestination.ToOrders))
    }

    /**
     * Maps each slot's formatted time-of-day label to its DateTime in the given zone. A null or
     * empty zone, or no slots, gives an empty map.
     */
    private fun buildTranslationsMap(
        reOrderTimeSlots: List<String>?,
        timezone: String?
    ): Map<String, DateTime> {
        return when {
            isNullOrEmpty(timezone) -> emptyMap()
            !isNullOrEmpty(timezone) && !reOrderTimeSlots.isNullOrEmpty() -> {
                val formattedSlots = mutableMapOf<String, DateTime>()
                // Slots that formatTimeOfDay cannot format are skipped. When two slots give the
                // same label, the later one replaces the earlier entry.
                reOrderTimeSlots.forEach {
                    OrderDateFormatter.formatTimeOfDay(it, timezone)?.let { time -> formattedSlots[time] =
                        OrderDateFormatter.toDateTime(it, timezone) }
                }
                formattedSlots
            }
            else -> emptyMap()
        }
    }

    /**
     * Builds the card text. The title is fixed, the labels come from the reOrder translations, and
     * the ready time and order date are formatted in the store's zone.
     */
    private fun buildReOrderTranslations(
        reOrder: ReOrder,
        reOrderInfo: ValidatedReOrder
    ): ReOrderTranslations {
        val lastOrderItems = reOrderInfo.createdOrder?.preOrder?.items
        // The most expensive item heads the order description
        val firstItem = lastOrderItems?.maxBy { it.price ?: 0.0 }

        // Counts the items after the headline one. For example, three items give 2 and one item
        // gives 0.
        val otherItemCount = if (lastOrderItems.isNullOrEmpty()) 0
        else lastOrderItems.size - 1

        val storeTimeZone = reOrderInfo.createdOrder?.store?.dto?.locationTimeZone

        // Three items read "Desc + 2 items" and two read "Desc + 1 item". A single item shows only
        // its description, and no items give an empty string.
        val itemDescription = if (firstItem != null) {
            when {
                otherItemCount > 1 -> "${firstItem.description} + $otherItemCount items"
                otherItemCount > 0 -> "${firstItem.description} + $otherItemCount item"
                else -> firstItem.description
            }
        } else {
            ""
        }

        return ReOrderTranslations(
            "Order Again",
            reOrder.translations?.pickUpFromLabel,
            reOrder.translations?.pickUpTimeLabel,
            reOrder.translations?.startReOrderLabel,
            OrderDateFormatter.formatTimeOfDay(
                reOrderInfo.createdOrder?.preOrder?.expectedReadyTime, storeTimeZone
            ),
            itemDescription,
            OrderDateFormatter.formatOrderDate(
                reOrder.targetOrder?.validatedOrder?.expectedReadyTime,
                storeTimeZone
            )
        )
    }

    /**
     * Loads the carousel for the "subwaySeries" entry, using login state to choose between
     * post-login and pre-login content. The caller's cta only runs when the user triggers the
     * Success state's action.
     */
    fun loadSubwaySeriesLearnMore(learnMore: SubwaySeriesLearnMore, cta: (title: String, subwaySeriesLearnMoreItems: List<ScrollingListItem>) -> Unit) {
        if (_learnMoreState.value is LearnMoreState.Loading) return

        _learnMoreState.value = LearnMoreState.Loading(learnMore)
        viewModelScope.launch(dispatchers.ioDispatcher) {
            try {
                val isUserLogged = isUserLoggedInUseCase.invoke()
                val learnMoreContent = newHomeRepository.getLearnMoreContent().data
                val subwaySeriesContent = learnMoreContent?.let { learnMoreCountry ->
                    val learnMoreItemContent = if (isUserLogged) {
                        learnMoreCountry.postLoginJSON
                    } else {
                        learnMoreCountry.preLoginJSON
                    }
                    // Only the first entry whose type is "subwaySeries" is used, and null entries
                    // never match.
                    learnMoreItemContent?.learnMore?.firstOrNull {
                        it?.type == "subwaySeries"
                    }
                }
                // sortedBy places items with a null sortOrder first. Each item then becomes a
                // scrolling card with title, description and image.
                val sortedImageScrollContent = subwaySeriesContent?.contents
                    ?.sortedBy { it?.sortOrder }
                    ?.map {
                        ScrollingListItem(
                            title = it?.translations?.title,
                            description = it?.translations?.description,
                            imageUrl = it?.image
                        )
                    }
                // Falls back to "Learn More" when no screen title is translated.
                val screenTitle = subwaySeriesContent?.translations?.screenTitle ?: "Learn More"
                viewModelScope.launch(dispatchers.mainDispatcher) {
                    // A missing section or zero items both end in Unavailable, so the view does
                    // not open an empty carousel.
                    if (sortedImageScrollContent.isNullOrEmpty()) {
                        _learnMoreState.value = LearnMoreState.Unavailable(learnMore)
                    } else {
                        // The cta lambda sets the current analytics screen and then passes the
                        // title and a mutable copy of the list to the caller.
                        _learnMoreState.value = LearnMoreState.Success(
                            data = learnMore,
                            cta = {
                                analyticsRepository.setCurrentScreen("learn_more_cta")
                                cta(screenTitle, sortedImageScrollContent.toMutableList())
                            }
                        )
                    }
                }
            } catch (exception: Exception) {
                // Runs on the IO thread, so it posts instead of assigning. The failure also
                // releases the Loading guard.
                _learnMoreState.postValue(LearnMoreState.Unavailable(learnMore))
            }
        }
    }

    /**
     * Records the points cost as a "points_cost" parameter on the event.
     */
    fun trackRedemptionTile(points: String) {
        recordAnalyticsUseCase.trackEvent(
                "subway_redemption_tile",
                "points_cost" to points
        )
    }

    /**
     * These one-line trackers record only a named event and never post navigation.
     */
    fun trackAuthorisationOverlayClose() = recordAnalyticsUseCase.trackEvent("authorisation_overlay_close")

    fun trackRegisterLoginOverlay() = recordAnalyticsUseCase.trackEvent("register_login_overlay")

    fun trackRewardsOpenQrCode() = recordAnalyticsUseCase.trackEvent("subway_rewards_open_qr_code")

    fun trackRewardsAuthorisationHero() = recordAnalyticsUseCase.trackEvent("subway_rewards_authorisation_hero")

    fun trackSingleOfferOverlayClose() = recordAnalyticsUseCase.trackEvent("single_offer_overlay_close")

    fun trackSingleOfferOverlay() = recordAnalyticsUseCase.trackEvent("single_offer_overlay")

    fun trackHomepage() = recordAnalyticsUseCase.trackEvent("homepage")

    /**
     * Sends the partner name as the "delivery_partner" parameter.
     */
    fun trackDeliveryPartner(partnerName: String) = recordAnalyticsUseCase.trackEvent(
            "subs_delivered",
            "delivery_partner" to partnerName
    )
}
