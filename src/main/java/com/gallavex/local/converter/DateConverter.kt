/*
 * Converts a Date to epoch milliseconds and back, passing null through unchanged.
 */
package com.gallavex.local.converter

import java.util.Date

class DateConverter {
    fun fromDate(date: Date?): Long? = date?.time

    fun toDate(timestamp: Long?): Date? = timestamp?.let(::Date)
}
