/*
 * A distance value paired with its unit string.
 */
package app.model.dto.locations

data class Distance(
        var distance: Double? = null,
        var distanceUnits: String? = null
) {
    /**
     * Kilometer distances are divided by 1.61 before the check; units other than "kilometers" or
     * "miles" give false.
     */
    fun isWithin(exclusiveMyles: Double) =
        when (distanceUnits) {
            "kilometers" -> distance?.div(1.61) ?: 0.0 < exclusiveMyles
            "miles" -> distance ?: 0.0 < exclusiveMyles
            else -> false
        }
}
