/*
 * Holds a latitude and longitude pair, where either coordinate may be null.
 */
package app.loyalty.model

data class LatLng2(
    val lat: Double?,
    val lng: Double?
)
