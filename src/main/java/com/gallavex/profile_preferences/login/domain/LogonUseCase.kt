/*
 * Forwards the username, password, phone, country code and network-availability check to
 * AppPreferences.register and returns that call's LiveData through a mapped wrapper.
 */
package com.gallavex.profile_preferences.login.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.api.dto.LogonResponseDTO
import app.payment.resource.Resource
import app.repository.AppPreferences

class LogonUseCase(
    private val userRepository: AppPreferences
) {
    suspend operator fun invoke(
        username: String,
        password: String,
        phone: String,
        countryCode: String,
        isNetworkAvailable: () -> Boolean,
    ): LiveData<Resource<LogonResponseDTO>> =
        Transformations.map(userRepository.register(username, password, phone, countryCode, isNetworkAvailable)) {
            // Identity mapping: each Resource from register is passed on unchanged.
            it
        }

}
