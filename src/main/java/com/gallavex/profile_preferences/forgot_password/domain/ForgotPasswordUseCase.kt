/*
 * Forwards a forgot-password request to a repository call with the token, the request body and a
 * connectivity check, and returns that result as LiveData of Resource.
 */
package com.gallavex.profile_preferences.forgot_password.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.model2.BaseResponse
import app.model2.ForgotPassword
import app.payment.resource.Resource
import app.repository.AppPreferences

class ForgotPasswordUseCase(private val userRepository: AppPreferences) {

    suspend operator fun invoke(
        token: String,
        forgotPassword: ForgotPassword, connection: () -> Boolean
    ): LiveData<Resource<BaseResponse>> =
        Transformations.map(
            userRepository.rateOrder(
                token,
                forgotPassword, connection
            )
        ) {
            // The identity map returns a new LiveData that re-emits each source value unchanged,
            // and only while it has an active observer.
            it
        }
}
