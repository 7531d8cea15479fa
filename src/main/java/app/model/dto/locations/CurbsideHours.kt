/*
 * Curbside service periods per weekday, each a nullable list of Day open-close entries.
 */
package app.model.dto.locations

data class CurbsideHours(
    var friday: List<Day>? = null,
    var monday: List<Day>? = null,
    var saturday: List<Day>? = null,
    var sunday: List<Day>? = null,
    var thursday: List<Day>? = null,
    var tuesday: List<Day>? = null,
    var wednesday: List<Day>? = null)
