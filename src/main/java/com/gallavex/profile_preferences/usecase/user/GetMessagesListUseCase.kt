/*
 * Exposes the repository's message LiveData through an identity Transformations.map, so each
 * Resource passes unchanged to observers of the mapped LiveData.
 */
package com.gallavex.profile_preferences.usecase.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.loyalty.InboxMessage
import app.repository.AppPreferences
import app.payment.resource.Resource

class GetMessagesListUseCase(private val userRepository: AppPreferences) {
    suspend operator fun invoke(): LiveData<Resource<List<InboxMessage>>> =
        Transformations.map(userRepository.getMessages()) {
            it
        }
}
