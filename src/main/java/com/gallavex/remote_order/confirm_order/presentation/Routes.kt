/*
 * Builds home navigation directions, with the id defaulting to -1 and the route to "/".
 */
package com.gallavex.remote_order.confirm_order.presentation

import app.navigation.NavigationDirections

class Routes {
    companion object RouteFactory {
        fun route(
            id: Int = -1,
            route: String = "/"
        ) =
            NavigationDirections.homeAction(id, route)
    }
}
