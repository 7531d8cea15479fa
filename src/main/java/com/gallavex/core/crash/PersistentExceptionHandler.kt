package com.gallavex.core.crash

import com.gallavex.core.analytics.AnalyticsHistory

/**
 * Writes the history, crash included, to storage at once, so it is there on the next start.
 */
class PersistentExceptionHandler(analyticsHistory: AnalyticsHistory) : BaseExceptionHandler(analyticsHistory) {

    override fun onException(thread: Thread, throwable: Throwable) {
        analyticsHistory.saveJson()
    }
}
