package com.gallavex.subway.di.modules

import android.app.Activity
import androidx.fragment.app.m
import com.gallavex.subway.FlowRouter
import com.gallavex.subway.navigation.action.ActionListener
import com.gallavex.subway.navigation.action.OrderActions
import com.gallavex.subway.navigation.action.Refreshable
import com.gallavex.subway.navigation.auth.AuthNavigator
import com.gallavex.subway.navigation.destination.DestinationListener
import com.gallavex.subway.navigation.destinations.HomeNavigator
import com.gallavex.subway.navigation.links.DeepLinkHandler
import com.gallavex.subway.di.links2.WebNavigator
import com.gallavex.subway.navigation.onboarding.OnboardingNavigator
import com.gallavex.subway.navigation.order.OrderNavigator
import com.gallavex.subway.navigation.routes.RouteNavigator
import com.gallavex.subway.navigation.target.SubsquadCoordinator
import com.gallavex.subway.di.webpage.WebPageNavigator
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module.module

/**
 * The FlowRouter factory builds a new router on every resolution, so callers never share one. Its
 * four parameters are destructured by position. A caller must pass them to parametersOf as
 * fragment manager, container id, activity, then back-stack listener. A wrong order or a missing
 * value fails when the router is resolved, not at compile time. Each collaborator is requested
 * with the fragment manager and container id in that order, so its own definition must accept them
 * that way.
 */
val appModule = module {

    // Every dependency of the router is resolved with the router's fragment manager and container id.
    factory { (fragmentManager: m, containerId: Int, activity: Activity, backStackChangeListener: (Boolean) -> Unit) ->
        FlowRouter(
            fragmentManager = fragmentManager,
            containerId = containerId,
            activity = activity,
            backStackChangeListener = backStackChangeListener,
            authNavigator = get<AuthNavigator> { parametersOf(fragmentManager, containerId) },
            destinationListener = get<DestinationListener> { parametersOf(fragmentManager, containerId) },
            routeNavigator = get<RouteNavigator> { parametersOf(fragmentManager, containerId) },
            webLinks2Navigator = get<WebNavigator> { parametersOf(fragmentManager, containerId) },
            orderNavigator = get<OrderNavigator> { parametersOf(fragmentManager, containerId) },
            refreshable = get<Refreshable> { parametersOf(fragmentManager, containerId) },
            webPageNavigator = get<WebPageNavigator> { parametersOf(fragmentManager, containerId) },
            orderActions = get<OrderActions> { parametersOf(fragmentManager, containerId) },
            homeNavigator = get<HomeNavigator> { parametersOf(fragmentManager, containerId) },
            subwayCoordinator = get<SubsquadCoordinator> { parametersOf(fragmentManager, containerId) },
            actionListener = get<ActionListener> { parametersOf(fragmentManager, containerId) },
            deepLinkHandler = get<DeepLinkHandler> { parametersOf(fragmentManager, containerId) },
            onboardingNavigator = get<OnboardingNavigator> { parametersOf(fragmentManager, containerId) }
        )
    }

}
