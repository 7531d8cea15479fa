/*
 * Describes one option as parsed by Gson: its build types, prices, translations, nutrition values
 * and its stock and pricing flags.
 */
package menu.dto

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "nutrition" fills nutritions with Double values under string keys, and
 * modifierGroup is a plain string rather than a nested ModifierGroupDTO. Flags default to false
 * and collections to empty, but they stay nullable because an explicit JSON null replaces the
 * default.
 */
data class OptionItemDTO(

    @SerializedName("buildTypes")
    val buildTypes: List<BuildTypeDTO>? = null,

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("modifierGroup")
    val modifierGroup: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("sortOrder")
    val sortOrder: Int? = null,

    @SerializedName("isDefault")
    val isDefault: Boolean? = false,

    @SerializedName("inStock")
    val inStock: Boolean? = false,

    @SerializedName("translations")
    val translations: List<TranslationDTO>? = emptyList(),

    @SerializedName("prices")
    val prices: List<PriceDTO>? = emptyList(),

    @SerializedName("nutrition")
    val nutritions: Map<String, Double>? = emptyMap(),

    @SerializedName("packagedItem")
    val packagedItem: Boolean? = false,

    @SerializedName("addToBasePrice")
    val addToBasePrice: Boolean? = false,

    @SerializedName("addDistinctItem")
    val addDistinctItem: Boolean? = false
)
