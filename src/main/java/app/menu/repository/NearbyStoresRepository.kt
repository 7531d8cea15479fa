/*
 * Looks up stores near a coordinate by passing "lat,lng" and the service type to the locations
 * API. The response is narrowed to one Location2 by LocationFilter using the locale. The result is
 * held in memory and refetched on every request. Constructing an instance records the attempt time
 * in the key-value store.
 */
package app.menu.repository

import app.api.LocationsApi
import app.cache.location.LocationFilter
import app.model.LocationPrefs
import app.model.dto.locations.Location2
import app.model.dto.locations.LocationList
import com.gallavex.core.network.NetworkBoundResource
import com.gallavex.core.prefs.KeyValueStore
import org.joda.time.DateTime

class NearbyStoresRepository(
    private val latitude: Double?,
    private val longitude: Double?,
    private val serviceType: String?,
    private val locale: String?,
    private val menuService: LocationsApi,
    sharedPreferencesUtils: KeyValueStore
) : NetworkBoundResource<Location2, LocationList>() {

    private var cachedResult: Location2? = null

    init {
        // Runs at construction, before any fetch, so the attempt is recorded even if the request
        // never happens or fails. The value is DateTime.now() in its default ISO string form.
        sharedPreferencesUtils.putString2(LocationPrefs.lastAttemptKey, DateTime.now().toString())
    }

    override suspend fun fetchRequest(): LocationList {
        // A null coordinate is interpolated as the text "null", giving "null,-0.12" for a missing
        // latitude. The service type is sent as the culture parameter.
        return menuService.getAutoLocations(
            geo = "$latitude,$longitude",
            culture = serviceType
        )
    }

    override suspend fun loadFromDb(): Location2? {

        return cachedResult
    }

    override fun mapResponse(response: LocationList): Location2? {
        // The locale decides which location the filter returns from the list, and the result may
        // be null.
        return LocationFilter.filter(response, locale)
    }

    override suspend fun saveResult(cachedResult: Location2?) {
        this.cachedResult = cachedResult
    }

    override fun shouldFetch(data: Location2?): Boolean {
        return true
    }


}
