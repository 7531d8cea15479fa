/*
 * Builds the Koin module that tells the container how to construct the loyalty screens' view
 * models, their use cases and the share code network chain. When a screen asks for a view model,
 * Koin runs its definition and resolves each constructor argument by type, from this module or
 * from others loaded with it. The share code path runs Retrofit, then the single ShareCodeApi,
 * then ShareCodeServiceImpl bound as ShareCodeService, then ShareCodeRepositoryImpl bound as
 * ShareCodeFetcher, and ends in ShareCodeViewModel. Because lookup happens at request time, the
 * order of the definitions below does not matter.
 */
package com.gallavex.loyalty.di

import app.connection.mapping.four.MemberRepository
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.location.LoyaltyBalanceUseCase
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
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
import com.gallavex.loyalty.sharecode.data.ShareCodeRepositoryImpl
import com.gallavex.loyalty.sharecode.data.network.ShareCodeService
import com.gallavex.loyalty.sharecode.data.network.ShareCodeServiceImpl
import com.gallavex.loyalty.whatcanget.WhatCanIGetViewModel
import com.gallavex.repository.account.IsUserLoggedInUseCase
import com.gallavex.subway.navigation.routes.RouteNavigator
import app.connection.mapping.four.GetAndRefreshTokenUseCase
import com.gallavex.common.location.GetFromLocationNameUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Holds no state of its own; [module] holds the loyalty feature's definitions.
 */
