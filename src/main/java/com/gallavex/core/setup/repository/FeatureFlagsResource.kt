/*
 * Supplies feature-flag hooks for the inherited fetch. The request reads country and language from
 * the key-value store, and FeatureFlagsMapper maps the response DTO. The mapped flags are stored
 * as Gson JSON under one fixed key and read back from that key.
 */
package com.gallavex.core.setup.repository

import com.google.gson.Gson
import com.gallavex.core.cms.data.network.response.featureflags.FeatureFlagsResponseDTO
import com.gallavex.core.cms.domain.model.FeatureFlags
import com.gallavex.core.network.NetworkBoundResource
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.core.setup.repository.network.api.AppSetupService
import com.gallavex.core.setup.repository.network.mapper.FeatureFlagsMapper

class FeatureFlagsResource(private val appSetupService: AppSetupService, private val sharedPrefs: KeyValueStore) : NetworkBoundResource<FeatureFlags, FeatureFlagsResponseDTO>() {
    override fun mapResponse(response: FeatureFlagsResponseDTO): FeatureFlags {
        return FeatureFlagsMapper.mapToFeatureFlags(response)
    }

    /**
     * Returns null when no flags have been saved yet. Otherwise it returns the JSON written by
     * saveResult.
     */
    override suspend fun loadFromDb(): FeatureFlags? {
        return sharedPrefs.getString(FEATURE_FLAGS, null)?.let { json -> Gson().fromJson(json, FeatureFlags::class.java) }
    }

    /**
     * Returns true for any cached value, including null, so saved flags never make this hook
     * decline a request.
     */
    override fun shouldFetch(data: FeatureFlags?) = true

    override suspend fun saveResult(data: FeatureFlags?) {
        // A null result keeps the previously saved JSON instead of clearing it.
        data?.let {
            sharedPrefs.putString(FEATURE_FLAGS, Gson().toJson(it))
        }
    }

    override suspend fun fetchRequest(): FeatureFlagsResponseDTO {
        // A missing entry becomes an empty string, so the request is still sent with a blank
        // value.
        val country = sharedPrefs.getString("country").orEmpty()
        val language = sharedPrefs.getString("language").orEmpty()
        return appSetupService.getFeatureFlags(country, language)

    }

    companion object {
        private const val FEATURE_FLAGS: String = "FEATURE_FLAGS"
    }

}
