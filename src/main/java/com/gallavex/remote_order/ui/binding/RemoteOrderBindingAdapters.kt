package com.gallavex.remote_order.ui.binding

import android.view.View

/**
 * Binding adapters of the ordering screens.
 */
object RemoteOrderBindingAdapters {

    /**
     * A completed checkout leaves the button disabled, so the order is not sent twice.
     */
    @JvmStatic
    fun setCheckoutCompleted(view: View, completed: Boolean) {
        view.isEnabled = !completed
    }
}