object LoyaltyModule {
    // The loyalty feature's definitions; all are factories except the share code API, which is a single.
    val module = module {
        // Lookup is keyed on the type each definition builds. Nothing is built when the module
        // loads; a missing dependency only shows up on the first request for this type.
        viewModel(definition = EarnRewardsStateFactory())
        // The plain get() for userRepository takes its type from ClaimPointsUseCase's constructor
        // parameter, so whichever loaded definition provides that type supplies it; a factory
        // gives every caller a new use case.
        factory { ClaimPointsUseCase(userRepository = get(), getAndRefreshTokenUseCase = get<GetAndRefreshTokenUseCase>()) }
        // Koin's viewModel definitions create the instance through the Android ViewModel
        // machinery, so one instance is kept per ViewModelStoreOwner and survives configuration
        // changes instead of being rebuilt on every get.
        viewModel {
            // The type argument on each get, not the parameter name, picks the definition, so
            // userRepository receives AppPreferences and orderRepository receives CartRepository;
            // renaming a parameter changes nothing, but changing a type argument switches the
            // provider.
            RewardsHistoryViewModel(
                dispatchers = get<CoroutineDispatchers>(),
                memberRepository = get<MemberRepository>(),
                saveLoginDetails = get<UserProfileUseCase>(),
                getTransactions = get<GetTransactionsUseCase>(),
                translationsHolder = get<TranslationsHolder>(),
                getTranslationsLocalyUseCase = get<ContentLookupUseCase>(),
                getCountryLanguageUseCase = get<UserLocaleParamsUseCase>(),
                fireFiveStarsTriggerUseCase = get<LoyaltyBalanceUseCase>(),
                setupRepository = get<StoreRepository>(),
                appConfigUseCase = get<AppConfigProvider>(),
                analyticsRepository = get<AnalyticsService>(),
                recordAnalyticsUseCase = get<RecordAnalyticsUseCase>(),
                promotionsUseCase = get<PromotionsUseCase>(),
                userRepository = get<AppPreferences>(),
                orderRepository = get<CartRepository>(),
                locationsRepository = get<LocationRepository>(),
                isUserLoggedInUseCase = get<IsUserLoggedInUseCase>(),
            )
        }
        // RewardsHistoryViewModel requests this use case, and because it is a factory each view
        // model receives its own instance rather than a shared one.
        factory { GetTransactionsUseCase(repository = get(), getAndRefreshTokenUseCase = get()) }
        // Registered under RewardsViewModel, so callers must request that exact class.
        viewModel {
            // Same dependency set as the history screen, minus GetTransactionsUseCase and plus
            // IsSquadAvailableUseCase, which the factory below supplies.
            RewardsViewModel(
                dispatchers = get<CoroutineDispatchers>(),
                memberRepository = get<MemberRepository>(),
                saveLoginDetails = get<UserProfileUseCase>(),
                translationsHolder = get<TranslationsHolder>(),
                getTranslationsLocalyUseCase = get<ContentLookupUseCase>(),
                getCountryLanguageUseCase = get<UserLocaleParamsUseCase>(),
                isSquadAvailableUseCase = get<IsSquadAvailableUseCase>(),
                fireFiveStarsTriggerUseCase = get<LoyaltyBalanceUseCase>(),
                setupRepository = get<StoreRepository>(),
                appConfigUseCase = get<AppConfigProvider>(),
                analyticsRepository = get<AnalyticsService>(),
                recordAnalyticsUseCase = get<RecordAnalyticsUseCase>(),
                promotionsUseCase = get<PromotionsUseCase>(),
                userRepository = get<AppPreferences>(),
                orderRepository = get<CartRepository>(),
                locationsRepository = get<LocationRepository>(),
                isUserLoggedInUseCase = get<IsUserLoggedInUseCase>(),
            )
        }
        // Built fresh for each RewardsViewModel; its repository and token use case resolve from
        // the constructor's declared parameter types.
        factory { IsSquadAvailableUseCase(repository = get(), getAndRefreshTokenUseCase = get()) }
        // A plain get() resolves the repository type declared by RepositoryHolder's constructor;
        // each request builds a new holder.
        factory { RepositoryHolder(repository = get()) }
        // Resolved in the same way as RepositoryHolder, from SecondRepositoryHolder's own
        // constructor parameter type.
        factory { SecondRepositoryHolder(repository = get()) }
        // Unlike the other loyalty screens, this one pulls in the share code repository, the
        // last-seen reader and writer, and the unread count, and takes no LoyaltyBalanceUseCase.
        viewModel {
            // shareCodeRepository is requested as ShareCodeFetcher, which resolves to
            // ShareCodeRepositoryImpl below; getLastSeenUseCase and saveLastSeenUseCase come from
            // the ShareDataReader and ShareDataWriter factories.
            ShareCodeViewModel(
                memberRepository = get<MemberRepository>(),
                isUserLoggedInUseCase = get<IsUserLoggedInUseCase>(),
                saveLoginDetails = get<UserProfileUseCase>(),
                shareCodeRepository = get<ShareCodeFetcher>(),
                translationsHolder = get<TranslationsHolder>(),
                dispatchers = get<CoroutineDispatchers>(),
                getTranslationsLocalyUseCase = get<ContentLookupUseCase>(),
                getCountryLanguageUseCase = get<UserLocaleParamsUseCase>(),
                getLastSeenUseCase = get<ShareDataReader>(),
                saveLastSeenUseCase = get<ShareDataWriter>(),
                unreadCountUseCase = get<UnreadCountUseCase>(),
                setupRepository = get<StoreRepository>(),
                appConfigUseCase = get<AppConfigProvider>(),
                analyticsRepository = get<AnalyticsService>(),
                recordAnalyticsUseCase = get<RecordAnalyticsUseCase>(),
                promotionsUseCase = get<PromotionsUseCase>(),
                userRepository = get<AppPreferences>(),
                orderRepository = get<CartRepository>(),
                locationsRepository = get<LocationRepository>(),
            )
        }
        // Retrofit must come from another loaded module. create builds an implementation of the
        // ShareCodeApi interface, and as a single it is made once, on first request, then shared
        // by every ShareCodeServiceImpl the factory below builds.
        single { get<Retrofit>().create(ShareCodeApi::class.java) }
        // The explicit type argument registers this definition under ShareCodeService, so requests
        // for the interface find it; a request for ShareCodeServiceImpl itself would not match.
        factory<ShareCodeService> { ShareCodeServiceImpl(shareCodeApi = get()) }
        // Registered under ShareCodeFetcher, the type ShareCodeViewModel asks for; each request
        // builds a new repository around a new service, though all of them share the single API
        // object.
        factory<ShareCodeFetcher> { ShareCodeRepositoryImpl(shareCodeService = get(), getAndRefreshTokenUseCase = get()) }
        // Each writer gets its userRepository from the type declared by its constructor, and a new
        // writer is built on every request.
        factory { ShareDataWriter(userRepository = get()) }
        // Built like the writer above, so reader and writer are separate objects, each holding
        // whatever userRepository the container returns for its own request.
        factory { ShareDataReader(userRepository = get()) }
        // Registered under WhatCanIGetViewModel; each ViewModelStoreOwner holds its own instance.
        viewModel {
            // The same shared set as the rewards screens, without any transaction or share code
            // dependency.
            WhatCanIGetViewModel(
                dispatchers = get<CoroutineDispatchers>(),
                getCountryLanguageUseCase = get<UserLocaleParamsUseCase>(),
                memberRepository = get<MemberRepository>(),
                isUserLoggedInUseCase = get<IsUserLoggedInUseCase>(),
                saveLoginDetails = get<UserProfileUseCase>(),
                translationsHolder = get<TranslationsHolder>(),
                getTranslationsLocalyUseCase = get<ContentLookupUseCase>(),
                fireFiveStarsTriggerUseCase = get<LoyaltyBalanceUseCase>(),
                setupRepository = get<StoreRepository>(),
                appConfigUseCase = get<AppConfigProvider>(),
                promotionsUseCase = get<PromotionsUseCase>(),
                analyticsRepository = get<AnalyticsService>(),
                recordAnalyticsUseCase = get<RecordAnalyticsUseCase>(),
                userRepository = get<AppPreferences>(),
                orderRepository = get<CartRepository>(),
                locationsRepository = get<LocationRepository>(),
            )
        }
        // The transaction id is the first parameter the details screen passes.
        viewModel { params ->
            RewardDetailsViewModel(
                dispatchers = get<CoroutineDispatchers>(),
                saveLoginDetails = get<UserProfileUseCase>(),
                memberRepository = get<MemberRepository>(),
                getTransactionDetails = get<GetTransactionDetailsCase>(),
                getTransactionPreview = get<GetTransactionPreviewCase>(),
                translationsHolder = get<TranslationsHolder>(),
                transactionId = params.component1<Long>(),
                getTranslationsLocalyUseCase = get<ContentLookupUseCase>(),
                getCountryLanguageUseCase = get<UserLocaleParamsUseCase>(),
                setupRepository = get<StoreRepository>(),
                appConfigUseCase = get<AppConfigProvider>(),
                analyticsRepository = get<AnalyticsService>(),
                recordAnalyticsUseCase = get<RecordAnalyticsUseCase>(),
                promotionsUseCase = get<PromotionsUseCase>(),
                userRepository = get<AppPreferences>(),
                orderRepository = get<CartRepository>(),
                locationsRepository = get<LocationRepository>(),
                isUserLoggedInUseCase = get<IsUserLoggedInUseCase>(),
                getFromLocationNameUseCase = get<GetFromLocationNameUseCase>(),
            )
        }
        // The factory object is constructed once, when this module block runs, and Koin then
        // invokes it on every request, so it must be usable as a Koin definition function.
        viewModel(definition = HowCanIEarnViewModelFactory())
        // Handled like the line above: NewRewardsViewModelFactory is created once and called per
        // request.
        viewModel(definition = NewRewardsViewModelFactory())
        // The entries from here on follow the same rule: the type each definition builds sets the
        // type that callers resolve.
        factory(definition = LoyaltyPointsFactory())
        // As a factory rather than a viewModel definition, the result is not held in any
        // ViewModelStore, and every get returns a new object.
        factory(definition = RewardsStateFactory())
        // The host hands in its fragment manager and container id as the two parameters.
        factory(definition = FragmentIndexedItemFactory())
    }
}
