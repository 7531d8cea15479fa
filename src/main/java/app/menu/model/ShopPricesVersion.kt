/*
 * Data class pairing a shop with a price version; both may be null.
 */
package app.menu.model

data class ShopPricesVersion(val shop: String?, val version: Long?)
