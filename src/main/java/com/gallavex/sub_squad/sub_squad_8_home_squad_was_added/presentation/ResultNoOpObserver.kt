/*
 * Ignores every SubSquad value, giving its LiveData an observer that does nothing.
 */
package com.gallavex.sub_squad.sub_squad_8_home_squad_was_added.presentation

import androidx.lifecycle.Observer
import app.loyalty.model.SubSquad

object ResultNoOpObserver : Observer<SubSquad> {
    override fun onChanged(subSquad: SubSquad) {

    }
}
