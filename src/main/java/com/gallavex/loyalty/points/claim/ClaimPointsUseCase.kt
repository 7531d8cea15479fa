/*
 * Fetches the current user id through the token use case, then passes the code, id, Iou and login
 * check to the repository's submitRating and returns its result as LiveData.
 */
package com.gallavex.loyalty.points.claim

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.repository.AppPreferences
import app.connection.mapping.four.GetAndRefreshTokenUseCase
import app.payment.resource.Resource
import app.model2.BaseResponse
import app.model2.Iou

class ClaimPointsUseCase(
    private val userRepository: AppPreferences,
    private val getAndRefreshTokenUseCase: GetAndRefreshTokenUseCase,
) {
    suspend operator fun invoke(iouCode: String, iou: Iou, isLoginTokenExist: () -> Boolean): LiveData<Resource<BaseResponse>> {
        // A null userId is sent on as an empty string.
        val userId = getAndRefreshTokenUseCase.invoke().userId.orEmpty()
        val response = userRepository.submitRating(iouCode, userId, iou, isLoginTokenExist)
        return Transformations.map(response) { it }
    }
}
