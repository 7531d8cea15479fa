/*
 * Gson model for one module image; both fields may be null.
 */
package com.gallavex.newhome.data.network.response

import com.google.gson.annotations.SerializedName

data class ImageDTO(
    @SerializedName("url") val url: String?,
    @SerializedName("type") val type: String?
)
