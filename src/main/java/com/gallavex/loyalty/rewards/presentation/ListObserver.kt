/*
 * Ignores every list of Location2; the shared instance keeps such LiveData observed with no
 * reaction.
 */
package com.gallavex.loyalty.rewards.presentation

import androidx.lifecycle.Observer
import app.model.dto.locations.Location2

internal class ListObserver : Observer<List<Location2>> {
    override fun onChanged(t : List<Location2>?) {}

    companion object {
        val instance = ListObserver()
    }
}
