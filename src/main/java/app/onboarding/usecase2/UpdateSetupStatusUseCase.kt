/*
 * Forwards a nullable Boolean to setStoreFlag, suspending until that call returns.
 */
package app.onboarding.usecase2

import app.repository.StoreRepository

class UpdateSetupStatusUseCase(
    private val setupRepository: StoreRepository
)
{
    suspend operator fun invoke(value: Boolean?)
    {
        setupRepository.setStoreFlag(value)
    }
}
