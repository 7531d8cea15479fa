/*
 * Fetches a promotion by event ID from the repository as LiveData of a resource.
 */
package com.gallavex.promotions.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.loyalty.model.Promotion
import app.payment.resource.Resource
import app.repository.EventRepository

/**
 * Класс использует зависимость от репозитория для получения акции.
 */
class GetPromotionUseCase(
    private val contentRepository: EventRepository
) {

    suspend operator fun invoke(eventID: Int?): LiveData<Resource<Promotion?>> {
        // The identity map wraps the repository LiveData and passes each value through unchanged.
        return Transformations.map(contentRepository.fetchEventItem(eventID)) { it }
    }
}
