/*
 * Product reference that is equal only when id, name and sku all match, and whose hash joins the
 * same three fields.
 */
package app.product.modifiers

class ProductRef(val id: String, val name: String?, val sku: String?) {
    override fun equals(other: Any?): Boolean {
        return other is ProductRef && other.id == id && other.name == name && other.sku == sku
    }
    override fun hashCode(): Int {
        return "$sku $name $id".hashCode()
    }
}
