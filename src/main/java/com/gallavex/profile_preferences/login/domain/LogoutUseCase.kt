package com.gallavex.profile_preferences.login.domain

import app.repository.AppPreferences

class LogoutUseCase(
    private val userRepository: AppPreferences
) {
    fun run() {
        // Calls clearLocation alone; other stored preferences are left as they are.
        userRepository.clearLocation()
    }
}
