/*
 * Spreads every given id, nulls included, into one repository deleteOrders call.
 */
package com.gallavex.profile_preferences.usecase.user

import app.repository.AppPreferences

class SetUserIdsUseCase(private val userRepository: AppPreferences) {
    suspend fun setUserIds(vararg ids: Long?) {
        userRepository.deleteOrders(*ids)
    }
}
