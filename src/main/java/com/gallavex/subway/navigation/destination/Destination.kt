/*
 * Lists navigation targets as a sealed hierarchy; WebDestination can carry a dynamic URL string, a
 * nullable Int url, or both.
 */
package com.gallavex.subway.navigation.destination

import com.gallavex.subway.di.Injectable

sealed class Destination : Injectable {
    object Close : Destination()
    object Back : Destination()
    object Home : Destination()
    object Help : Destination()
    data class WebDestination(val dynamicUrl: String?, val url: Int? = null) : Destination()
    data class PromotionDetails(val promoId: Int) : Destination()
}
