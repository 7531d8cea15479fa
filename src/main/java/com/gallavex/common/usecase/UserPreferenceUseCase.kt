package com.gallavex.common.usecase

import app.repository.AppPreferences

/**
 * Pass-through over AppPreferences: every method forwards one call and keeps no state or cache of
 * its own.
 */
class UserPreferenceUseCase(
    private val userRepository: AppPreferences
) {
    fun isTermsAccepted(): Boolean = userRepository.getIsRegistered()

    fun isRegistered(): Boolean = userRepository.getIsPhoneVerified()

    fun isGuest(): Boolean = userRepository.getIsGuest()

    fun isLoggedIn(): Boolean = userRepository.getIsLoggedIn()

    fun isSubscribed(): Boolean = userRepository.getIsCheckoutEnabled()

    fun resetPreferences() {
        userRepository.clearCache()
    }

    fun setLocationEnabled(isEnabled: Boolean) {
        userRepository.setDarkMode(isEnabled)
    }
    fun setSoundEnabled(isSoundEnabled: Boolean) {
        userRepository.setNotificationsEnabled(isSoundEnabled)
    }
    fun setVibrationEnabled(isEnableVibration: Boolean) {
        userRepository.setLocationEnabled(isEnableVibration)
    }

    fun clearCache() {
        userRepository.clearFavorites()
    }
}
