/*
 * Groups service settings with item and offer lists that callers set after construction.
 */
package app.catalog

class OfferBundle {
    var settings: ServiceSettings? = null
    var items: List<CatalogItem>? = null
    var offers: List<CountryName>? = null

    /**
     * A null or empty list gives null here instead of an index error; firstOffer behaves the same
     * way.
     */
    val firstItem: CatalogItem?
        get() = if (items != null && items!!.size > 0) items!![0] else null

    val firstOffer: CountryName?
        get() = if (offers != null && (offers)!!.isNotEmpty()) (offers)!![0] else null
}
