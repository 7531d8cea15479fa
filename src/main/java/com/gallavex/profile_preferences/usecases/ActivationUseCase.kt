package com.gallavex.profile_preferences.usecases

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.api.dto.ActivationResponseDTO
import app.repository.AppPreferences
import app.payment.resource.Resource

/**
 * Passes the repository's LiveData through unchanged; every value emitted by activateAccount reaches
 * observers as is.
 */
class ActivationUseCase(private val userRepository: AppPreferences) {

    suspend operator fun invoke(username: String, hasInternet: () -> Boolean): LiveData<Resource<ActivationResponseDTO>> =
        Transformations.map(userRepository.activateAccount(username, hasInternet)) { it }
}
