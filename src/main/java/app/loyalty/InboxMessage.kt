/*
 * Holds one inbox message with nullable, defaulted fields and formats its send time as two-digit
 * day, month and year.
 */
package app.loyalty

import java.text.SimpleDateFormat
import java.util.Date

class InboxMessage(
    val id: Long? = 0,
    val title: String? = null,
    val message: String? = null,
    val timeSent: Date? = Date(),
    val read: Boolean? = false,
    var expanded: Boolean? = false,
    var todayString: String? = null
) {
    /**
     * Each message gets its own formatter, which uses the default locale and time zone.
     */
    private val formatter = SimpleDateFormat("dd.MM.yy")
    /**
     * Returns an empty string when timeSent is null.
     */
    fun getFormattedDate(): String = timeSent?.let { formatter.format(it) } ?: ""
}
