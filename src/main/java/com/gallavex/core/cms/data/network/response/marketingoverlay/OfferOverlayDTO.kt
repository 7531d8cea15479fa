/*
 * Wraps one overlay's "offers" array, reading each element as an OverlayOfferDTO.
 */
package com.gallavex.core.cms.data.network.response.marketingoverlay

import com.google.gson.annotations.SerializedName

data class OfferOverlayDTO(
    @SerializedName("offers")
    val offers: List<OverlayOfferDTO>
)
