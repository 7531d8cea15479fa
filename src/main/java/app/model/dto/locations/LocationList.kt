/*
 * Holds a page of Location2 entries and its offset; both are nullable and neither has a default.
 */
package app.model.dto.locations

data class LocationList(
    var locations: List<Location2>?,
    var offset: String?
)
