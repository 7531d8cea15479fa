/*
 * Mutable pairing of a product reference with its modifier groups.
 */
package app.product.modifiers

class ProductGroups {
    var product: ProductRef? = null
    var groups: List<ModifierGroup>? = null
}
