/*
 * One store location: address, coordinates, opening hours, features, contact details, ordering
 * thresholds and temporary-closure data, each part optional.
 */
package app.model.dto.locations

/**
 * All properties default to null, so Location2() with no arguments is an empty record. Every
 * property is a mutable var except legalEntityName. disclaimers, paymentBrandsAccepted and the
 * three tempClosed fields are typed Any?.
 */
data class Location2(
    var address: Address2? = null,
    var countryDialingCode: String? = null,
    var disclaimers: List<Any?>? = null,
    var distance: Distance? = null,
    var isLocationOperating: Boolean? = null,
    var isOnline: Boolean? = null,
    var isOnlineAsOf: String? = null,
    var isTempClosed: Boolean? = null,
    var latitude: Double? = null,
    var locationFeatures: LocationFeatures? = null,
    var locationHours: LocationHours? = null,
    var locationId: String? = null,
    var locationTimeZone: String? = null,
    var locationType: String? = null,
    var longitude: Double? = null,
    var orderCutOffTime: Int? = null,
    var orderHandlingCapacity: Int? = null,
    var orderProductivityThreshold: Int? = null,
    var orderSidesThreshold: Int? = null,
    var paymentBrandsAccepted: List<Any?>? = null,
    var storeLocator: Boolean? = null,
    var subwayPOS: Boolean? = null,
    var telephoneNumber: String? = null,
    var tempClosedDate: Any? = null,
    var tempClosedReason: Any? = null,
    var tempClosedReasonId: Any? = null,
    var utcOffset: String? = null,
    var vtId: String? = null,
    val legalEntityName: String? = null
)
