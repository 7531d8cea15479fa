/*
 * Gson-mapped response record for a URL entry; every field is nullable with a null default, so
 * keys missing from the JSON leave those properties null.
 */
package com.gallavex.core.cms.data.network.response.urls

import com.google.gson.annotations.SerializedName

data class UrlDTO(
    @SerializedName("baseurl") val baseurl: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("params") val params: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("url") val url: String? = null
)
