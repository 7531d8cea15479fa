/*
 * Resolves the current user's id through the token use case, then requests that sub-squad from the
 * repository and returns its LiveData through an identity map.
 */
package com.gallavex.common.usecase

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.connection.mapping.four.GetAndRefreshTokenUseCase
import app.loyalty.model.SubSquad
import app.payment.resource.Resource
import app.repository.AppPreferences

class GetSubSquadUseCase(
    private val repository: AppPreferences,
    private val getAndRefreshTokenUseCase: GetAndRefreshTokenUseCase
) {
    private object SubSquadIdentityMapper : Function<Resource<SubSquad>, Resource<SubSquad>> {
        override fun apply(input: Resource<SubSquad>): Resource<SubSquad> {
            return input
        }
    }

    suspend fun getSubSquad(forceRefresh: Boolean, authErrorExpl: () -> Boolean): LiveData<Resource<SubSquad>> {
        // The token use case runs before the repository call, and a null userId becomes an empty
        // string.
        val subSquadId = getAndRefreshTokenUseCase.invoke().userId.orEmpty()
        // forceRefresh and authErrorExpl are forwarded untouched.
        val apiResponse: LiveData<Resource<SubSquad>> = repository.getMenuItems(subSquadId, forceRefresh, authErrorExpl)
        return Transformations.map(apiResponse, SubSquadIdentityMapper)
    }
}
