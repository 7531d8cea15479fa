/*
 * Exposes the repository's searchStores result for a group and language as a LiveData of
 * ContentPublication resources. The map lambda returns each Resource as it is, and forceRefresh is
 * passed on without being called here.
 */
package app.onboarding.usecase2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.loyalty.model.ContentPublication
import app.payment.resource.Resource
import app.repository.StoreRepository

class GetSetUpsUseCase(
    private val repository: StoreRepository
)
{
    suspend operator fun invoke(
        groupId: String,
        languageId: String,
        priority: Boolean,
        forceRefresh: () -> Boolean
    ): LiveData<Resource<ContentPublication>>
    {
        return Transformations.map(repository.searchStores(groupId,languageId,priority, forceRefresh)) { resource -> resource}
    }
}
