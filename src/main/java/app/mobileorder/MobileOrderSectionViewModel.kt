/*
 * Drives a mobile-order section by publishing a display state and an optional warning through
 * LiveData. getUpdatedStoreState first shows Searching, then fetches store data on the IO
 * dispatcher and returns to the main dispatcher, where updateState sets the LiveData values
 * directly. updateState shows SelectedStore only when the store has available slots and passes
 * onTimeSlotSelected as the slot callback, so a chosen slot goes through the same
 * fetch-then-update path. startOrder replaces the state on its own, so the call that sets the
 * state last decides what is shown.
 */
package app.mobileorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.CoroutineDispatchers
import app.loyalty.SlotSelection
import app.connection.mapping.one.LocationUseCase
import app.newhome.di.OrderDateFormatter.formatTimeOfDay
import app.newhome.di.toDateTime
import com.google.android.gms.maps.model.LatLng
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.core.cms.domain.model.MobileOrderFlow
import com.gallavex.newhome.domain.model.MobileOrder
import com.gallavex.newhome.domain.model.MobileOrderLocation
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

class MobileOrderSectionViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val locationUseCase: LocationUseCase,
    private val recordAnalyticsUseCase: RecordAnalyticsUseCase,
) : ViewModel() {

    private val _mobileOrderState = MutableLiveData<MobileOrderSectionView.MobileOrderState>()
    val mobileOrderState: LiveData<MobileOrderSectionView.MobileOrderState>
        get() = _mobileOrderState

    private val _warning = MutableLiveData<MobileOrderLocation.Warning>()
    val warning: LiveData<MobileOrderLocation.Warning>
        get() = _warning

    private fun buildStoreState(
        slotSelection: SlotSelection,
        mobileOrder: MobileOrder,
        onPickupLocationClicked: () -> Unit,
        onStartOrderClicked: () -> Unit,
        onTimeSlotSelected: (String?, MobileOrder, () -> Unit, () -> Unit) -> Unit
    ): MobileOrderSectionView.MobileOrderState {
        // timezone can be null; formatting and parsing below both switch on it.
        val timezone = slotSelection.dto?.locationTimeZone
        // Maps each displayed slot time to its actual date-time in the store's time zone
        val slotsAndDates = slotSelection.availableSlots?.associate { slot ->
            val time = formatTimeOfDay(slot, timezone)
            // A null slot maps to a null date-time. With a null or empty timezone the raw string
            // goes to DateTime.parse; otherwise it is converted with toDateTime(timezone).
            val actualTime = slot?.let { if (timezone.isNullOrEmpty()) DateTime.parse(it) else it.toDateTime(timezone) }
            // associate keeps the last pair for a repeated key, so two slots that format to the
            // same time of day leave only the later slot's date-time in the map.
            return@associate time to actualTime
        }

        return MobileOrderSectionView.MobileOrderState.SelectedStore(
            mobileOrder,
            slotSelection.dto?.address?.streetAddress1,
            formatTimeOfDay(slotSelection.selectedSlot, timezone),
            slotsAndDates,
            onPickupLocationClicked,
            onStartOrderClicked,
            onTimeSlotSelected
        )
    }

    private fun updateState(
        mobileOrderLocation: MobileOrderLocation,
        mobileOrder: MobileOrder,
        onPickupLocationClicked: () -> Unit,
        onStartOrderClicked: () -> Unit
    ) {
        // A store whose availableSlots is null or empty is handled like no store at all and falls
        // through to NoStoreSelected.
        mobileOrderLocation.store?.takeIf { it.availableSlots.isNullOrEmpty().not() }?.let { storeSelection ->
            _mobileOrderState.value = buildStoreState(
                storeSelection,
                mobileOrder,
                onPickupLocationClicked,
                onStartOrderClicked,
                ::onTimeSlotSelected
            )
        } ?: run {
            _mobileOrderState.value = MobileOrderSectionView.MobileOrderState.NoStoreSelected(
                mobileOrder,
                onPickupLocationClicked
            )
        }
        // The warning is only written when present, so an earlier warning stays on the LiveData
        // after a later response that has none.
        mobileOrderLocation.warning?.let { message ->
            _warning.value = message
        }
    }

    @Suppress("LongMethod")
    fun getUpdatedStoreState(
        latLng: LatLng?,
        mobileOrder: MobileOrder,
        showStoreLocator: () -> Unit,
        showOrder: () -> Unit,
    ): Job = viewModelScope.launch(dispatchers.mainDispatcher) {
        // Set on the main dispatcher before the fetch, so observers see Searching while the IO
        // call runs.
        _mobileOrderState.value = MobileOrderSectionView.MobileOrderState.Searching(mobileOrder)

        // The use-case call runs on the IO dispatcher; its result comes back to the main
        // dispatcher, where updateState may set LiveData values synchronously.
        val mobileOrderLocation: MobileOrderLocation = withContext(dispatchers.ioDispatcher) {
            locationUseCase.getUpdatedStoreState(latLng)
        }

        updateState(mobileOrderLocation, mobileOrder, showStoreLocator, showOrder)
    }

    fun startOrder(
        mobileOrder: MobileOrder,
        onStartOrderClicked: () -> Unit
    ) {
        // Only the WEB flow shows WebOnly; every other flow value clears the section to Empty.
        when (mobileOrder.mobileOrderFlow) {
            MobileOrderFlow.WEB -> _mobileOrderState.value = MobileOrderSectionView.MobileOrderState.WebOnly(
                mobileOrder, onStartOrderClicked
            )
            else -> _mobileOrderState.value = MobileOrderSectionView.MobileOrderState.Empty
        }
    }

    fun onTimeSlotSelected(
        it: String?,
        mobileOrder: MobileOrder,
        showStoreLocator: () -> Unit,
        showOrder: () -> Unit
    ) {
        // The analytics event is recorded before the update starts, whatever the update then
        // returns.
        recordAnalyticsUseCase.trackEvent("order_ahead_pick_up_at")
        // Unlike getUpdatedStoreState, no Searching state is shown here and the launched Job is
        // not returned to the caller.
        viewModelScope.launch(dispatchers.mainDispatcher) {
            val mobileOrderLocation: MobileOrderLocation = withContext(dispatchers.ioDispatcher) {
                locationUseCase.updateTime(it)
            }
            updateState(mobileOrderLocation, mobileOrder, showStoreLocator, showOrder)
        }
    }
}
