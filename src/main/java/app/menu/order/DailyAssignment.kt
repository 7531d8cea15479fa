/*
 * Holds optional start and end time strings, both null by default, and is not Serializable.
 */
package app.menu.order

data class DailyAssignment(
    private var endTime: String? = null,
    private var startTime: String? = null
)
