/*
 * Parses ISO-8601 slot strings into date-times in the given zone, sorts them ascending and keeps
 * those after now.
 */
package app.cache.location

import app.model.dto.locations.TimeSlots
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat

object DateWindowBuilder {

    // Returns the upcoming slots, or null when there is none.
    fun buildDates(times: TimeSlots?, timeZoneId: String?): List<DateTime>? {
        val slots = times
            ?.availableTimes
            ?.map { slot ->
                DateTime(
                    ISODateTimeFormat.dateTimeParser().parseDateTime(slot),
                    DateTimeZone.forID(timeZoneId)
                )
            }
            ?.sorted()
        val now = DateTime.now(DateTimeZone.forID(timeZoneId))
        val upcomingSlots = slots
            ?.filter { it.isAfter(now) }

        // This only picks between null and the list. The last-element fallback leaves it null only
        // for a null or empty list, so a lone slot 5 minutes out is still returned.
        val firstAfterNow = upcomingSlots
            ?.firstOrNull { it.isAfter(DateTime.now().plusMinutes(20)) }
            ?: upcomingSlots?.lastOrNull()
        return if(firstAfterNow == null){ null }else upcomingSlots
    }


}
