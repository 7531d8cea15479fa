/*
 * Closed set of order-screen events; because the class is sealed, a when over OrderEvent can cover
 * every case without an else branch.
 */
package com.gallavex.subway.navigation.order

import com.gallavex.subway.di.Injectable

internal sealed class OrderEvent : Injectable {

    internal object CloseRoute : OrderEvent()

    internal object HomeRoute : OrderEvent()

    internal data class WebRoute(val baseUrl: String?) : OrderEvent()
}
