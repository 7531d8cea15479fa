package com.gallavex.loyalty.di

import app.connection.mapping.four.MemberRepository
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.UserDataViewModel
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.loyalty.claimpoints.ClaimPointsViewModel
import com.gallavex.loyalty.points.claim.ClaimPointsUseCase
import com.gallavex.loyalty.reward_details.domain.GetTransactionDetailsCase
import com.gallavex.loyalty.reward_details.domain.GetTransactionPreviewCase
import com.gallavex.loyalty.rewardhistory.domain.GetTransactionsUseCase
import com.gallavex.loyalty.rewardhistory.ui.RewardsHistoryViewModel
import com.gallavex.loyalty.rewarddetails.RewardDetailsViewModel
import com.gallavex.loyalty.rewards.domain.IsSquadAvailableUseCase
import com.gallavex.loyalty.rewards.domain.RepositoryHolder
import com.gallavex.loyalty.rewards.domain.SecondRepositoryHolder
import com.gallavex.loyalty.rewards.presentation.RewardsViewModel
import com.gallavex.loyalty.new_rewards.presentation.NewRewardsViewModel
import com.gallavex.loyalty.how_earn_points.HowCanIEarnViewModel
import com.gallavex.loyalty.sharecode.ShareCodeFetcher
import com.gallavex.loyalty.sharecode.ShareDataReader
import com.gallavex.loyalty.sharecode.ShareDataWriter
import com.gallavex.loyalty.sharecode.presentation.ShareCodeViewModel
import com.gallavex.loyalty.sharecode.data.network.ShareCodeApi
import com.gallavex.loyalty.sharecode.data.network.ShareCodeService
import com.gallavex.loyalty.whatcanget.WhatCanIGetViewModel
import com.gallavex.repository.account.IsUserLoggedInUseCase
import com.gallavex.subway.navigation.routes.RouteNavigator
import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind

/**
 * Holds no state of its own; every definition it registers is added to the ModuleDefinition passed
 * in.
 */
object LoyaltyModule {
    // Registers the loyalty feature's definitions; all are factories except the share code API, which is a single.
    fun declareDefinitions(org: ModuleDefinition) {
        // Lookup is keyed on the class in the second argument with an empty name, so only that
        // class decides what this entry resolves; the factory object's name plays no part. With
        // isEager false nothing is built when the module loads; a missing dependency only shows up
        // on the first request for this type.
        org.definitions.add(BeanDefinition("", ClaimPointsViewModel::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = EarnRewardsStateFactory(org)))
        org.definitions.add(BeanDefinition("", ClaimPointsUseCase::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = ClaimPointsUseCaseFactory(org)))
        org.definitions.add(BeanDefinition("", RewardsHistoryViewModel::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = RewardsHistoryViewModelFactory(org)))
        org.definitions.add(BeanDefinition("", GetTransactionsUseCase::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = GetTransactionsUseCaseFactory(org)))
        org.definitions.add(BeanDefinition("", RewardsViewModel::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = RewardsViewModelFactory(org)))
        org.definitions.add(BeanDefinition("", IsSquadAvailableUseCase::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = IsSquadAvailableUseCaseFactory(org)))
        org.definitions.add(BeanDefinition("", RepositoryHolder::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = RepositoryHolderFactory(org)))
        org.definitions.add(BeanDefinition("", SecondRepositoryHolder::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = SecondRepositoryHolderFactory(org)))
        // Each get below runs every time a ShareCodeViewModel is requested, because it is a
        // factory. All nineteen types must be registered in some loaded module, or that request
        // fails even if this screen uses only a few of them.
        org.definitions.add(BeanDefinition("", ShareCodeViewModel::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = {
            ShareCodeViewModel(
                memberRepository = org.get<MemberRepository>(),
                isUserLoggedInUseCase = org.get<IsUserLoggedInUseCase>(),
                userProfileUseCase = org.get<UserProfileUseCase>(),
                shareCodeFetch = org.get<ShareCodeFetcher>(),
                translationsHolder = org.get<TranslationsHolder>(),
                coroutineDispatchers = org.get<CoroutineDispatchers>(),
                userDataViewModel = org.get<UserDataViewModel>(),
                userLocaleParamsUseCase = org.get<UserLocaleParamsUseCase>(),
                shareDataReader = org.get<ShareDataReader>(),
                shareDataWriter = org.get<ShareDataWriter>(),
                unreadCountUseCase = org.get<UnreadCountUseCase>(),
                storeRepository = org.get<StoreRepository>(),
                appConfigProvider = org.get<AppConfigProvider>(),
                analyticsService = org.get<AnalyticsService>(),
                recordAnalyticsUseCase = org.get<RecordAnalyticsUseCase>(),
                promotionsUseCase = org.get<PromotionsUseCase>(),
                appPreferences = org.get<AppPreferences>(),
                cartRepository = org.get<CartRepository>(),
                locationRepository = org.get<LocationRepository>(),
            )
        }))
        // This is the only single here: one ShareCodeApi instance is created on first use and
        // returned to every later caller. All other entries in this module give a new instance on
        // each request, so they must not be relied on to share state between callers.
        org.definitions.add(BeanDefinition("", ShareCodeApi::class, kind = Kind.Single, isEager = false, allowOverride = false, definition = ShareCodeApiDefinition(org)))
        org.definitions.add(BeanDefinition("", ShareCodeService::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = ShareCodeServiceDefinition(org)))
        org.definitions.add(BeanDefinition("", ShareCodeFetcher::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = ShareCodeFetcherDefinition(org)))
        org.definitions.add(BeanDefinition("", ShareDataWriter::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = ShareDataWriterDefinition(org)))
        org.definitions.add(BeanDefinition("", ShareDataReader::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = ShareDataReaderDefinition(org)))
        org.definitions.add(BeanDefinition("", WhatCanIGetViewModel::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = WhatCanIGetViewModelFactory(org)))
        org.definitions.add(BeanDefinition("", RewardDetailsViewModel::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = RewardDetailsViewModelFactory(org)))
        org.definitions.add(BeanDefinition("", HowCanIEarnViewModel::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = HowCanIEarnViewModelFactory(org)))
        org.definitions.add(BeanDefinition("", NewRewardsViewModel::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = NewRewardsViewModelFactory(org)))
        // The entries from here on follow the same rule: the registered class, not the factory's
        // name, sets the type that callers resolve.
        org.definitions.add(BeanDefinition("", GetTransactionDetailsCase::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = LoyaltyPointsFactory(org)))
        org.definitions.add(BeanDefinition("", GetTransactionPreviewCase::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = RewardsStateFactory(org)))
        // allowOverride is false, so a later definition of RouteNavigator, or of any type above,
        // under the empty name is not allowed to replace this one.
        org.definitions.add(BeanDefinition("", RouteNavigator::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = FragmentIndexedItemFactory(org)))
    }
}
