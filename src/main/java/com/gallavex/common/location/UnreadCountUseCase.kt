package com.gallavex.common.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.payment.resource.Resource
import app.repository.AppPreferences

class UnreadCountUseCase (
    private val userRepository: AppPreferences
) {

    suspend operator fun invoke(): LiveData<Resource<Int>> {
        // Identity map: each getBadgeCount value passes through unchanged, mapped on the main thread.
        return Transformations.map(userRepository.getBadgeCount()) {
            it
        }
    }

}
