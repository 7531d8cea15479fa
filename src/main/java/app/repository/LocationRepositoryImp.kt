/*
 * Implements LocationRepository by sending reads to MenuOrderRepository, LocationsApi, OrderApi or
 * helper repositories, and by keeping the chosen slot and a session timestamp in the key-value
 * store. The LiveData methods wrap a call in an anonymous NetworkResource, build it with onRefresh
 * and expose it as LiveData. The plain suspend methods call the source directly and turn any
 * thrown Exception into Resource.error. The selection is stored as Gson JSON under one key, and
 * the timestamp is stored as Joda text under LocationPrefs.lastAttemptKey, which
 * clearSavedLocationId also removes.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.api.LocationsApi
import app.api.OrderApi
import app.payment.datasource.MenuOrderRepository
import app.model.LocationPrefs
import app.loyalty.SlotSelection
import app.model.dto.locations.Location2
import app.model.dto.locations.LocationList
import app.model.dto.locations.TimeSlots
import app.menu.repository.NearbyStoresRepository
import app.menu.repository.OrderHistoryRepository
import app.payment.resource.NetworkResource
import app.payment.resource.Resource
import com.google.gson.Gson
import com.gallavex.core.prefs.KeyValueStore
import app.payment.resource.Resource as ApiResult
import org.joda.time.DateTime

class LocationRepositoryImp(
    private val dataSource: MenuOrderRepository,
    private val sharedPrefs: KeyValueStore,
    private val menuService: LocationsApi,
    private val orderService: OrderApi
) : LocationRepository {

    override suspend fun getLocationsUnhappy(
        query: String,
        onRefresh: () -> Boolean,
        menuId: String
    ): LiveData<Resource<LocationList>> {
        // The anonymous NetworkResource supplies only createCall; build(onRefresh) and asLiveData
        // come from the base class.
        return object : NetworkResource<LocationList>() {
            override fun createCall() = dataSource.getMenuCategories(query, menuId)
        }.build(onRefresh).asLiveData()
    }

    /**
     * A new NearbyStoresRepository instance is created for every call, and its fetch() gives the
     * result.
     */
    override suspend fun findNearbyLocations(
        latitude: Double?,
        longitude: Double?,
        locale: String,
        region: String
    ): ApiResult<Location2> = NearbyStoresRepository(
        latitude,
        longitude,
        locale,
        region,
        menuService,
        sharedPrefs
    ).fetch()

    override suspend fun getAddressSuggestions(query: String, accountId: String): ApiResult<List<DateTime>> {
        return OrderHistoryRepository(orderService,query,accountId).fetch()
    }

    /**
     * Uses the same key as saveSelectedLocation and getSelectedLocation, so a later read falls
     * back to its empty default.
     */
    override fun clearSelectedLocation() {
        sharedPrefs.remove("selected_location_v4")
    }
    /**
     * Removes the key that saveSessionTimestamp writes, so getSessionTimestamp afterwards sees the
     * "" default and returns null.
     */
    override fun clearSavedLocationId() {
        sharedPrefs.remove(LocationPrefs.lastAttemptKey)
    }
    override fun saveSessionTimestamp() {
        // getSessionTimestamp rebuilds this with DateTime(String), so the stored text must stay
        // readable by that constructor.
        val timestamp = DateTime.now().toString()
        sharedPrefs.putString2(LocationPrefs.lastAttemptKey, timestamp)
    }
    override fun saveSelectedLocation(selection: SlotSelection?) {
        // Gson writes a null selection as the text null, which getSelectedLocation reads back as
        // null.
        val json = Gson().toJson(selection)
        sharedPrefs.putString2("selected_location_v4", json)
    }
    override suspend fun getAvailableTimeSlotsAsync(
        date: String,
        onRefresh: () -> Boolean
    ): Resource<TimeSlots> {
        return try {
            val data = dataSource.fetchOrderDetail(date)
            Resource.success(data)
        } catch (e: Exception) {
            Resource.error(e, null)
        }
    }

    override suspend fun getLocationsAsync(
        latitude: Double?,
        longitude: Double?,
        address: String
    ): Resource<LocationList> {
        return try {
            // Joins the coordinates as text; for example, 51.5 and -0.12 give "51.5,-0.12".
            val coordinates = "$latitude,$longitude"
            val data = menuService.getLocationsAsync(
                geo = coordinates,
                culture = address
            )
            Resource.success(data)
        } catch (e: Exception) {
            Resource.error(e, null)
        }
    }

    override suspend fun getAvailableTimeSlots(
        date: String,
        onRefresh: () -> Boolean
    ): LiveData<Resource<TimeSlots>> {
        return object : NetworkResource<TimeSlots>() {
            override fun createCall() = dataSource.getOrderDetail(date)
        }.build(onRefresh).asLiveData()
    }
    /**
     * A non-empty value goes to Joda's DateTime(Object) constructor, which throws if the text is
     * not a date it can parse.
     */
    override fun getSessionTimestamp(): DateTime? {
        val timestamp = sharedPrefs.getString(LocationPrefs.lastAttemptKey, "")
        // Only an empty stored value means "no timestamp"
        return if (timestamp != null && timestamp.isEmpty()) null else DateTime(timestamp)
    }
    override suspend fun getLocationsHappy(
        latitude: Double?,
        longitude: Double?,
        onRefresh: () -> Boolean,
        address: String
    ): LiveData<Resource<LocationList>> {
        return object : NetworkResource<LocationList>() {
            /**
             * Sends the same "lat,long" text as getLocationsAsync, but through
             * dataSource.getMenuItems wrapped in a NetworkResource.
             */
            override fun createCall() = dataSource.getMenuItems("$latitude,$longitude", address)
        }.build(onRefresh).asLiveData()
    }

    override fun getSelectedLocation(): SlotSelection? {
        return try {
            // Empty JSON makes Gson return null, and malformed JSON throws, which the catch also
            // turns into null.
            val json = sharedPrefs.getString("selected_location_v4", "")
            Gson().fromJson(json, SlotSelection::class.java)
        } catch (e: Exception) {
            null
        }
    }

}
