/*
 * Logs named analytics events with the caller's pairs first, followed by user status, user ID and
 * a fixed environment value added to every event.
 */
package com.gallavex.common.location

import app.repository.AppPreferences
import com.gallavex.core.analytics.AnalyticsService

class RecordAnalyticsUseCase(
    private val analyticsRepository: AnalyticsService,
    private val userRepository: AppPreferences
) {
    fun trackEvent(name: String, vararg data: Pair<String, Any?>) {
        analyticsRepository.logEventWithParams(
            name,
            *data,
            "userLoginStatus" to if (userRepository.isDarkMode()) "logged-in" else "logged-out",
            "userID" to userRepository.getUserId(),
            "environment" to "live"
        )
    }
}
