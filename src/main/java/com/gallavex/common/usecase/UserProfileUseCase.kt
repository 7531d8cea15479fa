/*
 * Saves a login response: the token first, then the whole response as the session.
 */
package com.gallavex.common.usecase

import app.api.dto.LoginResponseDTO
import app.repository.AppPreferences

class UserProfileUseCase(
    private val userRepository: AppPreferences
) {
    fun saveProfile(profile: LoginResponseDTO?) {
        // A null profile saves nothing.
        profile?.let {
            userRepository.setToken(it.token)
            userRepository.setSession(it)
        }
    }
}
