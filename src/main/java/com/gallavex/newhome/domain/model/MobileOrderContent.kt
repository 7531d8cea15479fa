/*
 * Pairs an optionally selected store slot with at most one warning from two fixed cases.
 */
package com.gallavex.newhome.domain.model

import app.loyalty.SlotSelection

data class MobileOrderContent(
    val store: SlotSelection?,
    val warning: Warning?,
) {
    sealed class Warning {
        object StoreNoLongerAcceptingOrders : Warning()
        object FifteenMinutesLeft : Warning()
    }
}
