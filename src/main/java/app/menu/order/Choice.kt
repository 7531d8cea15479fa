/*
 * Models one selectable choice with its stock flag, prices, translations, optional nutrition map,
 * up-charge and nested modifier groups.
 */
package app.menu.order

import app.menu.model.OptionCategory
import app.menu.model.PriceInfo
import java.io.Serializable

/**
 * Only modifierGroups is mutable, and Java serialization of a Choice also serializes its listed
 * prices, translations and groups.
 */
data class Choice(
    val inStock: Boolean,
    val prices: List<PriceInfo>,
    val productId: String,
    private val sharedUpChargeId: Int,
    val translations: List<Translation>,
    val nutrition: Map<String, Double>?,
    val upCharge: Double,
    var modifierGroups: List<OptionCategory>
): Serializable
