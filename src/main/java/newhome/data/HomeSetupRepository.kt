/*
 * Loads the home setup for one member and mobile order flow as a NetworkBoundResource.
 * fetchRequest calls the network with the auth header and access token, and mapResponse turns the
 * DTO into a HomeSetup using the member and flow. saveResult keeps the result in memory and stores
 * the rewards card title in the key-value store. loadFromDb returns the in-memory setup, or else a
 * setup holding only a rewards card built from the member and that stored title.
 */
package newhome.data

import com.gallavex.core.cms.domain.model.MobileOrderFlow
import com.gallavex.core.network.NetworkBoundResource
import com.gallavex.core.prefs.KeyValueStore
import app.loyalty.Member
import com.gallavex.newhome.data.network.api.NewHomeNetworkService
import com.gallavex.newhome.data.network.mapper.NewHomeNetworkMapper
import com.gallavex.newhome.data.network.response.HomeDTO
import com.gallavex.newhome.domain.model.HomeSetup
import com.gallavex.newhome.domain.model.RewardsCard
import app.repository.AppPreferences

class HomeSetupRepository(
    private val newHomeNetworkService: NewHomeNetworkService,
    private val sharedPreferencesUtils: KeyValueStore,
    private val userRepository: AppPreferences,
    private val rewardsMember: Member?,
    private val mobileOrder: MobileOrderFlow
) : NetworkBoundResource<HomeSetup, HomeDTO>(false) {

    companion object {
        private const val REWARDS_CARD_TRANSLATIONS = "REWARDS_CARD_TRANSLATIONS"
    }

    /**
     * Set only by saveResult and read by loadFromDb; it lasts as long as this instance.
     */
    private var cachedSetup: HomeSetup? = null

    override suspend fun fetchRequest(): HomeDTO {
        return newHomeNetworkService.getHomeContent(
                userRepository.getAuthHeader().orEmpty(),
                userRepository.getAccessToken().orEmpty()
        )
    }

    override suspend fun loadFromDb(): HomeSetup? {
        // Nothing cached yet: fall back to a minimal setup holding the member's rewards card
        return cachedSetup
                ?: rewardsMember?.let {
                    // The logged-out list is empty and the logged-in list holds one card; with no
                    // member and no cached setup the result is null. A missing balance gives a
                    // null string, and a missing virtual card gives an empty one.
                    HomeSetup(
                            emptyList(),
                            listOf(
                                    RewardsCard(
                                            sharedPreferencesUtils.getString(REWARDS_CARD_TRANSLATIONS),
                                            it.firstName,
                                            it.lastName,
                                            it.loyaltyBalance?.toString(),
                                            it.virtualCard.orEmpty()
                                    )
                            )
                    )
                }
    }

    override fun mapResponse(response: HomeDTO): HomeSetup? {
        return NewHomeNetworkMapper.toDomain(response, rewardsMember, mobileOrder)
    }

    override suspend fun saveResult(setup: HomeSetup?) {
        // keep the rewards card title for the fallback setup
        setup?.let tr@{

                // Only logged-in items are searched and the first card wins; with no card, the
                // previously stored title is left as is.
                val rewardsCard = setup.loggedInItems?.find { holder ->
                    holder is RewardsCard
                } as RewardsCard?

                if (rewardsCard != null) {
                    sharedPreferencesUtils.putString(REWARDS_CARD_TRANSLATIONS, rewardsCard.title)
                }
        }

        // A null setup clears the in-memory copy.
        cachedSetup = setup
    }

    /**
     * Always fetched: each getHomeSetup call builds a new repository, so nothing is cached before.
     */
    override fun shouldFetch(setup: HomeSetup?): Boolean = true

}
