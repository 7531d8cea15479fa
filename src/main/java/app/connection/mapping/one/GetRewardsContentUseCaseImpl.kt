/*
 * Serves the reward loyalty item as order history by loading the member's home setup and picking
 * out its loyalty entry.
 */
package app.connection.mapping.one

import app.loyalty.RewardLoyalty
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import com.gallavex.common.location.OrderHistoryDataSource
import com.gallavex.core.cms.domain.model.MobileOrderFlow
import app.payment.resource.Resource
import com.gallavex.core.setup.domain.FeatureFlagsRepository
import com.gallavex.newhome.domain.NewHomeRepository

internal class GetRewardsContentUseCaseImpl(
    private val newHomeRepository: NewHomeRepository,
    private val memberRepository: MemberRepository,
    private val isUserLoggedInUseCase: IsUserLoggedInUseCase,
    private val featureFlagsRepository: FeatureFlagsRepository,
) : OrderHistoryDataSource {

    override suspend fun fetchOrderHistory(): Resource<RewardLoyalty> {
        // Falls back to UNKNOWN when the flags result has no data; this read comes before the
        // login check, so it runs even for logged-out users.
        val mobileOrderFlow = featureFlagsRepository.getFeatureFlags().data?.mobileOrderFlow ?: MobileOrderFlow.UNKNOWN

        if (!isUserLoggedInUseCase()) {
            return Resource(Resource.Status.ERROR, null, null, null)
        }

        val memberResult = memberRepository.getMember(true)
        val result = newHomeRepository.getHomeSetup(memberResult.data, mobileOrderFlow)

        // Takes the first RewardLoyalty among the logged-in items, or null when there is none or
        // the setup data is missing.
        val rewardLoyaltyItem = result.data?.loggedInItems?.firstOrNull { it is RewardLoyalty } as? RewardLoyalty

        // Status and errors come from the home setup result, so a success status can still carry
        // null data.
        return Resource(
            status = result.status,
            data = rewardLoyaltyItem,
            error = result.error,
            specificError = result.specificError
        )
    }
}
