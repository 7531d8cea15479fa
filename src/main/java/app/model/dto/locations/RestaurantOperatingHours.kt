/*
 * Stores per-weekday lists of opening periods as Day entries with "HH:mm" strings, and answers
 * whether the restaurant is open at a given instant. getStatusAt turns the previous day's and the
 * given day's entries into concrete DateTime intervals through collectPeriods, so a period running
 * past midnight still covers the early hours. normalizeMidnight edits the stored lists in place,
 * folding a period that ends at midnight into the next day's period that starts at 00:00. Day
 * numbers follow Joda's dayOfWeek, where 1 is Monday and 7 is Sunday.
 */
package app.model.dto.locations

import org.joda.time.DateTime
import org.joda.time.Minutes
import org.joda.time.format.DateTimeFormat

class RestaurantOperatingHours {
    /**
     * A null day means no periods; getDayHours returns an empty list for it.
     */
    private var friday: MutableList<Day>? = null
    private var monday: MutableList<Day>? = null
    private var saturday: MutableList<Day>? = null
    private var sunday: MutableList<Day>? = null
    private var thursday: MutableList<Day>? = null
    private var tuesday: MutableList<Day>? = null
    private var wednesday: MutableList<Day>? = null

    /**
     * Returns the stored list itself, not a copy. Any number outside 1..7 falls back to Monday.
     */
    fun getDayHours(dayOfWeek: Int): List<Day> {
        return when (dayOfWeek) {
            1 -> monday
            2 -> tuesday
            3 -> wednesday
            4 -> thursday
            5 -> friday
            6 -> saturday
            7 -> sunday
            else -> monday
        } ?: emptyList()
    }

    /**
     * Builds each period on the calendar date of `date`, in the zone of `date`. Entries that fail
     * to parse are dropped, and so are zero-length ones such as open "09:00" with close "09:00".
     */
    private fun collectPeriods(date: DateTime): List<Pair<DateTime, DateTime>> {
        // Parses only the clock time and then moves it onto the date of `date`. A missing or
        // malformed value throws, and the catch below turns that into a skipped entry.
        fun parseTime(time: String?): DateTime {
            return DateTimeFormat.forPattern("HH:mm").withZone(date.zone)
                .parseDateTime(time)
                .withDate(date.year, date.monthOfYear, date.dayOfMonth)
        }

        return getDayHours(date.dayOfWeek).mapNotNull { day ->
            try {
                val open = parseTime(day.open)
                // nextDayClose wins over close; "24:00" and "00:00" are mapped to the next day's start
                // instead of being parsed as a clock time.
                val close = when {
                    // Close is on the next day, add 1 day
                    day.nextDayClose != null -> parseTime(day.nextDayClose!!).plusDays(1)
                    // Midnight close: start of the next day
                    day.close == "24:00" || day.close == "00:00" -> date.plusDays(1).withTimeAtStartOfDay()
                    // Close is on the same day
                    else -> parseTime(day.close)
                }
                open to close
            } catch (e: Exception) {
                null // Skip times that cannot be parsed
            }
        }.filter { (open, close) -> open != close }
    }

    /**
     * Merges a last period closing at midnight with the next day's first period opening at "00:00",
     * which is then removed from the next day.
     */
    fun normalizeMidnight() {
        // day % 7 + 1 wraps Sunday to Monday: 7 % 7 + 1 = 1.
        for (day in 1..7) {
            val lastPeriod = getRawDayHours(day)?.lastOrNull()
            val nextDayHours = getRawDayHours(day % 7 + 1)
            val nextDayFirstPeriod = nextDayHours?.firstOrNull()

            // Close ends at midnight and next day starts at midnight
            if (lastPeriod?.close == "24:00" || lastPeriod?.close == "00:00") {
                // The merge needs the next day to keep at least one other period. A next day whose
                // only period opens at 00:00 is left unchanged.
                if (nextDayHours != null && nextDayHours.size > 1 && nextDayFirstPeriod?.open == "00:00") {
                    // Merge: capture nextDayClose from next day's first period, then remove it
                    lastPeriod.nextDayClose = nextDayFirstPeriod.close
                    // Remove the "00:00" period
                    nextDayHours.removeAt(0)
                }
            }
        }
    }

    /**
     * Unlike getDayHours, returns the mutable stored list or null, so callers can edit it in
     * place. Numbers outside 1..7 still map to Monday.
     */
    fun getRawDayHours(dayOfWeek: Int): MutableList<Day>? {
        return when (dayOfWeek) {
            1 -> monday
            2 -> tuesday
            3 -> wednesday
            4 -> thursday
            5 -> friday
            6 -> saturday
            7 -> sunday
            else -> monday
        }
    }

    /**
     * Numbers outside 1..7 match no branch, so the call changes nothing.
     */
    fun setDayHours(dayOfWeek: Int, dayHours: MutableList<Day>?) {
        when (dayOfWeek) {
            1 -> monday = dayHours
            2 -> tuesday = dayHours
            3 -> wednesday = dayHours
            4 -> thursday = dayHours
            5 -> friday = dayHours
            6 -> saturday = dayHours
            7 -> sunday = dayHours
        }
    }

    fun getStatusAt(time: DateTime): OpeningStatus {
        val previousDay = time.minusDays(1)
        // Yesterday's periods are included so that one closing after midnight through nextDayClose
        // can cover the current early hours.
        val temporalPeriods = collectPeriods(previousDay) + collectPeriods(time)

        // Both comparisons are strict, so at the exact opening or closing instant the restaurant
        // counts as closed.
        val currentPeriod = temporalPeriods.firstOrNull { (begin, end) ->
            begin.isBefore(time) && end.isAfter(time)
        }

        return if (currentPeriod == null) {
            // True if some period ended between today's midnight and now.
            val wasOpenEarlier = temporalPeriods.any { (_, end) ->
                end.isAfter(time.withTimeAtStartOfDay()) && end.isBefore(time)
            }

            // Only yesterday's and today's periods are checked, so a period that opens tomorrow
            // does not set this flag.
            val willOpenLater = temporalPeriods.any { (begin, _) ->
                begin.isAfter(time)
            }

            OpeningStatus.Closed(wasOpenEarlier, willOpenLater)
        } else {
            val (_, end) = currentPeriod
            val remainingTime = Minutes.minutesBetween(time, end)
            // Minutes are counted in whole minutes. Example: at 21:15 with an end of 22:00, 45 ≤
            // 60 gives closingSoon = true.
            val isClosingSoon = remainingTime.minutes <= 60

            OpeningStatus.Open(isClosingSoon)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is RestaurantOperatingHours) {
            // Lists compare element by element through Day's equality, and two null days count as
            // equal.
            return this.friday == other.friday && this.monday == other.monday && this.saturday == other.saturday && this.sunday == other.sunday && this.thursday == other.thursday && this.tuesday == other.tuesday && this.wednesday == other.wednesday
        }
        return false
    }

    override fun hashCode(): Int {
        // A null day list contributes 0 to the hash, matching equality, where two nulls are equal.
        var result = friday.hashCode()
        result = 31 * result + monday.hashCode()
        result = 31 * result + saturday.hashCode()
        result = 31 * result + sunday.hashCode()
        result = 31 * result + thursday.hashCode()
        result = 31 * result + tuesday.hashCode()
        result = 31 * result + wednesday.hashCode()
        return result
    }

    override fun toString(): String {
        return "RestaurantOperatingHours(friday=$friday, monday=$monday, saturday=$saturday, sunday=$sunday, thursday=$thursday, tuesday=$tuesday, wednesday=$wednesday)"
    }


}
