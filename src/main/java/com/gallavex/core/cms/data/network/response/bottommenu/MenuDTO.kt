package com.gallavex.core.cms.data.network.response.bottommenu

import com.google.gson.annotations.SerializedName
import com.gallavex.core.cms.data.network.response.countries.CountryDTO

/**
 * Gson matches the fields that have no SerializedName, such as id, json and mastercountries, by
 * their exact property names. json carries the menu layout and is tied to one country and one
 * language.
 */
data class MenuDTO(
    @SerializedName("created_at")
    var createdAt: String?,
    var id: Int?,
    var json: MenuTypeDTO?,
    var mastercountries: CountryDTO?,
    var masterlanguage: LanguageDTO?,
    @SerializedName("updated_at")
    var updatedAt: String?
)
