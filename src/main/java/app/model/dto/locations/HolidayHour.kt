/*
 * Hours for one date string, as a mutable list of Day periods.
 */
package app.model.dto.locations

data class HolidayHour(
        var date: String? = null,
        var hours: MutableList<Day>? = null
)
