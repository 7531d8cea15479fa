/*
 * Declares the analytics backend operations: events, crash keys and throwables, collection toggle,
 * screen and user properties, and user or session ids.
 */
package com.gallavex.core.analytics

import android.os.Bundle

interface AnalyticsService {
    fun logEvent(event: String, bundle: Bundle?)
    /**
     * Takes the parameters as name-value pairs instead of a prebuilt Bundle.
     */
    fun logEventWithParams(event: String, vararg params: Pair<String, Any?>)
    fun recordThrowable(throwable: Throwable)
    fun setCustomKey(key: String, value: Any?)
    fun setCollectionEnabled(enabled: Boolean)
    fun setCurrentScreen(screenName: String)
    fun setUserProperty(key: String, value: Any?)
    fun getUserId(): String?
    fun getSessionId(): String?

    fun recordScreenView(
        activity: String?,
        fragment: String?,
        section: String? = null,
        data: Map<String, Any>? = null
    )
}
