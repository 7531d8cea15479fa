/*
 * Breakfast opening periods per weekday; each day holds a nullable list of Day entries.
 */
package app.model.dto.locations

data class BreakfastHours(
    var friday: List<Day>? = null,
    var monday: List<Day>? = null,
    var saturday: List<Day>? = null,
    var sunday: List<Day>? = null,
    var thursday: List<Day>? = null,
    var tuesday: List<Day>? = null,
    var wednesday: List<Day>? = null
)
