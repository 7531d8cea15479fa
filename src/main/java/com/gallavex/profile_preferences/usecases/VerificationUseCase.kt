/*
 * Exposes the repository's getAccount LiveData for a username as an invocable use case; the
 * identity map passes each emitted Resource value to observers unchanged.
 */
package com.gallavex.profile_preferences.usecases

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.api.dto.ActivationResponseDTO
import app.repository.AppPreferences
import app.payment.resource.Resource

class VerificationUseCase(private val userRepository: AppPreferences) {

    suspend operator fun invoke(username: String, hasInternet: () -> Boolean): LiveData<Resource<ActivationResponseDTO>> =
        Transformations.map(userRepository.getAccount(username, hasInternet)) { it }

}
