/*
 * Returns the repository's checkStoreOpen LiveData for the given group and language, mapped
 * through an identity lambda so every Resource passes on unchanged.
 */
package app.onboarding.usecase2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.payment.resource.Resource
import app.repository.StoreRepository

class CheckLocalContentVersionUseCase(
    private val setupRepository: StoreRepository
)
{
    suspend operator fun invoke(groupId: String,
                                language: String) : LiveData<Resource<Boolean>>{
        return Transformations.map(setupRepository.checkStoreOpen(groupId,language)) { resource->
            resource
        }
    }
}
