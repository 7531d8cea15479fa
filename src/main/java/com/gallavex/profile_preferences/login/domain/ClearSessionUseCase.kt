/*
 * Resets stored preferences by passing each run call straight to AppPreferences.resetPreferences.
 */
package com.gallavex.profile_preferences.login.domain

import app.repository.AppPreferences

class ClearSessionUseCase(
    private val userRepository: AppPreferences
) {
    fun run() {
        userRepository.resetPreferences()
    }
}
