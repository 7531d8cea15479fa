/*
 * Creates a CountryCatalogMenuRepository for each request from positional definition parameters,
 * reusing the shared API, database and analytics service.
 */
package app.menu.repository

import app.api.LocationsApi
import menu.dto.CountryMenuDTO
import app.menu.model.MenuSnapshot
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.network.NetworkBoundResource
import com.gallavex.local.SubwayDatabase
import org.koin.core.parameter.DefinitionParameters

class CountryCatalogMenuFactory(
    private val menuDataSource: LocationsApi,
    private val subwayDatabase: SubwayDatabase,
    private val analyticsRepository: AnalyticsService
) {

    fun create(params: DefinitionParameters): NetworkBoundResource<MenuSnapshot, CountryMenuDTO> {
        // Positions 0 to 3 must be non-null Strings in the order country, language, base URL and
        // media channel, or the cast throws. Position 4 may be a Boolean or null, and null becomes
        // false, so a refresh is forced only when true is passed explicitly.
        return CountryCatalogMenuRepository(
            country = params.get<Any?>(0) as String,
            language = params.get<Any?>(1) as String,
            baseUrl = params.get<Any?>(2) as String,
            mediaChannel = params.get<Any?>(3) as String,
            forceRefresh = params.get<Any?>(4) as Boolean? ?: false,
            menuDataSource = menuDataSource,
            db = subwayDatabase,
            analyticsRepository = analyticsRepository
        )
    }

}
