package com.gallavex.core.crash

import android.util.Log
import com.gallavex.core.analytics.AnalyticsHistory

/**
 * Development handler: prints the crash and the recorded history to the log, and stores it too.
 */
class LoggingExceptionHandler(analyticsHistory: AnalyticsHistory) : BaseExceptionHandler(analyticsHistory) {

    override fun onException(thread: Thread, throwable: Throwable) {
        Log.e("LoggingExceptionHandler", "Uncaught exception on ${thread.name}", throwable)
        Log.d("LoggingExceptionHandler", analyticsHistory.toString())
        analyticsHistory.saveJson()
    }
}
