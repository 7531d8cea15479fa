package app.onboarding.usecase2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.loyalty.model.Promotion
import app.payment.resource.Resource
import app.repository.EventRepository

class GetContentsUseCase(
    private val contentRepository: EventRepository
)
{
    suspend operator fun invoke(
        playlistIds: kotlin.Array<Int>,
        priority: Boolean,
        forceRefresh: () -> Boolean
    ): LiveData<Resource<List<Promotion?>>> {
        // An empty array passes no ids. The repository decides when to call forceRefresh.
        return Transformations.map(contentRepository.fetchEventItems(playlistIds, forceRefresh, priority)) { resource -> resource }
    }
}
