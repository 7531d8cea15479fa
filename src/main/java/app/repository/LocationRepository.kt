/*
 * Declares the contract for location lookup, time slots, and the stored slot selection and session
 * timestamp. Methods that return LiveData take an onRefresh callback and deliver results to
 * observers over time. The other suspend methods return one result when the call finishes, and the
 * non-suspend methods read or write local state synchronously.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.loyalty.SlotSelection
import app.model.dto.locations.Location2
import app.model.dto.locations.LocationList
import app.model.dto.locations.TimeSlots
import app.payment.resource.Resource
import app.payment.resource.Resource as ApiResult
import org.joda.time.DateTime

interface LocationRepository {
    suspend fun getLocationsUnhappy(query: String, onRefresh: () -> Boolean, menuId: String): LiveData<Resource<LocationList>>
    /**
     * ApiResult is Resource imported under a second name, so both kinds of result are handled
     * alike.
     */
    suspend fun findNearbyLocations(latitude: Double?, longitude: Double?, locale: String, region: String): ApiResult<Location2>
    suspend fun getAddressSuggestions(query: String, accountId: String): ApiResult<List<DateTime>>
    fun clearSelectedLocation()
    fun clearSavedLocationId()
    fun saveSessionTimestamp()
    fun saveSelectedLocation(selection: SlotSelection?)
    suspend fun getAvailableTimeSlotsAsync(date: String, onRefresh: () -> Boolean): Resource<TimeSlots>
    suspend fun getLocationsAsync(
        latitude: Double?,
        longitude: Double?,
        address: String
    ): Resource<LocationList>
    suspend fun getAvailableTimeSlots(date: String, onRefresh: () -> Boolean): LiveData<Resource<TimeSlots>>
    fun getSessionTimestamp(): DateTime?

    suspend fun getLocationsHappy(
        latitude: Double?,
        longitude: Double?,
        onRefresh: () -> Boolean,
        address: String
    ): LiveData<Resource<LocationList>>

    fun getSelectedLocation(): SlotSelection?
}
