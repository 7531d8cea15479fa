/*
 * Receives each Member value from a LiveData and ignores it.
 */
package com.gallavex.sub_squad.intro

import androidx.lifecycle.Observer
import app.loyalty.Member

internal object StateObserver : Observer<Member> {
    override fun onChanged(t: Member) {
    }
}
