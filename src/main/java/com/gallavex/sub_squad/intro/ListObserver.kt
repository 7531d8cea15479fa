/*
 * Receives each list of Location2 values from a LiveData and ignores it.
 */
package com.gallavex.sub_squad.intro

import androidx.lifecycle.Observer
import app.model.dto.locations.Location2

internal object ListObserver : Observer<List<Location2>> {
    override fun onChanged(t: List<Location2>) {
    }
}
