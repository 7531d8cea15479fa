/*
 * One opening period as open and close strings, plus a nextDayClose string.
 */
package app.model.dto.locations

data class Day (
    var close: String? = null,
    var open: String? = null,
    var nextDayClose: String? = null
)
