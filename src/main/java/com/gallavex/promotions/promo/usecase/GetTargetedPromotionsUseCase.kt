/*
 * Gets a user id from the token use case, then asks the repository for one event's details and
 * returns them as an observable stream of promotion resources.
 */
package com.gallavex.promotions.promo.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.repository.EventRepository
import app.connection.mapping.four.GetAndRefreshTokenUseCase
import app.payment.resource.Resource
import app.loyalty.model.Promotion

class GetTargetedPromotionsUseCase(
        private val contentRepository: EventRepository,
        private val getAndRefreshTokenUseCase: GetAndRefreshTokenUseCase
) {

    suspend operator fun invoke(eventId: String,
                                isTokenExpired: () -> Boolean,
                                forceRefresh: Boolean): LiveData<Resource<List<Promotion>>> {

        val userId = getAndRefreshTokenUseCase.invoke().getUserId().orEmpty()
        val promotionData = contentRepository.fetchEventDetails(userId, eventId,isTokenExpired, forceRefresh)
        // Mapping with identity yields a derived LiveData that re-emits each repository value
        // unchanged.
        return Transformations.map(promotionData) {
            it
        }
    }
}
