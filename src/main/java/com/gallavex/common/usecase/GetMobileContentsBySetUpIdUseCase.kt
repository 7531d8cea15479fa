/*
 * Fetches mobile contents for a setup id and event type and returns the repository's LiveData
 * wrapped by an identity map. Callers invoke the instance directly as a function.
 */
package com.gallavex.common.usecase

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.loyalty.model.MobileContent
import app.payment.resource.Resource
import app.repository.EventRepository

class GetMobileContentsBySetUpIdUseCase(private val repository: EventRepository) {

    /**
     * Returns input unchanged, so the mapped stream carries the same Resource objects, null list
     * entries included.
     */
    private object MobileContentsIdentityMapper : Function<Resource<List<MobileContent?>>, Resource<List<MobileContent?>>> {
        override fun apply(input: Resource<List<MobileContent?>>): Resource<List<MobileContent?>> {
            return input
        }
    }

    suspend operator fun invoke(
        setupId: String,
        eventType: String,
        forceRefresh: Boolean?
    ): LiveData<Resource<List<MobileContent?>>> {
        // forceRefresh is nullable and is handed to fetchStatus as is, null included.
        val apiData: LiveData<Resource<List<MobileContent?>>> =
            repository.fetchStatus(setupId, eventType, forceRefresh)
        return Transformations.map(apiData,MobileContentsIdentityMapper )
    }
}
