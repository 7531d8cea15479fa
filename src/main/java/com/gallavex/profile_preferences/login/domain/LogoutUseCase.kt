package com.gallavex.profile_preferences.login.domain

import app.repository.AppPreferences

class LogoutUseCase(
    private val userRepository: AppPreferences
) {
    fun run() {
        // Calls clearAddress alone (it clears the login attempts and lock date); other stored preferences are left as they are.
        userRepository.clearAddress()
    }
}
