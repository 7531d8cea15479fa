/*
 * Suspending lookup of a country's marketing overlay for a login state, where the wrapped overlay
 * may be null.
 */
package com.gallavex.core.setup.domain

import com.gallavex.core.cms.domain.model.MarketingOverlay

interface MarketingOverlayRepository {
    suspend fun getMarketingOverlay(
        countryAbbr: String,
        isPostLogin: Boolean,
    ): app.payment.resource.Resource<MarketingOverlay?>
}
