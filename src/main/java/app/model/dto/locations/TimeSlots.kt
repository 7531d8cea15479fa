/*
 * Wraps a nullable list of available time strings and bases equality, hashing and the string form
 * on it.
 */
package app.model.dto.locations

class TimeSlots {
    val availableTimes: List<String>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is TimeSlots) {
            return this.availableTimes == other.availableTimes
        }
        return false
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, consistent with equality.
        return availableTimes.hashCode()
    }

    override fun toString(): String {
        return "TimeSlotsDTO(availableTimes=$availableTimes)"
    }
}
