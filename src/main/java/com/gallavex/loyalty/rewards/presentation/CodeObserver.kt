/*
 * Ignores every TimeSlots value; the single shared instance is a do-nothing subscriber for that
 * LiveData.
 */
package com.gallavex.loyalty.rewards.presentation

import androidx.lifecycle.Observer
import app.model.dto.locations.TimeSlots

internal class CodeObserver : Observer<TimeSlots> {
    override fun onChanged(t : TimeSlots?) {}

    companion object {
        val instance = CodeObserver()
    }
}
