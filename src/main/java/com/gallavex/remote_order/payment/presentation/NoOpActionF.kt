/*
 * A singleton () -> Unit callback; calling invoke has no effect at all.
 */
package com.gallavex.remote_order.payment.presentation

internal object NoOpActionF : Function0<Unit> {
    override fun invoke() {
    }
}
