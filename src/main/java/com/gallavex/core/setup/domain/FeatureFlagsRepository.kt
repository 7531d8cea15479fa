/*
 * Suspending source of the app's FeatureFlags, wrapped in a Resource result.
 */
package com.gallavex.core.setup.domain

import com.gallavex.core.cms.domain.model.FeatureFlags

interface FeatureFlagsRepository {
    suspend fun getFeatureFlags(): app.payment.resource.Resource<FeatureFlags>
}
