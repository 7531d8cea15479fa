/*
 * Reports login state from isNotificationsEnabled, and logs out by clearing every stored
 * preference through clearAll.
 */
package app.onboarding.usecase2

import app.repository.AppPreferences

class UserSessionUseCase(private val userRepository: AppPreferences) {
    fun isLoggedIn(): Boolean {
        return userRepository.isNotificationsEnabled()
    }

    fun logout() {
        userRepository.clearAll()
    }
}
