/*
 * Sends a member profile update. It first gets the user id from the token use case and then asks
 * AppPreferences to update that profile, returning the resulting LiveData.
 */
package com.gallavex.profile_preferences.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.api.dto.MemberUpdateDTO
import app.connection.mapping.four.GetAndRefreshTokenUseCase
import app.model2.BaseResponse
import app.payment.resource.Resource
import app.repository.AppPreferences

class UpdateMemberUseCase(
    private val userRepository: AppPreferences,
    private val getAndRefreshTokenUseCase: GetAndRefreshTokenUseCase
) {
    suspend operator fun invoke(memberUpdateDTO: MemberUpdateDTO, isTokenExpired: () -> Boolean): LiveData<Resource<BaseResponse>> {
        // A missing user id becomes an empty string instead of stopping the update.
        val userId = getAndRefreshTokenUseCase().getUserId().orEmpty()
        val user = userRepository.updateProfile(userId, memberUpdateDTO, isTokenExpired)
        // The identity map passes every emitted value through unchanged as a new LiveData.
        return Transformations.map(user) {
            it
        }
    }
}
