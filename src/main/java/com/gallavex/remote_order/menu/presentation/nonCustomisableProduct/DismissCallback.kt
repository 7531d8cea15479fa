/*
 * Supplies a no-op callback object where a dismiss action is required.
 */
package com.gallavex.remote_order.menu.presentation.nonCustomisableProduct

internal object DismissCallback : () -> Unit {
    override operator fun invoke() {
    }
}
