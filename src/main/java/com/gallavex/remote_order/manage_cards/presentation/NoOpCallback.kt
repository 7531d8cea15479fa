/*
 * A shared () -> Unit whose invocation has no effect at all.
 */
package com.gallavex.remote_order.manage_cards.presentation

internal object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
