/*
 * Uses an EventHistory of name-value pairs as a small persisted key-value map for link data. Reads
 * scan the queue snapshot for the first matching name. Writes remove any existing entry first,
 * then append, so each key appears at most once.
 */
package com.gallavex.core.analytics

import android.util.Log
import com.gallavex.core.prefs.KeyValueStore

class DynamicLinkStore(sharedPreferencesUtils: KeyValueStore, maxSize: Int) : EventHistory<DynamicLinkStore.DynamicLinkData>(sharedPreferencesUtils, maxSize, "dynamicLinkData" ,Array<DynamicLinkData>::class.java) {


    data class DynamicLinkData(var name: String, var value: String?)

    /**
     * A failure while reading is logged and treated as a missing key.
     */
    private fun findByKey(key: String): DynamicLinkData? {
        try {
            val value = getEvents().firstOrNull { it.name == key }
            return value
        } catch (ex: Exception) {
            Log.e(DynamicLinkStore::class.java.name, ex.stackTraceToString())
        }
        return null
    }

    private fun removeByKey(key: String) {
        val item = findByKey(key)
        // Removal matches by data-class equality, so the first entry with the same name and value
        // is dropped.
        item?.let { removeEvent(it) }
    }

    fun getValue(key: String) : String? {
        val item = findByKey(key)
        return item?.value
    }

    /**
     * With cap 2 and entries [a, b], saving a gives [b, a], and then saving c evicts b to give [a,
     * c].
     */
    fun saveValue(key: String, value: String?) {
        removeByKey(key)
        addEvent(DynamicLinkData(key, value))
    }

}
