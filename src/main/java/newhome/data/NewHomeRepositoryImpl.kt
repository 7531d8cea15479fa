/*
 * Serves home-screen content from the network service and wraps each result in a Resource.
 */
package newhome.data

import com.gallavex.core.cms.domain.model.MobileOrderFlow
import com.gallavex.core.prefs.KeyValueStore
import app.loyalty.Member
import com.gallavex.newhome.data.network.api.NewHomeNetworkService
import com.gallavex.newhome.domain.NewHomeRepository
import com.gallavex.newhome.domain.model.HomeSetup
import com.gallavex.newhome.domain.model.LearnMoreCountry
import app.repository.AppPreferences
import app.payment.resource.Resource

class NewHomeRepositoryImpl(
        private val newHomeNetworkService: NewHomeNetworkService,
        private val userRepository: AppPreferences,
        private val sharedPreferencesUtils: KeyValueStore
): NewHomeRepository {

    override suspend fun getLearnMoreContent(): Resource<LearnMoreCountry> {
        return try {
            // Takes the first entry of the response, and first() throws on an empty one; that or
            // any network exception becomes an error Resource with null data.
            Resource.success(
                    newHomeNetworkService.getLearnMoreContent(
                            userRepository.getAuthHeader().orEmpty()
                    ).first())
        } catch (e: Exception) {
            Resource.error(e, null)
        }
    }

    override suspend fun getHomeSetup(
        member: Member?,
        mobileOrderFlow: MobileOrderFlow
    ): app.payment.resource.Resource<HomeSetup> {
        // A new HomeSetupRepository is built for each call and bound to this member and flow, so
        // its in-memory setup never carries over between calls.
        val homeSetupRepository = HomeSetupRepository(
                newHomeNetworkService,
                sharedPreferencesUtils,
                userRepository,
                member,
                mobileOrderFlow
        )
        return homeSetupRepository.fetch()
    }
}
