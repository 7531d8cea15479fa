/*
 * Requests store details with the stored auth header and always yields a non-null Resource.
 */
package com.gallavex.common.usecase

import app.dto.UpdateData
import app.payment.resource.Resource
import app.repository.AppPreferences
import app.repository.StoreRepository

class SetupStatusUseCase(
    private val setupRepository: StoreRepository,
    private val userRepository: AppPreferences
) {
    suspend fun getSetupStatus(): Resource<UpdateData> {
        // A null header becomes an empty string, and a null result becomes
        // Resource.noConnection(null).
        return setupRepository.getStoreDetails(
            userRepository.getAuthHeader() ?: ""
            ) ?: Resource.noConnection(null)
    }
}
