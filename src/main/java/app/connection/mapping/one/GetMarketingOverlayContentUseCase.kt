/*
 * Fetches the marketing overlay by passing the stored auth header, or an empty string when there
 * is none, and the current login state to the overlay repository, and returns its Resource
 * unchanged.
 */
package app.connection.mapping.one

import com.gallavex.core.cms.domain.model.MarketingOverlay
import app.payment.resource.Resource
import com.gallavex.core.setup.domain.MarketingOverlayRepository
import app.repository.AppPreferences
import com.gallavex.repository.account.IsUserLoggedInUseCase

class GetMarketingOverlayContentUseCase constructor(
        private val marketingOverlayRepository: MarketingOverlayRepository,
        private val userRepository: AppPreferences,
        private val isUserLoggedInUseCase: IsUserLoggedInUseCase
) {

    suspend operator fun invoke(): Resource<MarketingOverlay?> {
        return marketingOverlayRepository.getMarketingOverlay(
                userRepository.getAuthHeader().orEmpty(),
                isUserLoggedInUseCase()
        )
    }

}
