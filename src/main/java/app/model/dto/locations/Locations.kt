package app.model.dto.locations

/**
 * Both the list and each of its elements may be null.
 */
data class Locations(
    var locations: List<Location?>?,
    var offset: String?
)
