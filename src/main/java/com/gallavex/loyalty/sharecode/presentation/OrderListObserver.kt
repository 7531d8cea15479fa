/*
 * Observer for the location list whose body takes no action on updates.
 */
package com.gallavex.loyalty.sharecode.presentation

import androidx.lifecycle.Observer
import app.model.dto.locations.Location2

internal val OrderListObserver = Observer<List<Location2>> {
}
