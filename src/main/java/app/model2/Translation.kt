/*
 * Translation set for one country and language, as Gson reads it.
 */
package app.model2

import app.dto.CountryDTO2
import app.dto.LanguageDTO2
import com.google.gson.annotations.SerializedName

/**
 * json nests section name, then key, then text, the same shape TranslationsHolder holds; all
 * properties default to null.
 */
data class Translation(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("json")
    var json: Map<String, Map<String, String>>? = null,
    @SerializedName("masterlanguages")
    var masterlanguages: LanguageDTO2? = null,
    @SerializedName("updated_at")
    var updatedAt: String? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("mastercountries")
    var mastercountries: CountryDTO2? = null
)
