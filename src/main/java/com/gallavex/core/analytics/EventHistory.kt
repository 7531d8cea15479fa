/*
 * Keeps a capped, thread-safe FIFO queue of events that is seeded once from JSON in a
 * KeyValueStore at construction. Nothing is written back until saveJson is called. The literal `No
 * Events` marks an empty stored value. loadJson hands out the stored text and then resets it to
 * that marker. Parsing failures reset the stored value instead of throwing.
 */
package com.gallavex.core.analytics

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.gallavex.core.prefs.KeyValueStore
import java.util.concurrent.ConcurrentLinkedQueue

open class EventHistory<E>(private val sharedPreferencesUtils: KeyValueStore, private val maxSize: Int, private val key: String, private val classOfT: Class<Array<E>>) {


    companion object {
        private const val NO_EVENT = "No Events"
    }

    private val eventHistory = ConcurrentLinkedQueue<E>()

    init {
        try {
            // Blank values and the marker become null, and Gson returns null for null input, so
            // the queue starts empty.
            val json = sharedPreferencesUtils.getString(key, NO_EVENT).takeIf { !it.isNullOrBlank() && it != NO_EVENT }
            val items = Gson().fromJson(json, classOfT)
            items?.let { eventHistory.addAll(it) }
        } catch (e: JsonSyntaxException) {
            Log.e(this::class.java.name, "Failed to parse Json")
            // Resetting the bad value stops the same parse error from happening at every start.
            clearStoredJson()
        } catch (e: Exception) {
            Log.e(this::class.java.name, e.stackTraceToString())
            clearStoredJson()
        }
    }

    private fun clearStoredJson() {
        try {
            sharedPreferencesUtils.putString2(key, NO_EVENT)
        } catch (ex: Exception) {
            Log.e(this::class.java.name, "Failed to clear Json: ${ex.message}")
        }
    }

    fun addEvent(event: E) {
        // The oldest entry is polled first, so a full history of 100 stays at 100 after the add.
        if (eventHistory.size >= maxSize) eventHistory.poll() // Remove old event if limit is reached
        eventHistory.add(event)
    }

    /**
     * Returns a copy, so callers can iterate while other threads add events.
     */
    fun getEvents(): List<E> = eventHistory.toList()

    fun removeEvent(event: E) {
        if (eventHistory.contains(event)) {
            eventHistory.remove(event)
        }
    }

    /**
     * Returns the stored JSON, or the marker when it is missing or blank, and null only if the
     * read throws.
     */
    fun loadJson(): String? {
        try {
            val json = sharedPreferencesUtils.getString(key, NO_EVENT).takeIf { !it.isNullOrBlank() } ?: NO_EVENT
            return json
        } catch (e: Exception) {
            Log.e(this::class.java.name, "Failed to parse Json: ${e.message}")
            return null
        } finally {
            // Runs on every path, so a second call returns the marker until saveJson writes again.
            clearStoredJson()
        }
    }

    fun saveJson() {
        // Overwrites the stored value with the current queue in full.
        val json = toString().takeIf { !it.isNullOrBlank() }
        json?.let { sharedPreferencesUtils.putString2(key, it) }
    }


    override fun toString(): String {
        return try {
            // Writes the queue as a JSON array, the same shape that init reads back as `Array<E>`.
            Gson().toJson(eventHistory)
        } catch (ex: Exception) {
            ex.stackTraceToString()
        }
    }

}
