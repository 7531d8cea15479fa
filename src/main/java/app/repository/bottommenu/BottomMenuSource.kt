/*
 * Contract for loading the bottom menu for an optional country code.
 */
package app.repository.bottommenu

import app.loyalty.BottomMenu
import app.payment.resource.Resource

interface BottomMenuSource {

    suspend fun fetch(countryCode: String?, forceRefresh: Boolean): Resource<BottomMenu?>
}
