package com.gallavex.subway.di.modules

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.gallavex.subway.FlowRouter
import com.gallavex.subway.navigation.action.ActionListener
import com.gallavex.subway.navigation.action.OrderActions
import com.gallavex.subway.navigation.action.Refreshable
import com.gallavex.subway.navigation.auth.AuthNavigator
import com.gallavex.subway.navigation.destination.DestinationListener
import com.gallavex.subway.navigation.home.HomeNavigator
import com.gallavex.subway.navigation.links.DeepLinkHandler
import com.gallavex.subway.navigation.links2.WebNavigator
import com.gallavex.subway.navigation.onboarding.OnboardingNavigator
import com.gallavex.subway.navigation.order.OrderNavigator
import com.gallavex.subway.navigation.routes.RouteNavigator
import com.gallavex.subway.navigation.target.SubsquadCoordinator
import com.gallavex.subway.navigation.profile.ProfilePreferencesNavigator
import com.google.android.gms.maps.model.LatLng
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * The FlowRouter factory builds a new router on every resolution, so callers never share one. Its
 * four parameters are destructured by position. A caller must pass them to parametersOf as
 * fragment manager, container id, activity, then location provider (or null). A wrong order or a missing
 * value fails when the router is resolved, not at compile time. Each collaborator is requested
 * with the fragment manager and container id in that order, so its own definition must accept them
 * that way.
 */
val appModule = module {

    // Every dependency of the router is resolved with the router's fragment manager and container id.
    factory { (fragmentManager: FragmentManager, containerId: Int, activity: Activity, locationProvider: (((LatLng?) -> Unit) -> Unit)?) ->
        FlowRouter(
            fragmentManager = fragmentManager,
            containerId = containerId,
            activity = activity,
            locationProvider = locationProvider,
            loginRegisterCoordinator = get<AuthNavigator> { parametersOf(fragmentManager, containerId) },
            promotionsCoordinator = get<DestinationListener> { parametersOf(fragmentManager, containerId) },
            loyaltyCoordinator = get<RouteNavigator> { parametersOf(fragmentManager, containerId) },
            webCoordinator = get<WebNavigator> { parametersOf(fragmentManager, containerId) },
            privacyCoordinator = get<OrderNavigator> { parametersOf(fragmentManager, containerId) },
            storeFinderCoordinator = get<Refreshable> { parametersOf(fragmentManager, containerId) },
            profilePreferencesCoordinator = get<ProfilePreferencesNavigator> { parametersOf(fragmentManager, containerId) },
            remoteOrderCoordinator = get<OrderActions> { parametersOf(fragmentManager, containerId) },
            homeCoordinator = get<HomeNavigator> { parametersOf(fragmentManager, containerId) },
            subsquadCoordinator = get<SubsquadCoordinator> { parametersOf(fragmentManager, containerId) },
            myOrdersCoordinator = get<ActionListener> { parametersOf(fragmentManager, containerId) },
            dynamicLinksCoordinator = get<DeepLinkHandler> { parametersOf(fragmentManager, containerId) },
            onboardingCoordinator = get<OnboardingNavigator> { parametersOf(fragmentManager, containerId) }
        )
    }

}
