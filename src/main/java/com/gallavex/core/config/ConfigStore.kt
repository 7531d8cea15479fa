/*
 * Holds a settable store-ready flag, a store-enabled query and an active key that can be set and
 * read.
 */
package com.gallavex.core.config

interface ConfigStore {
    fun setStoreReady(isStoreReady: Boolean)
    fun isStoreReady(): Boolean
    fun isStoreEnabled(): Boolean
    fun getActiveKey(): String
    fun setActiveKey(key: String)
}
