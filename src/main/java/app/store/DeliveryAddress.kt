/*
 * Delivery address with coordinates, mapped by Gson under lower-case keys.
 */
package app.store

import com.google.gson.annotations.SerializedName

/**
 * Unlike Address2, it has two street lines and a zipcode key; every property is mutable and
 * defaults to null.
 */
data class DeliveryAddress(
    @SerializedName("address1")
    var address1: String? = null,
    @SerializedName("address2")
    var address2: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("state")
    var state: String? = null,
    @SerializedName("zipcode")
    var zipcode: String? = null,
    @SerializedName("country")
    var country: String? = null,
    @SerializedName("latitude")
    var latitude: Double? = null,
    @SerializedName("longitude")
    var longitude: Double? = null
)
