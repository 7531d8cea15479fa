/*
 * Holds one compile-time string constant, usable as a shared lookup key.
 */
package app.model

object LocationPrefs {
    const val lastAttemptKey = "auto_location_time_last_attempt"
}
