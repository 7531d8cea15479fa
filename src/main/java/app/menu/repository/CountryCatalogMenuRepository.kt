package app.menu.repository

import android.util.Log
import app.api.LocationsApi
import menu.dto.CountryMenuDTO
import app.menu.model.Localization
import app.menu.model.MenuProduct
import app.menu.model.MenuSnapshot
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.network.NetworkBoundResource
import com.gallavex.local.SubwayDatabase

class CountryCatalogMenuRepository(
    private val country: String,
    private val language: String,
    private val baseUrl: String,
    private val mediaChannel: String,
    private val forceRefresh: Boolean?,
    private val menuDataSource: LocationsApi,
    private val database: SubwayDatabase,
    private val analyticsRepository: AnalyticsService

) : NetworkBoundResource<MenuSnapshot, CountryMenuDTO>(false) {

    /**
     * Any failure is logged and swallowed, so callers continue even when the combo table was not
     * cleared.
     */
    private suspend fun clearMenuData() {
        try {
            database.comboDao().deleteAll()
        } catch (e: Exception) {
            Log.e("CountryCatalogMenuNBR", "Failed to productDao: ${e.localizedMessage}")
        }
    }

    /**
     * Orders by id through compareValues. A null Localization or a null id sorts before any
     * non-null id.
     */
    class MenuItemNameComparator : Comparator<Localization?> {
        override fun compare(o1: Localization?, o2: Localization?): Int {
            return compareValues(o1?.id, o2?.id)
        }
    }

    /**
     * Orders by buildType id. A missing buildType or id sorts first.
     */
    class MenuEntryNameComparator : Comparator<MenuProduct> {
        override fun compare(o1: MenuProduct, o2: MenuProduct): Int {
            return compareValues(o1.buildType?.id, o2.buildType?.id)
        }
    }

    class SortedItemNameComparator : Comparator<Localization?> {
        override fun compare(o1: Localization?, o2: Localization?): Int {
            return compareValues(o1?.id, o2?.id)
        }
    }
}
