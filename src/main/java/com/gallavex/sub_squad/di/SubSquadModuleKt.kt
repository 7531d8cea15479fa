/*
 * Registers with Koin how to build the view model for each sub squad screen, plus the
 * SubSquadUseCase they use and the navigator bound to SubsquadCoordinator. Every definition is a
 * factory, so each request builds a new object. Koin looks up its constructor arguments by type
 * when that request happens, not when the module loads. SubSquadUseCase is built here from
 * AppPreferences and GetAndRefreshTokenUseCase, and every view model except the intro one receives
 * it. The other dependencies must come from modules loaded alongside this one. The navigator is
 * the only definition that needs parameters from the caller: a FragmentManager, then an Int
 * container id, in that order.
 */
package com.gallavex.sub_squad.di

import androidx.fragment.app.FragmentManager
import app.connection.mapping.five.UrlsRepository
import app.connection.mapping.four.GetAndRefreshTokenUseCase
import app.connection.mapping.four.MemberRepository
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.repository.account.IsUserLoggedInUseCase
import com.gallavex.sub_squad.congrats.SubSquadViewModel as CongratsViewModel
import com.gallavex.sub_squad.fragment.SubSquad2ViewModel
import com.gallavex.sub_squad.join.SubSquadJoinViewModel
import com.gallavex.sub_squad.dashboard.SubSquadViewModel
import com.gallavex.sub_squad.navigation.SquadNavigator
import com.gallavex.sub_squad.orders.SubSquad7ViewModel
import com.gallavex.sub_squad.intro.SubSquadViewModel as SubSquadStartViewModel
import com.gallavex.sub_squad.sub_squad_8_home_squad_was_added.presentation.SubSquad8ViewModel
import com.gallavex.sub_squad.usecase.SubSquadUseCase
import com.gallavex.subway.navigation.target.SubsquadCoordinator
import org.koin.dsl.module

/**
 * Nothing here is declared as single, so this module never makes two screens share a view model or
 * use case instance. If a type passed to get has no binding, Koin raises a resolution error only
 * when the definition using it is first requested.
 */
