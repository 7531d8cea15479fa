/*
 * Records app events, exceptions and screen views as Event entries in a bounded EventHistory that
 * is persisted under its own key. It also keeps a per-install id under a separate key of the same
 * store. Every logging method builds an Event and passes it to the inherited addEvent, so the
 * oldest entry is evicted once the cap is reached.
 */
package com.gallavex.core.analytics

import com.gallavex.core.prefs.KeyValueStore
import java.util.UUID

class AnalyticsHistory(private val sharedPreferencesUtils: KeyValueStore, maxSize: Int) : EventHistory<AnalyticsHistory.Event>(sharedPreferencesUtils,maxSize,KEY, Array<Event>::class.java) {

    companion object {
        private const val KEY = "analyticsHistory"
        private const val USER_ID_KEY = "analyticsHistoryUserId"
    }

    /**
     * Fields are mutable and equality is by value, which is what removeEvent relies on.
     */
    data class Event(var name: String?, var data: Map<String, Any?>?, var contextData: Map<String, Any?>?)


    fun addEvent(name: String?, data: Map<String, Any?>?, contextData: Map<String, Any?>?) {
        this.addEvent(Event(name, data, contextData))
    }

    /**
     * The stack trace is stored as an array of frames, which Gson serializes element by element
     * when the history is saved.
     */
    fun logException(className: String, source: String, exception: Throwable) {
        val data = mapOf("caller" to className, "source" to source, "message" to exception.message, "stackTrace" to exception.stackTrace)
        this.addEvent(Event("Exception", data, null))
    }


    /**
     * The screen location goes into `data`, and the caller's own map moves into `contextData`.
     */
    fun logScreenView(activity: String?, fragment: String?, section: String?, data: Map<String, Any?>?) {
        val screenData = mapOf("activity" to activity, "fragment" to fragment, "section" to section)
        this.addEvent(Event("ScreenView", screenData, data))
    }

    /**
     * The id this install's history is kept under: made on first use, then read back.
     */
    fun getUserId(): String =
        sharedPreferencesUtils.getString(USER_ID_KEY)
            ?: UUID.randomUUID().toString().also { sharedPreferencesUtils.putString2(USER_ID_KEY, it) }

}
