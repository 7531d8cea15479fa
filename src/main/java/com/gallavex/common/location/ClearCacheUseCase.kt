/*
 * Empties the OkHttp client's cache; does nothing when no cache is configured.
 */
package com.gallavex.common.location

import okhttp3.OkHttpClient

class ClearCacheUseCase (private val okHttpClient: OkHttpClient) {
    fun clearCache() {
        okHttpClient.cache?.evictAll()
    }
}
