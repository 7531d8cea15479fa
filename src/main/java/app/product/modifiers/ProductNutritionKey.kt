/*
 * Composite key of a product id and a nutrition id, where both must match for equality.
 */
package app.product.modifiers

class ProductNutritionKey(val productId: String, val nutritionId: String) {
    override fun equals(other: Any?): Boolean {
        return other is ProductNutritionKey && other.productId == productId && other.nutritionId == nutritionId
    }
    override fun hashCode(): Int {
        return "$productId $nutritionId".hashCode()
    }
}
