/*
 * Builds a two-entry map of request parameters from values held in the preferences repository.
 */
package com.gallavex.common.usecase

import app.repository.AppPreferences

class UserLocaleParamsUseCase(
    private val userRepository: AppPreferences
) {
    fun getLocaleParams(): Map<String, String?> {
        // Values may be null; the keys are always country and language.
        return mapOf(
            KEY_LOCALE to  userRepository.getAuthHeader(),
            KEY_LANGUAGE to userRepository.getAccessToken()
        )
    }

    companion object{
        private const val KEY_LOCALE= "country"
        private const val KEY_LANGUAGE= "language"
    }
}
