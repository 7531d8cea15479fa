/*
 * Sends a member profile update for a phone number through the preferences repository and returns
 * its response LiveData through an identity map.
 */
package com.gallavex.common.usecase

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.api.dto.MemberUpdateDTO
import app.model2.BaseResponse
import app.payment.resource.Resource
import app.repository.AppPreferences

class UpdateMemberUseCase(private val userRepository: AppPreferences) {

    /**
     * Returns input as is, so observers see each BaseResponse Resource the repository emits.
     */
    private object MemberIdentityMapper: Function<Resource<BaseResponse>, Resource<BaseResponse>> {
        override fun apply(input: Resource<BaseResponse>): Resource<BaseResponse> {
            return input
        }
    }

    suspend fun updateMember(
        phoneNumber: String,
        data: MemberUpdateDTO,
        authErrorExpl: () -> Boolean
    ): LiveData<Resource<BaseResponse>> {
        // authErrorExpl is passed through without being invoked here.
        val apiResponse:LiveData<Resource<BaseResponse>> = userRepository.updateProfile(phoneNumber, data, authErrorExpl)
        return Transformations.map(apiResponse,MemberIdentityMapper)
    }
}
