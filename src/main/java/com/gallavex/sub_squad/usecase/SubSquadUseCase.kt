/*
 * Wraps AppPreferences calls for loading, creating, joining, updating and leaving a sub-squad.
 * Each call first awaits getAndRefreshTokenUseCase for the user id and turns a null id into an
 * empty string. Because the calls are suspend, the id lookup finishes before the repository call,
 * and the repository's result then arrives through the returned LiveData. The load result passes
 * through a mapper that changes nothing. The leave result passes through one that calls clearUser
 * on SUCCESS.
 */
package com.gallavex.sub_squad.usecase

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.loyalty.model.SubSquad
import app.model2.BaseResponse
import app.repository.AppPreferences
import app.connection.mapping.four.GetAndRefreshTokenUseCase
import app.payment.resource.Resource

class SubSquadUseCase(
    private val repository: AppPreferences,
    private val getAndRefreshTokenUseCase: GetAndRefreshTokenUseCase
) {

    suspend fun getSubSquad(
        shouldFetch: Boolean, process: () -> Boolean
    ): LiveData<Resource<SubSquad>> {
        return Transformations.map(
            repository.getMenuItems(
                getAndRefreshTokenUseCase.invoke().getUserId().orEmpty(), shouldFetch, process
            ), PassThroughMapper()
        )
    }

    suspend fun createSubSquad(
        name: String,
        shouldFetch: Boolean,
        process: () -> Boolean
    ): LiveData<Resource<SubSquad>> {
        return repository.getSlots(
            getAndRefreshTokenUseCase.invoke().getUserId().orEmpty(),
            name,
            shouldFetch,
            process
        )
    }

    suspend fun joinSquadGroup(
        shouldFetch: Boolean,
        name: String,
        process: () -> Boolean
    ): LiveData<Resource<Unit>> {
        return repository.resetPassword(getAndRefreshTokenUseCase.invoke().getUserId().orEmpty(), name, shouldFetch, process)
    }

    suspend fun updateSubSquad(
        name: String,
        shouldFetch: Boolean,
        process: () -> Boolean
    ): LiveData<Resource<SubSquad>> {
        // Unlike leaveSquadGroup, this passes the value from getLanguage as returned, without
        // orEmpty.
        return repository.fetchSlots(
            getAndRefreshTokenUseCase.invoke().getUserId().orEmpty(),
            name,
            repository.getLanguage(),
            shouldFetch,
            process
        )
    }

    suspend fun leaveSquadGroup( process: () -> Boolean): LiveData<Resource<BaseResponse>> {
        return Transformations.map(repository.changePassword(
            getAndRefreshTokenUseCase.invoke().getUserId().orEmpty(),
            repository.getLanguage().orEmpty(), process
        ), RefreshOnSuccessMapper())
    }

    /**
     * Returns the same Resource instance, so the mapped LiveData emits exactly what the repository
     * emits.
     */
    private class PassThroughMapper : Function<Resource<SubSquad>, Resource<SubSquad>> {
        override fun apply(input: Resource<SubSquad>): Resource<SubSquad> {
            return input
        }
    }

    /**
     * Declared inner so it can reach the outer repository. The mapping runs for each value that
     * reaches an active observer, so clearUser runs once per SUCCESS value dispatched.
     */
    private inner class RefreshOnSuccessMapper :
        Function<Resource<BaseResponse>, Resource<BaseResponse>> {
        override fun apply(input: Resource<BaseResponse>): Resource<BaseResponse> {
            if (input.status == Resource.Status.SUCCESS) {
                repository.clearUser()
            }

            // A new Resource is built with all four fields copied, so observers get a fresh object
            // instead of the source's.
            return Resource(input.status, input.data, input.error, input.httpErrorBody)
        }
    }
}
