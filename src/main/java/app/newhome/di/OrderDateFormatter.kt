package app.newhome.di

import com.gallavex.common.extensions.isNullOrEmpty
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * Order dates and pick-up times as the home cards show them.
 */
object OrderDateFormatter {

fun formatOrderDate(date: String?, timezone: String?): String? {
    val dtf = DateTimeFormat.forPattern("d MMM")
    return date?.let {
        if (timezone?.isEmpty() == true)
            "Ordered • ${dtf.print(DateTime.parse(it))}"
        else
            "Ordered • ${dtf.print(it.toDateTime(timezone))}"
    }
}

fun formatTimeOfDay(date: String?, locationTimeZone: String?): String? {
    // In an English locale, 21:05 prints as 09:05pm after lowercasing.
    val dtf = DateTimeFormat.forPattern("hh:mma")
    return date?.let {
        // An empty zone ID makes DateTimeZone.forID throw, so a null or empty zone keeps the
        // date's parsed offset instead.
        if (locationTimeZone.isNullOrEmpty())
            dtf.print(DateTime.parse(it)).lowercase()
        else
            dtf.print(it.toDateTime(locationTimeZone)).lowercase()
    }
}

fun toDateTime(date: String, timeZone: String?): DateTime = date.toDateTime(timeZone)
}

/**
 * Converts the [String] object to a [DateTime] using the passed in timezone
 */
fun String.toDateTime(timeZone: String?): DateTime = DateTime(this).withZone(DateTimeZone.forID(timeZone))
