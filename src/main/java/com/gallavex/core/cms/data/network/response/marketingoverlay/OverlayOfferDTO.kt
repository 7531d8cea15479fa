/*
 * Wraps a single "offersOverlay" object, adding a nesting level between an overlay's offers list
 * and each offer's button text and items.
 */
package com.gallavex.core.cms.data.network.response.marketingoverlay

import com.google.gson.annotations.SerializedName

data class OverlayOfferDTO(
    @SerializedName("offersOverlay")
    val offersOverlay: OffersOverlayDTO
)
