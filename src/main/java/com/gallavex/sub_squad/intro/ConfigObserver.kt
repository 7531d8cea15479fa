/*
 * Receives each TimeSlots value from a LiveData and ignores it.
 */
package com.gallavex.sub_squad.intro

import androidx.lifecycle.Observer
import app.model.dto.locations.TimeSlots

internal object ConfigObserver : Observer<TimeSlots> {
    override fun onChanged(t: TimeSlots) {
    }
}
