/*
 * Adapts a plain function to a LiveData Observer, forwarding each value.
 */
package com.gallavex.remote_order.cart.presentation

import androidx.lifecycle.Observer

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any> {
    override fun onChanged(t: Any?) {
        function(t)
    }
}
