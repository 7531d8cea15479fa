/*
 * A function object that does nothing, for any () -> Unit parameter.
 */
package com.gallavex.remote_order.manage_cards.presentation

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
