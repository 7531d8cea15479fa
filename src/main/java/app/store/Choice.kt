/*
 * One selectable product within a ChoiceGroup, read by Gson, with its stock flag, prices,
 * upcharge, translations, modifier groups and nutrition.
 */
package app.store

import com.google.gson.annotations.SerializedName
import menu.dto.ModifierGroupItemDTO
import menu.dto.PriceDTO

/**
 * sharedUpchargeId fills sharedUpChargeId and nutrition fills nutritions; inStock,
 * sharedUpChargeId and upCharge are non-null.
 */
data class Choice(
    @SerializedName("inStock")
    var inStock: Boolean,
    @SerializedName("prices")
    var prices: List<PriceDTO>?,
    @SerializedName("productId")
    var productId: String?,
    @SerializedName("sharedUpchargeId")
    var sharedUpChargeId: Int,
    @SerializedName("translations")
    var translations: List<Translation>?,
    @SerializedName("upcharge")
    var upCharge: Double,
    @SerializedName("modifierGroups")
    var modifierGroups: Map<String, ModifierGroupItemDTO>?,
    @SerializedName("nutrition")
    var nutritions: Map<String, Double>?
)
