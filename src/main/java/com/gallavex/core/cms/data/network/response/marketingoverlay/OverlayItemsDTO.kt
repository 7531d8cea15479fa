/*
 * Describes one overlay item by id and image URL; webUrl is its only nullable property, so an item
 * may have no link.
 */
package com.gallavex.core.cms.data.network.response.marketingoverlay

import com.google.gson.annotations.SerializedName

data class OverlayItemsDTO(
    @SerializedName("id")
    val id: Int,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("webUrl")
    val webUrl: String?,
)
