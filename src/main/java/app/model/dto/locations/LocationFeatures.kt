/*
 * Groups a location's optional yes-or-no service and dietary flags into one mutable data record.
 */
package app.model.dto.locations

/**
 * Each flag defaults to null, which keeps an unknown feature distinct from an explicit false.
 */
data class LocationFeatures(
    var hasBreakfast: Boolean? = null,
    var hasCatering: Boolean? = null,
    var hasCurbSide: Boolean? = null,
    var hasDelivery: Boolean? = null,
    var hasDineInTax: Boolean? = null,
    var hasDriveThrough: Boolean? = null,
    var hasGroupOrder: Boolean? = null,
    var hasHalal: Boolean? = null,
    var hasInStoreTipping: Boolean? = null,
    var hasKosher: Boolean? = null,
    var hasOrderAhead: Boolean? = null,
    var hasPickup: Boolean? = null,
    var hasDineIn: Boolean? = null,
    var isROEnabled: Boolean? = null
)
