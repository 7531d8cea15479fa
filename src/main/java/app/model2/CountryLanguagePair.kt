/*
 * Pairs a country with a language, as Gson reads it, along with the environment and the eat-in and
 * plastic-bag flags for that pair.
 */
package app.model2

import app.dto.CountryDTO2
import app.dto.LanguageDTO2
import com.google.gson.annotations.SerializedName

/**
 * PlasticBag is the only capitalised key; masterversions is typed Any?, and every property
 * defaults to null.
 */
data class CountryLanguagePair(
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("mastercountries")
    var mastercountries: CountryDTO2? = null,
    @SerializedName("masterlanguages")
    var masterlanguages: LanguageDTO2? = null,
    @SerializedName("masterversions")
    var masterversions: Any? = null,
    @SerializedName("updated_at")
    var updatedAt: String? = null,
    @SerializedName("environment")
    var environment: String? = null,
    @SerializedName("eatIn")
    var eatIn: Boolean? = null,
    @SerializedName("PlasticBag")
    var plasticBag: Boolean? = null
)
