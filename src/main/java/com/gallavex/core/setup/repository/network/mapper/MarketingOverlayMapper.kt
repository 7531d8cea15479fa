/*
 * Builds a MarketingOverlay from the first offer of the overlay that matches the login state,
 * falling back to the generic offer overlay.
 */
package com.gallavex.core.setup.repository.network.mapper

import com.gallavex.core.cms.data.network.response.marketingoverlay.MarketingOverlayDTO
import com.gallavex.core.cms.data.network.response.marketingoverlay.OverlayOfferDTO
import com.gallavex.core.cms.domain.model.MarketingOverlay

object MarketingOverlayMapper {

    fun mapToMarketingOverlay(response: MarketingOverlayDTO, isPostLogin: Boolean): MarketingOverlay {

        val offer: OverlayOfferDTO = try {
            if (isPostLogin) {
                response.postLoginOverlay.offers.first()
            } else {
                response.preLoginOverlay.offers.first()
            }
        } catch (e: Exception) {
            response.offerOverlay.offers.first()
        }

        // The arguments are positional: the CTA, then the first item's id, image URL and web URL.
        // An empty items list throws.
        return MarketingOverlay(
            offer.offersOverlay.buttonCta,
            offer.offersOverlay.items.first().id,
            offer.offersOverlay.items.first().imageUrl,
            offer.offersOverlay.items.first().webUrl,
        )
    }
}
