/*
 * Fetches the catalog version for a country on every request and keeps the mapped version number
 * only in a field of this instance.
 */
package app.menu.repository

import app.api.LocationsApi
import menu.dto.CountryCatalogMenuVersionDTO
import com.gallavex.core.network.NetworkBoundResource

class MenuTimestampRepository(
    private val menuService: LocationsApi,
    private val countryCode: String?
) : NetworkBoundResource<Long, CountryCatalogMenuVersionDTO?>() {

    /**
     * Holds the last saved version in memory only, so a new instance starts at null.
     */
    private var lastUpdated: Long? = null

    override suspend fun fetchRequest(): CountryCatalogMenuVersionDTO {
        return menuService.getCatalogVersion(countryCode)
    }

    override suspend fun loadFromDb(): Long? {

        return lastUpdated
    }

    override fun mapResponse(response: CountryCatalogMenuVersionDTO?): Long? {
        return response?.version
    }

    override suspend fun saveResult(lastUpdated: Long?) {
        this.lastUpdated = lastUpdated
    }

    /**
     * Always true, so every load goes to the network regardless of the held value.
     */
    override fun shouldFetch(data: Long?): Boolean {
        return true
    }
}
