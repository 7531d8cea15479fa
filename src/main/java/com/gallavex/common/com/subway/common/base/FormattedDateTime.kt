/*
 * Keeps a Joda DateTime with its formatter, so toString prints the date in that format.
 */
package com.gallavex.common.com.subway.common.base

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter

class FormattedDateTime(val dateTime: DateTime, private val formatter: DateTimeFormatter) {
    override fun toString(): String {
        return formatter.print(dateTime)
    }
}
