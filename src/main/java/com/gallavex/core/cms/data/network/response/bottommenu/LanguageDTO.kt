/*
 * Holds one language entry as Gson reads it from the CMS JSON, with both timestamps kept as raw,
 * unparsed strings.
 */
package com.gallavex.core.cms.data.network.response.bottommenu

import com.google.gson.annotations.SerializedName

data class LanguageDTO(
    @SerializedName("abbr")
    val abbr: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("updated_at")
    val updatedAt: String
)
