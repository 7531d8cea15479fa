/*
 * Groups a locale with lists of content, banners, offers and mobile layout entries, each null
 * until assigned.
 */
package app.catalog

class ContentBundle {
    var locale: LocaleEntity?=null
    var contents: List<CatalogItem>?=null
    var banners: List<CountryName>?=null
    var offers: List<LocalizedName>?=null
    var mobileContents: List<MobileContentEntity>?=null

    /**
     * Returns null both when contents was never set and when it is an empty list.
     */
    val firstContent: CatalogItem?
        get() = contents?.firstOrNull()

    val firstBanner: CountryName?
        get() = banners?.firstOrNull()

    val firstOffer: LocalizedName?
        get() = offers?.firstOrNull()
}
