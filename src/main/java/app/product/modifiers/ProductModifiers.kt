/*
 * Gathers a product's option items, build variants, header bundles and quantity ranges in mutable,
 * nullable lists.
 */
package app.product.modifiers

class ProductModifiers {
    /**
     * Returns null for a null or empty variants list, and otherwise the element at index 0.
     */
    val firstVariant: MenuBuildType?
        get() = if (variants.isNullOrEmpty()) {
            null
        } else {
            variants?.get(0)
        }
    var product: ProductInfo? = null
    var items: List<OptionItem>? = null
    var variants: List<MenuBuildType>? = null
    var headers: List<HeaderBundle>? = null
    var quantities: List<QuantityRange>? = null
}
