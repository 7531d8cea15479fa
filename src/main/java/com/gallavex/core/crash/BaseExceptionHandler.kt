package com.gallavex.core.crash

import com.gallavex.core.analytics.AnalyticsHistory

/**
 * Uncaught-exception handler that records the crash in the analytics history, then hands it on
 * to the handler that was installed before it.
 */
abstract class BaseExceptionHandler(protected val analyticsHistory: AnalyticsHistory) : Thread.UncaughtExceptionHandler {

    private val previousHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            analyticsHistory.logException(thread.name, this::class.java.simpleName, throwable)
            onException(thread, throwable)
        } finally {
            previousHandler?.uncaughtException(thread, throwable)
        }
    }

    protected abstract fun onException(thread: Thread, throwable: Throwable)
}
