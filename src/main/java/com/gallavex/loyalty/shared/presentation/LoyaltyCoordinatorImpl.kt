/*
 * Implements RouteNavigator by replacing whatever fragment sits in one container of the given
 * FragmentManager. Back navigation picks the rewards screen from the newRewardsPage feature flag
 * and tags it "REWARDS", while each other route shows one fixed fragment without a tag; for
 * example navigateToLogin shows WhatCanIGetFragment and navigateToRegister shows
 * RewardsHistoryFragment. Because navigateBack hops from an IO coroutine to a main one, its
 * replacement happens after the call has returned, unlike the other routes, which replace
 * synchronously.
 */
package com.gallavex.loyalty.shared.presentation

import androidx.fragment.app.FragmentManager
import com.gallavex.core.setup.domain.FeatureFlagsRepository
import com.gallavex.core.fragment.replaceFragment
import com.gallavex.core.fragment.replaceFragmentWithTag
import com.gallavex.loyalty.claimpoints.ClaimPointsFragment
import com.gallavex.loyalty.new_rewards.presentation.NewRewardsFragment
import com.gallavex.loyalty.rewarddetails.RewardDetailsFragment
import com.gallavex.loyalty.rewardhistory.ui.RewardsHistoryFragment
import com.gallavex.loyalty.rewards.presentation.RewardsFragment
import com.gallavex.loyalty.sharecode.presentation.ShareCodeFragment
import com.gallavex.loyalty.whatcanget.WhatCanIGetFragment
import com.gallavex.subway.navigation.routes.RouteNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class LoyaltyCoordinatorImpl(
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
    private val featureFlagsRepository: FeatureFlagsRepository
) : RouteNavigator {

    // Feature flags are read off the main thread; the chosen rewards screen is shown on the main thread.
    override fun navigateBack() {
        val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        ioScope.launch {
            val featureFlags = featureFlagsRepository.getFeatureFlags().data
            // A null data payload and a false flag both lead to RewardsFragment; only an explicit
            // true selects NewRewardsFragment.
            if (featureFlags?.newRewardsPage == true) {
                mainScope.launch {
                    // Both branches use the same "REWARDS" tag, so whichever rewards screen is
                    // showing can be found under one tag.
                    fragmentManager.replaceFragmentWithTag(
                        containerId,
                        NewRewardsFragment.newInstance(),
                        "REWARDS"
                    )
                }
            } else {
                mainScope.launch {
                    fragmentManager.replaceFragmentWithTag(
                        containerId,
                        RewardsFragment.newInstance(),
                        "REWARDS"
                    )
                }
            }
        }
    }

    /**
     * offerId and the nullable category are passed unchanged into RewardDetailsFragment's factory.
     */
    override fun navigateToRewardDetails(offerId: Long, category: Boolean?) {
        fragmentManager.replaceFragment(containerId, RewardDetailsFragment.newInstance(offerId, category))
    }

    override fun navigateToHome() {
        fragmentManager.replaceFragment(containerId, ClaimPointsFragment.newInstance())
    }

    override fun navigateToLogin() {
        fragmentManager.replaceFragment(containerId, WhatCanIGetFragment.newInstance())
    }

    override fun navigateToStore() {
        fragmentManager.replaceFragment(containerId, ShareCodeFragment.newInstance())
    }

    override fun navigateToRegister() {
        fragmentManager.replaceFragment(containerId, RewardsHistoryFragment.newInstance())
    }
}
