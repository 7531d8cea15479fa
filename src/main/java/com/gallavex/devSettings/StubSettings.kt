package com.gallavex.devSettings

import com.gallavex.core.config.ConfigStore

/**
 * The developer settings store: what the dev settings set for this run, kept in memory. The store
 * is ready and enabled (ordering runs), with no active key.
 */
class StubSettings : ConfigStore {
    private var storeReady = true
    private var activeKey = ""

    override fun setStoreReady(isStoreReady: Boolean) {
        storeReady = isStoreReady
    }

    override fun isStoreReady(): Boolean = storeReady

    override fun isStoreEnabled(): Boolean = storeReady

    override fun getActiveKey(): String = activeKey

    override fun setActiveKey(key: String) {
        activeKey = key
    }
}
