/*
 * Ignores every SubSquad value; the shared instance serves as a no-op subscriber for that
 * LiveData.
 */
package com.gallavex.loyalty.rewards.presentation

import androidx.lifecycle.Observer
import app.loyalty.model.SubSquad

internal class StateObserver : Observer<SubSquad> {
    override fun onChanged(t : SubSquad?) {}

    companion object {
        val instance = StateObserver()
    }
}
