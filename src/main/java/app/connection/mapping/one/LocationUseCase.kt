/*
 * Keeps a mobile-order store selection and its pickup slot current. getUpdatedStoreState reloads
 * the saved selection under a Mutex shared by all instances. A selection older than four hours
 * with no live preorder is cleared and replaced through a nearby-store lookup; otherwise the
 * chosen slot is rechecked. A slot under fifteen minutes away triggers a slot refresh that may
 * drop the store, fall back to the last slot, or move to the first new slot and invalidate the
 * validated order. Any warning set along the way is returned with the selection in a
 * MobileOrderLocation.
 */
package app.connection.mapping.one

import app.loyalty.SlotSelection
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.LocationRepository
import com.google.android.gms.maps.model.LatLng
import com.gallavex.common.location.RecordAnalyticsUseCase
import app.payment.resource.Resource
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.newhome.domain.model.MobileOrderLocation
import com.gallavex.ui.common.TranslationResolver
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Minutes

class LocationUseCase(
    private val locationsRepository: LocationRepository,
    private val orderRepository: CartRepository,
    private val userRepository: AppPreferences,
    private val sharedPreferencesUtils: KeyValueStore,
    private val recordAnalyticsUseCase: RecordAnalyticsUseCase,
    private val translationHelper: TranslationResolver = TranslationResolver
) {
    /**
     * Last warning produced by a slot check; it stays until a later check overwrites it.
     */
    private var warning: MobileOrderLocation.Warning? = null
    /**
     * Slots closer than this many minutes trigger a refresh or the fifteen-minute warning, and
     * newly fetched slots must lie beyond now plus this.
     */
    private val WARNING_WINDOW = 15
    /**
     * Age in minutes (four hours) past which a saved selection or preorder counts as expired.
     */
    private val SAVED_LOCATION_EXPIRY = 240
    /**
     * Seeded at construction, but updatedStoreState reloads it on each call so a choice saved by
     * another instance is picked up.
     */
    private var currentLocation: SlotSelection? = locationsRepository.getSelectedLocation()

    /**
     * Clears both the in-memory and the stored copy so the next reload cannot bring the selection
     * back.
     */
    private fun clearLocation() {
        currentLocation = null
        locationsRepository.clearSelectedLocation()
    }

    /**
     * Joins the lowercased translated language abbreviation and the uppercased getAuthHeader value
     * with a hyphen for the nearby-locations request.
     */
    private fun buildLanguageTag(): String {
        val url = userRepository.getAuthHeader()?.uppercase()
        return translationHelper.translate(
            sharedPreferencesUtils,
            "mobileOrderTranslations|mobileOrderLanguageAbbr"
        ).lowercase() + "-" + url?.uppercase()
    }

    /**
     * Logs an auto-selected store with its location id, empty when the dto has none, or a no-store
     * event when nothing was picked.
     */
    private fun trackAutoLocation(selection: SlotSelection?) {
        if (selection != null) {
            recordAnalyticsUseCase.trackEvent(
                "store_locator_auto", "storeSelection" to (selection.dto?.locationId ?: ""),
            )
        } else {
            recordAnalyticsUseCase.trackEvent("store_locator_nostore")
        }
    }

    /**
     * Measures from now to one minute before the slot in the store's time zone; a slot at 12:20
     * with now at 12:05 gives 14, inside 1..15.
     */
    private fun updateWarningForSlot(slot: String?, timeZone: String?) {
        val now = DateTime.now(DateTimeZone.forID(timeZone))
        val selectedSlot = DateTime(slot, DateTimeZone.forID(timeZone)).minusMinutes(1)
        val minutes: Int =
            Minutes.minutesBetween(
                now,
                selectedSlot
            ).minutes

        if (minutes in 1..WARNING_WINDOW) {
            // The flag lets the fifteen-minute warning fire once per selection; a null selection
            // takes the else branch and clears the warning.
            if (currentLocation?.min15DialogShown == false) {
                warning = MobileOrderLocation.Warning.FifteenMinutesLeft
                currentLocation?.min15DialogShown = true
            } else {
                warning = null
            }
            // Persisted so the shown flag survives the next reload from the repository.
            locationsRepository.saveSelectedLocation(currentLocation)
        } else {
            warning = null
        }
    }

    private suspend fun checkAndUpdateTimeSlot() {
        val location = currentLocation ?: return
        warning = null
        val now = DateTime.now(DateTimeZone.forID(location.dto?.locationTimeZone))
        val currentSlotTime = DateTime(
            currentLocation?.selectedSlot,
            DateTimeZone.forID(location.dto?.locationTimeZone)
        ).minusMinutes(1) ?: return
        // A slot at 12:30 checked at 12:10 gives 19 and returns early; checked at 12:20 it gives 9
        // and the slots are refetched.
        val minutes: Int = Minutes.minutesBetween(now, currentSlotTime).minutes

        // selected slot is still far enough away
        if (minutes >= WARNING_WINDOW) return

        // Captured before the refresh so the last known slot can be reused if the store returns no
        // new ones.
        val lastSlot = currentLocation?.availableSlots?.lastOrNull()
        val newSlots =
            getAvailableSlots(location.dto?.locationId, location.dto?.locationTimeZone)
        // Saved immediately; the branches below may overwrite or clear it.
        location.availableSlots = newSlots
        locationsRepository.saveSelectedLocation(location)
        when {
            newSlots == null -> {
                // null means closed
                locationsRepository.clearSavedLocationId()
                clearLocation()
                orderRepository.clear()
                warning = MobileOrderLocation.Warning.StoreNoLongerAcceptingOrders
                trackAutoLocation(null)
            }

            newSlots.isEmpty() && lastSlot != null -> {
                // empty means closing soon so set last slot
                location.availableSlots = listOf(lastSlot)
                location.selectedSlot = lastSlot
                locationsRepository.saveSelectedLocation(location)
                // May raise FifteenMinutesLeft when the fallback slot is itself inside the window.
                updateWarningForSlot(lastSlot, location.dto?.locationTimeZone)
            }

            newSlots.firstOrNull() != null -> {
                // new slots so return first slot
                location.selectedSlot = newSlots.firstOrNull()
                locationsRepository.saveSelectedLocation(location)
                // current order is invalid because the time has changed
                val cart = orderRepository.getCart()
                cart?.validatedOrder = null
                orderRepository.setCart(cart)
            }

            else -> {
                // Reached when the refresh returns an empty list and there was no earlier slot to
                // fall back on.
                clearLocation()
            }
        }
    }

    private suspend fun getAutoLocations(coordinates: LatLng?) {
        // Stamped first so that, when no store is found, updatedStoreState skips further lookups
        // for the next hour.
        locationsRepository.saveSessionTimestamp()
        val resource = locationsRepository.findNearbyLocations(
            coordinates?.latitude,
            coordinates?.longitude,
            buildLanguageTag(),
            userRepository.getAuthHeader().orEmpty()
        )
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                // No nearby store counts as no selection.
                val location = resource.data ?: run {
                    trackAutoLocation(null)
                    return
                }
                val availableSlots =
                    getAvailableSlots(location.locationId, location.locationTimeZone)
                // A store is kept only with at least one slot beyond the window; updateDate is set
                // to now, which starts the four-hour expiry.
                val selectedSlot = availableSlots?.firstOrNull()
                if (selectedSlot != null) {
                    val now = DateTime.now(DateTimeZone.forID(location.locationTimeZone))
                    currentLocation = SlotSelection(
                        location,
                        now.toString(),
                        selectedSlot,
                        availableSlots
                    )
                    locationsRepository.saveSelectedLocation(currentLocation)
                    trackAutoLocation(currentLocation)
                } else {
                    trackAutoLocation(null)
                }
            }

            // Failures log no store; any other status leaves the state untouched.
            Resource.Status.ERROR, Resource.Status.NO_CONNECTION -> {
                trackAutoLocation(null)
            }

            else -> {
            }
        }
    }

    /**
     * A failed request clears the selection and returns an empty list, while missing data returns
     * null, which checkAndUpdateTimeSlot treats as closed.
     */
    private suspend fun getAvailableSlots(id: String?, timeZone: String?): List<String>? {
        val slots = locationsRepository.getAddressSuggestions(id.orEmpty(), timeZone.orEmpty())
        if (slots.status != Resource.Status.SUCCESS) {
            clearLocation()
            return emptyList()
        }

        // With now at 12:00 only times after 12:15 are kept, so 12:15 itself is dropped.
        val suggestion =
            slots.data?.filter { it ->
                it.isAfter(
                    DateTime.now().plusMinutes(
                        WARNING_WINDOW
                    )
                )
            }
        return suggestion?.map { j ->
            j.toString()
        }
    }

    /**
     * One check at a time over the stored selection: each home screen has its own use case, and a
     * check made while another home's search is out reads the store that search saves.
     */
    suspend fun getUpdatedStoreState(coordinates: LatLng?): MobileOrderLocation =
        storedSelectionChecks.withLock { updatedStoreState(coordinates) }

    private suspend fun updatedStoreState(coordinates: LatLng?): MobileOrderLocation {
        // Reloaded on every call so selections saved by other instances are seen.
        currentLocation = locationsRepository.getSelectedLocation()
        if (currentLocation != null) {
            val now =
                DateTime.now().withZone(DateTimeZone.forID(currentLocation?.dto?.locationTimeZone))
            val savedSlot = DateTime(currentLocation?.updateDate).withZone(
                DateTimeZone.forID(currentLocation?.dto?.locationTimeZone)
            )
            val savedMinutes: Int =
                Minutes.minutesBetween(savedSlot, now).minutes
            // Saved at 08:00 and checked at 12:01 gives 241, expired; at 12:00 exactly, 240 is
            // not.
            val isExpired = (savedMinutes) > SAVED_LOCATION_EXPIRY

            // check if preorder is expired
            val cart = orderRepository.getCart()
            // A preorder older than the expiry clears the whole cart and then counts as absent.
            val localPreOrder = cart?.preOrder?.let {
                val preorderSaved =
                    DateTime(it.updateTime)
                val expiredPreOrderMinutes: Int = Minutes.minutesBetween(
                    preorderSaved,
                    now
                ).minutes
                if ((expiredPreOrderMinutes) > SAVED_LOCATION_EXPIRY) {
                    orderRepository.clear()
                    null
                } else {
                    it
                }
            }

            if (localPreOrder == null && isExpired) {
                // location is expired and there is no preorder
                clearLocation()
                getAutoLocations(coordinates = coordinates)
            } else {
                // update times
                checkAndUpdateTimeSlot()
            }
        } else {
            // With no selection, a lookup runs only when no session stamp exists or the last one
            // is 60 or more minutes old.
            val savedSessionTimestamp =
                locationsRepository.getSessionTimestamp()

            val sessionExpired: Boolean = if (savedSessionTimestamp == null) {
                true
            } else {
                val savedSessionMinutes: Int =
                    Minutes.minutesBetween(
                        savedSessionTimestamp,
                        DateTime.now()
                    ).minutes
                savedSessionMinutes > 59
            }

            if (sessionExpired) {
                getAutoLocations(coordinates)
            }
        }
        return MobileOrderLocation(currentLocation, warning)
    }

    /**
     * Writes straight to storage without touching currentLocation; the next getUpdatedStoreState
     * reload picks it up.
     */
    fun saveLocation(location: SlotSelection?) {
        locationsRepository.saveSelectedLocation(location)
    }

    suspend fun updateTime(slot: String?): MobileOrderLocation {
        // The new slot is saved and then rechecked right away, so a time inside the window may be
        // replaced or warned about.
        currentLocation?.selectedSlot = slot
        locationsRepository.saveSelectedLocation(currentLocation)
        // check to see if time is probably expired
        checkAndUpdateTimeSlot()
        return MobileOrderLocation(currentLocation, warning)
    }

    private companion object {
        /**
         * Lives in the companion, so one lock is shared by every instance and their
         * stored-selection checks run one at a time.
         */
        val storedSelectionChecks = Mutex()
    }
}
