package com.gallavex.sub_squad.sub_squad_8_home_squad_was_added.presentation

import androidx.lifecycle.Observer
import app.data.model.dto.locations.Location

/**
 * Empty observer that keeps the locations LiveData active.
 */
object ListNoOpObserver : Observer<List<Location>> {
    override fun onChanged(locations: List<Location>) {
        // Do nothing
    }
}
