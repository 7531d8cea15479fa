/*
 * Declares the minimal contract for tracking named events and recording exceptions.
 */
package com.gallavex.core.analytics

interface EventLogger {
    fun trackEvent(eventName: String, vararg params: Pair<String, Any?>)
    fun recordException(throwable: Throwable)

}
