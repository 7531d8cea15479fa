/*
 * Ignores each emitted Location2 list, so location LiveData gains an observer without side
 * effects.
 */
package com.gallavex.sub_squad.sub_squad_8_home_squad_was_added.presentation

import androidx.lifecycle.Observer
import app.model.dto.locations.Location2

object ListNoOpObserver : Observer<List<Location2>> {
    override fun onChanged(locations: List<Location2>) {
        // Do nothing
    }
}
