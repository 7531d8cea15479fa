/*
 * Holds price details and a list of headers; firstHeader returns null when the list is null or
 * empty.
 */
package app.product.modifiers

class HeaderBundle {
    val firstHeader: ItemHeader?
        get() = if (!headers.isNullOrEmpty()) {
            headers?.get(0)
        } else {
            null
        }

    var details: PriceInfo? = null
    var headers: List<ItemHeader>? = null
}
