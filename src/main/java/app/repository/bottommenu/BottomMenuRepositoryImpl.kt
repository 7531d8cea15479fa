/*
 * Resolves a country code and hands menu loading to a new BottomMenuResource for each call, then
 * returns that resource's Resource result.
 */
package app.repository.bottommenu

import app.loyalty.BottomMenu
import app.payment.resource.Resource
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.core.setup.repository.network.api.AppSetupService

class BottomMenuRepositoryImpl(
    private val setupService: AppSetupService,
    private val sharedPrefs: KeyValueStore,
) : BottomMenuSource {
    override suspend fun fetch(countryCode: String?, forceRefresh: Boolean): Resource<BottomMenu?> {
        // A null argument falls back to the country saved under the "country" key.
        val countryCode1 = countryCode ?: sharedPrefs.getValue("country")
        return BottomMenuResource(setupService, sharedPrefs, countryCode1, forceRefresh).fetch()
    }

}
