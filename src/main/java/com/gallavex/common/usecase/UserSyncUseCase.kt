/*
 * refreshUser does nothing but call the repository's logout.
 */
package com.gallavex.common.usecase

import app.repository.AppPreferences

class UserSyncUseCase(
    private val userRepository: AppPreferences
) {
    suspend fun refreshUser() {
        userRepository.logout()
    }
}
