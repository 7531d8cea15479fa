/*
 * Receives a nullable Int URL or a promotion id when one is selected.
 */
package com.gallavex.subway.navigation.destination

interface DestinationListener {
    fun onUrlSelected(url: Int?)

    fun onPromotionSelected(promoId: Int)
}
