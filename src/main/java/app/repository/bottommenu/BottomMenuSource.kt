package app.repository.bottommenu

import app.loyalty.BottomMenu
import com.gallavex.core.network.Resource

interface BottomMenuSource {

    /**
     * forceRefresh asks for a network fetch even when a cached menu exists.
     */
    suspend fun fetch(countryCode: String?, forceRefresh: Boolean): Resource<BottomMenu?>
}
