/*
 * Price record holding a name, an amount, a currency and a unit.
 */
package app.product.modifiers

class PriceInfo(val id: String, val name: String?, val price:
Double?, val currency: String?, val unit: String?) {
    /**
     * Id is excluded, so two prices with different ids but otherwise identical values are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is PriceInfo && other.name == name && other.price == price && other.currency == currency && other.unit == unit
    }
    override fun hashCode(): Int {
        return "$name $price $currency $unit".hashCode()
    }
}
