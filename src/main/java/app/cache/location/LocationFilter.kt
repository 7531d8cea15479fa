/*
 * Picks the first location in a response that passes every eligibility check, after rewriting each
 * inspected location's weekday hours with upcoming holiday hours. applyHolidays changes
 * restaurantOperatingHours in place. It runs before isEligible on the same element, so the
 * open-now and cutoff checks read the adjusted hours.
 */
package app.cache.location

import app.model.dto.locations.Location2
import app.model.dto.locations.LocationList
import app.model.dto.locations.OpeningStatus
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

object LocationFilter {

    /**
     * The sequence is lazy, so holiday hours are applied only to locations up to and including the
     * first eligible one, and later ones are left untouched.
     */
    fun filter(response: LocationList, countryCode: String?) =
        (response.locations ?: emptyList())
            .asSequence()
            .onEach { applyHolidays(it) }
            .filter { isEligible(it,countryCode) }
            .firstOrNull()

    /**
     * The country match ignores case.
     */
    private fun isEligible(location: Location2, countryCode: String?) =
        location.distance?.isWithin(20.0) == true &&
                location.locationFeatures?.isROEnabled == true &&
                location.isTempClosed != true &&
                location.isOpenNow() &&
                location.isLocationOperating == true &&
                !location.isOrderCutoffTime() &&
                location.address?.country.equals(countryCode, true)

    // Applies the hours of holidays that fall within the coming week to their weekday.
    private fun applyHolidays(location: Location2?) {
        val timeZone = DateTimeZone.forID(location?.locationTimeZone)
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd").withZone(timeZone)
        val holidays = location?.locationHours?.holidayHours
        if(!holidays.isNullOrEmpty()){
            val startOfTomorrow =  DateTime.now(timeZone).plusDays(1).withTimeAtStartOfDay()
            val endOfWeek = DateTime.now(timeZone).plusDays(7).withTime(23,59,59,59)
            holidays?.forEach { holiday ->
                val holidayDate = formatter.parseDateTime(holiday.date).plusMinutes(1)
                if (holidayDate.isAfter(startOfTomorrow) && holidayDate.isBefore(endOfWeek)) {
                    val day = holidayDate.getDayOfWeek()
                    location?.locationHours?.restaurantOperatingHours?.setDayHours(day, holiday.hours)

                }
            }
        }


    }

    private fun Location2.isOpenNow(): Boolean {
        val zone = DateTimeZone.forID(locationTimeZone)
        val current = DateTime.now().withZone(zone)
        return locationHours?.restaurantOperatingHours
            ?.getStatusAt(current) is OpeningStatus.Open
                || isOnline == true
    }

    private fun Location2.isOrderCutoffTime(): Boolean {
        val zone = DateTimeZone.forID(locationTimeZone)
        val nowInZone = DateTime.now().withZone(zone)
        // With no cutoff set, this checks whether the hours report Closed at the current moment.
        val cutoff = orderCutOffTime ?: 0
        val deadline = nowInZone.plusMinutes(cutoff)
        return locationHours
            ?.restaurantOperatingHours
            ?.getStatusAt(deadline) is OpeningStatus.Closed
    }
}
