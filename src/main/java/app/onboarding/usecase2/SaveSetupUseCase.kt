/*
 * Passes the setup, which may be null, straight to saveStore of StoreRepository.
 */
package app.onboarding.usecase2

import app.loyalty.BottomMenu
import app.repository.StoreRepository

class SaveSetupUseCase(
    private val setupRepository: StoreRepository,
)
{
    operator fun invoke(setup: BottomMenu?)
    {
        setupRepository.saveStore(setup)
    }
}
