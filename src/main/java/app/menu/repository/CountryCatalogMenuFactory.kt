package app.menu.repository

import app.api.LocationsApi
import menu.dto.CountryMenuDTO
import app.menu.model.MenuSnapshot
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.network.NetworkBoundResource
import com.gallavex.local.SubwayDatabase
import j.c.b.e.a

class CountryCatalogMenuFactory(
    private val menuDataSource: LocationsApi,
    private val subwayDatabase: SubwayDatabase,
    private val analyticsRepository: AnalyticsService
) {

    /**
     * Positions 0–3 must be non-null Strings, or the cast throws. Position 4 may be null or a
     * Boolean.
     */
    fun create(params: a): NetworkBoundResource<MenuSnapshot, CountryMenuDTO> {
        return CountryCatalogMenuRepository(
            country = params.g(0) as String,
            language = params.g(1) as String,
            baseUrl = params.g(2) as String,
            mediaChannel = params.g(3) as String,
            forceRefresh = params.g(4) as Boolean?,
            menuDataSource = menuDataSource,
            database = subwayDatabase,
            analyticsRepository = analyticsRepository
        )
    }

}
