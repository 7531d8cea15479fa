/*
 * Declares queries for a version name, a store-app header flag, keyed string values and an enabled
 * state.
 */
package com.gallavex.core.config

interface AppConfigProvider {
    fun getVersionName(): String
    fun usesStoreAppHeader(): Boolean
    fun getStringValue(key: String): String
    fun isEnabled(): Boolean
}
