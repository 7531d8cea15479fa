/*
 * Holds one master setup read by Gson, which joins a country, a language, a content version and a
 * list of placed content items.
 */
package app.dto

import com.google.gson.annotations.SerializedName

/**
 * The property mastercontentversion is filled from the key mastercontentsversions and mobContents
 * from the capitalised key MobContents; the Any? fields keep whatever untyped value Gson builds,
 * such as a map, list, number or string.
 */
data class MastersetupsDTO(
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("environment")
    var environment: String? = null,
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("mastercountries")
    var mastercountries: CountryDTO2? = null,
    @SerializedName("mastercountry")
    var mastercountry: Any? = null,
    @SerializedName("masterlanguages")
    var masterlanguages: LanguageDTO2? = null,
    @SerializedName("masterlayoutcontents")
    var masterlayoutcontents: Any? = null,
    @SerializedName("masterregions")
    var masterregions: Any? = null,
    @SerializedName("masterversion")
    var masterversion: Int? = null,
    @SerializedName("mastercontentsversions")
    var mastercontentversion: MasterversionDTO? = null,
    @SerializedName("MobContents")
    var mobContents: List<MobContentDTO>? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("publish_date")
    var publishDate: String? = null,
    @SerializedName("region")
    var region: Any? = null,
    @SerializedName("updated_at")
    var updatedAt: String? = null
)
