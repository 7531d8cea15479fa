/*
 * Has the same shape as MobileOrderContent: an optional store slot plus an optional warning.
 */
package com.gallavex.newhome.domain.model

import app.loyalty.SlotSelection

data class MobileOrderLocation(
    val store: SlotSelection?,
    val warning: Warning?,
) {
    sealed class Warning {
      object StoreNoLongerAcceptingOrders : Warning()
      object FifteenMinutesLeft : Warning()
    }
}
