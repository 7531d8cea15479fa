/*
 * Mutable holder for a store plus several lists of vouchers, offers, stores and menu items, all
 * null until assigned. Each first* getter returns element 0 of its list. If that list is null or
 * empty, the getter returns null instead of throwing.
 */
package app.catalog

class OfferSet {
    var store: StoreDetails? = null
    var vouchers: List<CatalogItem>? = null
    var offers: List<CountryName>? = null
    var stores: List<StoreDetails>? = null
    var menuItems: List<MenuItem2>? = null
    var extraItems: List<MenuItem2>? = null
    var optionItems: List<MenuItem2>? = null

    /**
     * The getter checks the list twice with !!, so it relies on nothing reassigning vouchers
     * between the null check and the read.
     */
    val firstVoucher: CatalogItem?
        get() = if (vouchers != null && vouchers!!.size > 0) vouchers!![0] else null

    val firstOptionItem: MenuItem2?
        get() = if (optionItems != null && optionItems!!.size > 0) optionItems!![0] else null

    val firstMenuItem: MenuItem2?
        get() = if (menuItems != null && menuItems!!.size > 0) menuItems!![0] else null

    val firstOffer: CountryName?
        get() = if (offers != null && (offers)!!.isNotEmpty()) (offers)!![0] else null

    val firstExtraItem: MenuItem2?
        get() = if (extraItems != null && extraItems!!.size > 0) extraItems!![0] else null
}
