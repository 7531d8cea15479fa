/*
 * Checks LocationFilter.filter, which takes a parsed location list and a country code and returns
 * one location or null. Each test builds stores from a template whose defaults make a store
 * eligible: GB, one mile away, open all day and not closed. One field is changed per store, so
 * each rule is shown to exclude it while the store named open is returned. The filter is called
 * with gb while stores carry GB, so these tests expect the country match to ignore case.
 */
package app.cache.location

import app.model.dto.locations.LocationList
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The nearby store the order flow starts from: the first store that can take an order now. */
class LocationFilterTest {

    /**
     * Open from 00:00 to 24:00 every day, so the default store is open whenever the test runs.
     */
    private val allDay = listOf("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday")
        .joinToString(",") { "\"$it\":[{\"open\":\"00:00\",\"close\":\"24:00\"}]" }
    /**
     * Empty hour lists for every day, so the store is closed at any time.
     */
    private val never = listOf("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday")
        .joinToString(",") { "\"$it\":[]" }

    private fun store(id: String, country: String = "GB", miles: Double = 1.0, tempClosed: Boolean = false,
                      online: Boolean = false, hours: String = allDay) = """{"locationId":"$id",
        "address":{"country":"$country"},"distance":{"distance":$miles,"distanceUnits":"miles"},
        "locationFeatures":{"isROEnabled":true},"isTempClosed":$tempClosed,"isOnline":$online,
        "isLocationOperating":true,"orderCutOffTime":15,"locationTimeZone":"Europe/London",
        "locationHours":{"restaurantOperatingHours":{$hours}}}"""

    /**
     * Wraps the store strings in a locations array and parses it with Gson, the same path real
     * data takes.
     */
    private fun filter(vararg stores: String) =
        LocationFilter.filter(Gson().fromJson("""{"locations":[${stores.joinToString(",")}]}""", LocationList::class.java), "gb")

    @Test
    fun `stores of another country, temporarily closed, too far or closed now are passed over`() {
        // Each store before the last breaks a single rule: country, temporary closure, 25 miles
        // away, or no hours.
        val found = filter(
            store("fr", country = "FR"),
            store("temp", tempClosed = true),
            store("far", miles = 25.0),
            store("shut", hours = never),
            store("open")
        )
        assertEquals("open", found?.locationId)
    }

    @Test
    fun `a store that closes within the order cut-off is passed over, and none eligible gives nothing`() {
        // Closing time is ten minutes from now in the store's own zone, less than the template's
        // orderCutOffTime of 15.
        val soon = org.joda.time.DateTime.now(org.joda.time.DateTimeZone.forID("Europe/London")).plusMinutes(10)
            .toString("HH:mm")
        val closingSoon = listOf("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday")
            .joinToString(",") { "\"$it\":[{\"open\":\"00:00\",\"close\":\"$soon\"}]" }
        assertEquals("open", filter(store("closing", hours = closingSoon), store("open"))?.locationId)
        // Neither store is eligible, one for its country and one for having no hours, so the
        // result is null.
        assertNull(filter(store("fr", country = "FR"), store("shut", hours = never)))
    }
}
