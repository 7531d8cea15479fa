/*
 * Menu product with build type, nutrition, modifier groups, price and availability. Equality and
 * hashing read only id, masterProductId and modifierGroups, so copies that differ in price,
 * nutrition, build type or availability count as the same product.
 */
package app.menu.model

class MenuProduct(val id: String,
                  val masterProductId: String?,
                  val buildType: Localization?,
                  var nutritions: List<NutritionValue>?,
                  var modifierGroups: List<ModifierGroupItem>?,
                  var price: PriceInfo? = null,
                  var isUnavailable: Boolean = false) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MenuProduct

        if (id != other.id) return false
        if (masterProductId != other.masterProductId) return false
        if (modifierGroups != other.modifierGroups) return false

        return true
    }

    /**
     * Reassigning modifierGroups after storing the product in a hashed collection leaves it under
     * a stale hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (masterProductId?.hashCode() ?: 0)
        result = 31 * result + (modifierGroups?.hashCode() ?: 0)
        return result
    }

}
