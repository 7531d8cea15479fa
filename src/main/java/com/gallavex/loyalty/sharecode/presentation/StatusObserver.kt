/*
 * Observer for time slot updates whose body takes no action on each value.
 */
package com.gallavex.loyalty.sharecode.presentation

import androidx.lifecycle.Observer
import app.model.dto.locations.TimeSlots

internal val StatusObserver = Observer<TimeSlots> {
}
