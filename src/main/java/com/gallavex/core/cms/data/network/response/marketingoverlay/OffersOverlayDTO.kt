/*
 * Holds one offer's call-to-action text from "buttonCta" and its "items" array, reading each
 * element as an OverlayItemsDTO.
 */
package com.gallavex.core.cms.data.network.response.marketingoverlay

import com.google.gson.annotations.SerializedName

data class OffersOverlayDTO(
    @SerializedName("buttonCta")
    val buttonCta: String,
    @SerializedName("items")
    val items: List<OverlayItemsDTO>
)
