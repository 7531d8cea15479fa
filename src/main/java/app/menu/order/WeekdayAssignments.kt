/*
 * Holds an optional daily assignment for each of the seven weekdays. All are private, so only
 * equality, hashing and toString expose them.
 */
package app.menu.order

data class WeekdayAssignments(
    private val monday: DailyAssignment?,
    private val tuesday: DailyAssignment?,
    private val wednesday: DailyAssignment?,
    private val thursday: DailyAssignment?,
    private val friday: DailyAssignment?,
    private val saturday: DailyAssignment?,
    private val sunday: DailyAssignment?
)
