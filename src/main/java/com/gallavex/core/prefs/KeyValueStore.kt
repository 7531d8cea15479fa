package com.gallavex.core.prefs

/**
 * Key-value settings of the app. The put…2 forms write at once (the crash and history paths use
 * them); the others write in the background.
 */
interface KeyValueStore {

    fun getString(key: String): String?

    fun getString(key: String, defaultValue: String?): String?

    fun getValue(key: String): String?

    fun putString(key: String, value: String?)

    fun putString2(key: String, value: String?)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun putBoolean(key: String, value: Boolean)

    fun getInt(key: String, defaultValue: Int): Int

    fun putInt(key: String, value: Int)

    fun getLong(key: String, defaultValue: Long): Long

    fun putLong(key: String, value: Long)

    fun putLong2(key: String, value: Long)

    fun getStringSet(key: String): Set<String>?

    fun putStringSet2(key: String, value: Set<String>?)

    fun containsKey(key: String): Boolean

    fun remove(key: String)
}
