/*
 * Adapts a lambda to a lifecycle Observer and passes each changed value straight to it.
 */
package com.gallavex.remote_order.menu.presentation.menu

import androidx.lifecycle.Observer

class LambdaObserver(private val callback: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        callback(value)
    }
}
