/*
 * Backs KeyValueStore with one private SharedPreferences file. Getters read straight from it,
 * giving null or the caller's default when a key is absent. putString, putBoolean, putInt, putLong
 * and remove save with apply, which updates memory at once and writes to disk later, while the
 * put…2 methods use commit, which writes before returning.
 */
package com.gallavex.core.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * [KeyValueStore] in the app's own preferences file (apart from the default one the old
 * preferences library used, which App copies in once).
 */
class SharedPreferencesStore(context: Context) : KeyValueStore {

    /**
     * The file name is the package name plus ".store", so package a.b gives file a.b.store;
     * MODE_PRIVATE keeps it to this app.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + ".store", Context.MODE_PRIVATE)

    override fun getString(key: String): String? = preferences.getString(key, null)

    override fun getString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    override fun getValue(key: String): String? = getString(key)

    override fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    override fun putString2(key: String, value: String?) {
        // Blocks the calling thread until the file is written; the boolean commit returns is not
        // passed on.
        preferences.edit().putString(key, value).commit()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    override fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    override fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    override fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    override fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    override fun putLong2(key: String, value: Long) {
        preferences.edit().putLong(key, value).commit()
    }

    /**
     * Android requires that callers do not modify the set this returns.
     */
    override fun getStringSet(key: String): Set<String>? = preferences.getStringSet(key, null)

    override fun putStringSet2(key: String, value: Set<String>?) {
        preferences.edit().putStringSet(key, value).commit()
    }

    override fun containsKey(key: String): Boolean = preferences.contains(key)

    override fun remove(key: String) = preferences.edit().remove(key).apply()
}
