/*
 * Ignores each TimeSlots value, so a slots LiveData can stay observed without reacting.
 */
package com.gallavex.sub_squad.sub_squad_8_home_squad_was_added.presentation

import androidx.lifecycle.Observer
import app.model.dto.locations.TimeSlots

object StateNoOpObserver : Observer<TimeSlots> {
    override fun onChanged(selectedStore: TimeSlots) {
        // Do Nothing
    }
}
