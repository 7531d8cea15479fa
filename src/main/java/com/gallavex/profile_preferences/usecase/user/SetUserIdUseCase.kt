/*
 * Hands a nullable user id to the repository's saveUserId, passing null through as given.
 */
package com.gallavex.profile_preferences.usecase.user

import app.repository.AppPreferences

class SetUserIdUseCase(private val userRepository: AppPreferences) {
    suspend fun setUserId(userId: Long?) {
        userRepository.saveUserId(userId)
    }
}