val subSquadModule = module {
    factory {
        // The get calls fill the constructor parameters by position. Each call carries an explicit
        // type argument, so an order that doesn't match the constructor fails to compile instead
        // of passing the wrong object. This intro view model is the one definition that takes no
        // SubSquadUseCase, which leaves it sixteen arguments.
        SubSquadStartViewModel(
            get<UserLocaleParamsUseCase>(),
            get<CoroutineDispatchers>(),
            get<IsUserLoggedInUseCase>(),
            get<UserProfileUseCase>(),
            get<MemberRepository>(),
            get<TranslationsHolder>(),
            get<ContentLookupUseCase>(),
            get<StoreRepository>(),
            get<AppConfigProvider>(),
            get<PromotionsUseCase>(),
            get<AnalyticsService>(),
            get<RecordAnalyticsUseCase>(),
            get<UrlsRepository>(),
            get<AppPreferences>(),
            get<CartRepository>(),
            get<LocationRepository>()
        )
    }
    factory {
        // Takes the intro view model's sixteen dependencies plus SubSquadUseCase, in a different
        // order, for seventeen arguments.
        SubSquad7ViewModel(
            get<UserLocaleParamsUseCase>(),
            get<MemberRepository>(),
            get<SubSquadUseCase>(),
            get<CoroutineDispatchers>(),
            get<IsUserLoggedInUseCase>(),
            get<UserProfileUseCase>(),
            get<TranslationsHolder>(),
            get<ContentLookupUseCase>(),
            get<StoreRepository>(),
            get<AppConfigProvider>(),
            get<PromotionsUseCase>(),
            get<AnalyticsService>(),
            get<RecordAnalyticsUseCase>(),
            get<UrlsRepository>(),
            get<AppPreferences>(),
            get<CartRepository>(),
            get<LocationRepository>()
        )

    }
    factory {
        // This and SubSquad8ViewModel are the two definitions that also pull UnreadCountUseCase,
        // so each has eighteen arguments, with IsUserLoggedInUseCase last.
        SubSquad2ViewModel(
            get<UserLocaleParamsUseCase>(),
            get<MemberRepository>(),
            get<CoroutineDispatchers>(),
            get<UserProfileUseCase>(),
            get<SubSquadUseCase>(),
            get<TranslationsHolder>(),
            get<ContentLookupUseCase>(),
            get<UnreadCountUseCase>(),
            get<StoreRepository>(),
            get<AppConfigProvider>(),
            get<PromotionsUseCase>(),
            get<AnalyticsService>(),
            get<RecordAnalyticsUseCase>(),
            get<UrlsRepository>(),
            get<AppPreferences>(),
            get<CartRepository>(),
            get<LocationRepository>(),
            get<IsUserLoggedInUseCase>()

        )
    }
    factory {
        // The dashboard view model is referenced by its plain name. The intro and congrats classes
        // share the simple name SubSquadViewModel and are reached here only through their import
        // aliases.
        SubSquadViewModel(
            get<UserLocaleParamsUseCase>(),
            get<CoroutineDispatchers>(),
            get<SubSquadUseCase>(),
            get<IsUserLoggedInUseCase>(),
            get<UserProfileUseCase>(),
            get<MemberRepository>(),
            get<TranslationsHolder>(),
            get<ContentLookupUseCase>(),
            get<StoreRepository>(),
            get<AppConfigProvider>(),
            get<PromotionsUseCase>(),
            get<AnalyticsService>(),
            get<RecordAnalyticsUseCase>(),
            get<UrlsRepository>(),
            get<AppPreferences>(),
            get<CartRepository>(),
            get<LocationRepository>()
        )
    }
    factory {
        // Its seventeen arguments appear in exactly the same order as those of the congrats view
        // model below.
        SubSquadJoinViewModel(
            get<UserLocaleParamsUseCase>(),
            get<CoroutineDispatchers>(),
            get<MemberRepository>(),
            get<IsUserLoggedInUseCase>(),
            get<UserProfileUseCase>(),
            get<SubSquadUseCase>(),
            get<TranslationsHolder>(),
            get<ContentLookupUseCase>(),
            get<StoreRepository>(),
            get<AppConfigProvider>(),
            get<PromotionsUseCase>(),
            get<AnalyticsService>(),
            get<RecordAnalyticsUseCase>(),
            get<UrlsRepository>(),
            get<AppPreferences>(),
            get<CartRepository>(),
            get<LocationRepository>()
        )
    }
    factory {
        // Aliased as CongratsViewModel because the dashboard package also has a class named
        // SubSquadViewModel, and Kotlin rejects two imports with the same simple name.
        CongratsViewModel(
            get<UserLocaleParamsUseCase>(),
            get<CoroutineDispatchers>(),
            get<MemberRepository>(),
            get<IsUserLoggedInUseCase>(),
            get<UserProfileUseCase>(),
            get<SubSquadUseCase>(),
            get<TranslationsHolder>(),
            get<ContentLookupUseCase>(),
            get<StoreRepository>(),
            get<AppConfigProvider>(),
            get<PromotionsUseCase>(),
            get<AnalyticsService>(),
            get<RecordAnalyticsUseCase>(),
            get<UrlsRepository>(),
            get<AppPreferences>(),
            get<CartRepository>(),
            get<LocationRepository>()
        )
    }

    factory {
        // Has the same eighteen dependency types as SubSquad2ViewModel, but MemberRepository comes
        // after UserProfileUseCase here. Copying argument lists between the two without checking
        // the constructors would not compile.
        SubSquad8ViewModel(
            get<UserLocaleParamsUseCase>(),
            get<CoroutineDispatchers>(),
            get<UserProfileUseCase>(),
            get<MemberRepository>(),
            get<SubSquadUseCase>(),
            get<TranslationsHolder>(),
            get<ContentLookupUseCase>(),
            get<UnreadCountUseCase>(),
            get<StoreRepository>(),
            get<AppConfigProvider>(),
            get<PromotionsUseCase>(),
            get<AnalyticsService>(),
            get<RecordAnalyticsUseCase>(),
            get<UrlsRepository>(),
            get<AppPreferences>(),
            get<CartRepository>(),
            get<LocationRepository>(),
            get<IsUserLoggedInUseCase>()
        )

    }
    factory {
        // Because this is a factory, each view model that requests SubSquadUseCase gets its own
        // instance, so any in-memory state it holds is not shared between screens.
        // GetAndRefreshTokenUseCase has no definition in this module and must be bound elsewhere.
        SubSquadUseCase(
            get<AppPreferences>(), get<GetAndRefreshTokenUseCase>()
        )
    }
    // Navigator needs the fragment manager and container id passed as definition parameters
    factory<SubsquadCoordinator> {
            (fragmentManager: FragmentManager, containerId: Int) ->
        SquadNavigator(fragmentManager, containerId)
    }
}
