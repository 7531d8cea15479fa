/*
 * Wraps the repository's getUserProfile LiveData for the given access token; the identity map
 * passes each emitted Resource value to observers unchanged.
 */
package com.gallavex.profile_preferences.usecases

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.api.dto.LogonResponseDTO
import app.repository.AppPreferences
import app.payment.resource.Resource

class ResendCodeUseCase(private val userRepository: AppPreferences) {

    suspend operator fun invoke(accessToken: String, hasInternet: () -> Boolean): LiveData<Resource<LogonResponseDTO>> =
        Transformations.map(userRepository.getUserProfile(accessToken, hasInternet)) { it }

}
