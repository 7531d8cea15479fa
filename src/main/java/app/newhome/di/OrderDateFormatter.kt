package app.newhome.di

import com.gallavex.common.extensions.isNullOrEmpty
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

fun formatOrderDate(date: String?, timezone: String?): String? {
    val dtf = DateTimeFormat.forPattern("d MMM")
    return date?.let {
        "Ordered • ${dtf.print(it.toDate(timezone))}"
    }
}

fun formatTimeOfDay(date: String?, locationTimeZone: String?): String? {
    // In an English locale, 21:05 prints as 09:05pm after lowercasing.
    val dtf = DateTimeFormat.forPattern("hh:mma")
    return date?.let {
        // An empty zone ID makes DateTimeZone.forID throw, so a null or empty zone keeps the
        // date's parsed offset instead.
        if (locationTimeZone.isNullOrEmpty())
            dtf.print(DateTime.parse(it)).toLowerCase()
        else
            dtf.print(it.toDate(locationTimeZone)).toLowerCase()
    }
}

/**
 * Converts the [String] object to a [DateTime] using the passed in timezone
 */
fun String.toDate(timeZone: String?): DateTime = DateTime(this).withZone(DateTimeZone.forID(timeZone))
