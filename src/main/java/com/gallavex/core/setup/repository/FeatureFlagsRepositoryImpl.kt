/*
 * Serves feature flags by building a new FeatureFlagsResource for each request and returning the
 * result of its fetch.
 */
package com.gallavex.core.setup.repository

import com.gallavex.core.cms.domain.model.FeatureFlags
import app.payment.resource.Resource
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.core.setup.domain.FeatureFlagsRepository
import com.gallavex.core.setup.repository.network.api.AppSetupService

class FeatureFlagsRepositoryImpl(private val appSetupService: AppSetupService, private val sharedPrefs: KeyValueStore) : FeatureFlagsRepository {

    override suspend fun getFeatureFlags(): Resource<FeatureFlags> {
        // Nothing carries over between calls except what the key-value store holds.
        return FeatureFlagsResource(appSetupService, sharedPrefs).fetch()
    }
}
