/*
 * Wraps an optional store record with display text, click callbacks and selection state, and
 * derives ordering and opening states from the store's flags, time zone and operating hours.
 * Time-based checks read the current time in the store's zone on each access, so their results
 * move with the clock. applyHolidays writes holiday hours into the store's own operating hours, so
 * status checks reflect holidays only after it has run. getStatus feeds isSlotsAvailable, which in
 * turn feeds isSelectable. Equality and hashing cover every constructor field except extra, tag
 * and onRetry.
 */
package com.gallavex.native_store_locator.model

import app.model.dto.locations.Location2
import app.model.dto.locations.OpeningStatus as LocationOpeningStatus
import app.model.dto.locations.RestaurantOperatingHours
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class LocationItem(

    val store: Location2?,
    val index: Int,
    val name: String?,
    val address: String?,
    val phone: String?,
    val onClick: ((LocationItem) -> Unit)? = null,
    val hours: String?,
    private var available: Boolean = false,
    val onInfoClick: ((LocationItem) -> Unit)? = null,
    val onDirections: ((LocationItem) -> Unit)? = null,
    var selectionStatus: SelectionStatus = SelectionStatus.unselected,
    var holidays: List<DateTime>? = null,
    var selectedDate: DateTime? = null,
    val description: String?,
    var subtitle: String?,
    val onSelected: ((LocationItem) -> Unit)? = null,
    var note: String?,
    val onLongClick: ((LocationItem) -> Unit)? = null,
    val extra: String?,
    val tag: String?,
    val onRetry: ((LocationItem) -> Unit)? = null,
) {
    /**
     * Parses holiday dates as midnight in the store's time zone, so they line up with the window
     * built in applyHolidays.
     */
    private val dateFormatter: DateTimeFormatter =
        DateTimeFormat.forPattern("yyyy-MM-dd")
            .withZone(DateTimeZone.forID(store?.locationTimeZone))

    /**
     * A getter, not a stored value, so each status check uses the moment it is called.
     */
    private val today: DateTime
        get() = DateTime(DateTimeZone.forID(store?.locationTimeZone))

    private val hoursResolver: RestaurantOperatingHours?
        get() = store?.locationHours?.restaurantOperatingHours

    var isAvailable: Boolean
        get() = available
        set(value) {
            available = value
        }

    val isAvailableForOrder: Boolean
        get() {
            // Elvis binds tighter than ||, so this is true when the store is temporarily closed or
            // operating, and also when either flag or the store itself is null.
            return store?.isTempClosed ?: true || store?.isLocationOperating ?: true
        }

    val isClosedFlag: Boolean
        get() = store?.isTempClosed == true

    val isSlotsAvailable: Boolean
        get() = store?.locationFeatures?.isROEnabled == true && getStatus() != OpeningStatus.close && store?.isOnline != true

    // Overrides the weekday hours with holiday hours falling within the next seven days
    fun applyHolidays() {
        // Skipped entirely when there are no holiday hours, leaving the weekday hours untouched.
        store?.locationHours?.holidayHours?.takeIf { it.isNotEmpty() }?.let { holidayHours ->
            val startDate = DateTime.now(DateTimeZone.forID(store?.locationTimeZone)).plusDays(1)
                .withTimeAtStartOfDay()
            val endDate = DateTime.now(DateTimeZone.forID(store?.locationTimeZone)).plusDays(7)
                .withTime(23, 59, 59, 59)

            for (holiday in holidayHours) {
                // The extra minute moves a midnight date strictly past startDate. With today
                // Monday, a Tuesday holiday becomes Tuesday 00:01 and is applied, while a Monday
                // holiday lands before Tuesday 00:00 and is skipped.
                val holidayDate = dateFormatter.parseDateTime(holiday.date).plusMinutes(1)
                if (holidayDate.isAfter(startDate) && holidayDate.isBefore(endDate)) {
                    // Joda numbers days 1 for Monday to 7 for Sunday; the holiday replaces the
                    // hours for that weekday.
                    val dayOfWeek: Int = holidayDate.dayOfWeek
                    store?.locationHours?.restaurantOperatingHours?.setDayHours(
                        dayOfWeek,
                        holiday.hours,
                    )
                }
            }
        }
    }

    val isOpenNow: Boolean
        get() {
            // Looks ahead by the cut-off. With a 30-minute cut-off at 21:45, the status at 22:15
            // is used.
            val orderTime = today.plusMinutes(store?.orderCutOffTime ?: 0)
            // A closed store still counts when it will open later; a missing hours object gives
            // false.
            return when (val status = hoursResolver?.getStatusAt(orderTime)) {
                is LocationOpeningStatus.Open -> true
                is LocationOpeningStatus.Closed -> status.willOpenLater
                else -> false
            }
        }

    val isCheckoutAllowed: Boolean
        get() = if (isAvailableForOrder) {
            // When the store is available for order, this is true only when the status equals
            // Closed(false, false).
            hoursResolver?.getStatusAt(today) == LocationOpeningStatus.Closed(false, false)
        } else {
            true
        }

    fun isSelectable(): Boolean {
        return if (isAvailableForOrder) {
            // Blocks selection when RO is on or unknown and no slots are available; an explicit RO
            // false always allows it.
            !(store?.locationFeatures?.isROEnabled != false && !isSlotsAvailable)
        } else {
            true
        }
    }

    // Maps the current operating-hours status to an OpeningStatus
    fun getStatus(): OpeningStatus {
        return if (!isClosedFlag && isAvailableForOrder) {
            // Open(true) maps to close_soon. Any other status, including a null one from missing
            // hours, maps to close.
            when (hoursResolver?.getStatusAt(today)) {
                LocationOpeningStatus.Open(false) -> OpeningStatus.open
                LocationOpeningStatus.Open(true) -> OpeningStatus.close_soon
                else -> OpeningStatus.close
            }
        } else {
            OpeningStatus.close
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Items of a subclass never equal a LocationItem.
        if (other?.javaClass != javaClass) return false

        other as LocationItem

        if (store != other.store) return false
        if (index != other.index) return false
        if (name != other.name) return false
        if (address != other.address) return false
        if (phone != other.phone) return false
        // Callbacks compare by reference, so two items built with separate lambdas differ.
        if (onClick != other.onClick) return false
        if (hours != other.hours) return false
        if (available != other.available) return false
        if (onInfoClick != other.onInfoClick) return false
        if (onDirections != other.onDirections) return false
        if (selectionStatus != other.selectionStatus) return false
        if (holidays != other.holidays) return false
        if (selectedDate != other.selectedDate) return false
        if (description != other.description) return false
        if (subtitle != other.subtitle) return false
        if (onSelected != other.onSelected) return false
        if (note != other.note) return false
        if (onLongClick != other.onLongClick) return false

        return true
    }

    override fun hashCode(): Int {
        // Mirrors the fields compared in equals, so equal items hash alike.
        var result = store?.hashCode() ?: 0
        result = 31 * result + index
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (onClick?.hashCode() ?: 0)
        result = 31 * result + (hours?.hashCode() ?: 0)
        result = 31 * result + available.hashCode()
        result = 31 * result + (onInfoClick?.hashCode() ?: 0)
        result = 31 * result + (onDirections?.hashCode() ?: 0)
        result = 31 * result + selectionStatus.hashCode()
        result = 31 * result + (holidays?.hashCode() ?: 0)
        result = 31 * result + (selectedDate?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (onSelected?.hashCode() ?: 0)
        result = 31 * result + (note?.hashCode() ?: 0)
        result = 31 * result + (onLongClick?.hashCode() ?: 0)
        return result
    }
}
