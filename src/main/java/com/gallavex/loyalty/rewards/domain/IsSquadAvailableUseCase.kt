/*
 * Reads the user id from the token use case, then maps that user's menu-items LiveData through
 * SquadAvailabilityMapper into a Boolean availability resource.
 */
package com.gallavex.loyalty.rewards.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import app.repository.AppPreferences
import app.connection.mapping.four.GetAndRefreshTokenUseCase
import app.payment.resource.Resource

class IsSquadAvailableUseCase(
    private val repository: AppPreferences,
    private val getAndRefreshTokenUseCase: GetAndRefreshTokenUseCase
) {

    suspend operator fun invoke(hmacSecretKey: (() -> Boolean)?): LiveData<Resource<Boolean>> {
        val userId = getAndRefreshTokenUseCase.invoke().userId.orEmpty()
        val result =
            Transformations.map(repository.getMenuItems(userId, true, hmacSecretKey ?: { false }), SquadAvailabilityMapper)
        return result
    }
}
