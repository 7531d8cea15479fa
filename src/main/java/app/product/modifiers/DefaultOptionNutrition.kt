/*
 * Pairs a default option id with a nutrition value id, and compares and hashes by both ids
 * together.
 */
package app.product.modifiers

class DefaultOptionNutrition(val defaultOptionId: String, val nutritionValueId: String) {
    override fun equals(other: Any?): Boolean {
        return other is DefaultOptionNutrition && defaultOptionId == other.defaultOptionId && nutritionValueId == other.nutritionValueId
    }
    override fun hashCode(): Int {
        return "$defaultOptionId $nutritionValueId".hashCode()
    }
}
