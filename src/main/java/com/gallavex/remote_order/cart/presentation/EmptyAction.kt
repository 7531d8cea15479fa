/*
 * A no-op Unit callback, passed where a modal needs an action.
 */
package com.gallavex.remote_order.cart.presentation

internal object EmptyAction: Function0<Unit> {
    override fun invoke() {}
}
