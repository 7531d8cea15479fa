/*
 * Returns whatever getDeviceId yields from AppPreferences, which may be null.
 */
package app.onboarding.usecase2

import app.repository.AppPreferences

class UserLanguageUseCase(private val userRepository: AppPreferences) {
    fun getLanguage(): String? {
        return userRepository.getDeviceId()
    }
}
