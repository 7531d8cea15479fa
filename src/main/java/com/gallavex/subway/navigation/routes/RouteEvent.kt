/*
 * Sealed set of route events; the objects carry no data, while the data classes carry arguments
 * and get value equality, so two events with equal fields compare equal.
 */
package com.gallavex.subway.navigation.routes

import com.gallavex.subway.di.Injectable

sealed class RouteEvent : Injectable {

    internal object BackRoute : RouteEvent()

    internal object CartRoute : RouteEvent()

    /**
     * Both fields are nullable, so the event can be built with neither set.
     */
    internal data class WebRoute(val dynamicUrl: String?, val url: Int?) : RouteEvent()

    internal data class RewardDetailsRoute(val rewardId: Long, val isLoadNeeded: Boolean?) : RouteEvent()

    /**
     * route defaults to null, so RegisterRoute() is a valid event; LoginRoute follows the same
     * rule.
     */
    internal data class RegisterRoute(val route: String? = null) : RouteEvent()

    internal object ProfileRoute : RouteEvent()

    internal object CloseRoute : RouteEvent()

    internal object HomeRoute : RouteEvent()

    internal object OrderRoute : RouteEvent()

    internal data class LoginRoute(val route: String? = null) : RouteEvent()

    internal object StoreRoute : RouteEvent()
}
