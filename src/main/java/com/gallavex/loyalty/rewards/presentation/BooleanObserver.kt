/*
 * Ignores every Boolean it receives; the shared instance lets LiveData be observed without
 * reacting.
 */
package com.gallavex.loyalty.rewards.presentation

import androidx.lifecycle.Observer

internal class BooleanObserver : Observer<Boolean> {
    override fun onChanged(t : Boolean?) {}

    companion object {
        val instance = BooleanObserver()
    }
}
