/*
 * Lists navigation targets as a sealed type: targets without arguments are singleton objects, and
 * targets that need data are data classes carrying it.
 */
package com.gallavex.subway.navigation.destinations

import android.content.Context
import com.gallavex.subway.di.Injectable

sealed class NavDestination : Injectable {
    /**
     * Each object has a single instance, so equality checks on it are identity checks.
     */
    object ToHomeTab : NavDestination()
    object ToFindStore : NavDestination()
    object ToOrders : NavDestination()
    object ToSettings : NavDestination()
    object ToAccount : NavDestination()
    object ToMore : NavDestination()
    object ToReferrals : NavDestination()
    object ToMenu : NavDestination()
    object ToRewards : NavDestination()
    object ToSubSquad : NavDestination()
    object ToProfile : NavDestination()

    data class ToWeb(
        val dynamicUrl: String?
    ) : NavDestination()

    object ToQrCode : NavDestination()

    /**
     * offerId defaults to null when the caller names no offer.
     */
    data class ToOffersTab(
        val offerId: Int? = null
    ): NavDestination()

    /**
     * Holds a Context, so that context stays reachable as long as this value is kept; the
     * coordinates are Floats.
     */
    data class ToOrderFlow(
        val context: Context,
        val route: String,
        val price: String,
        val masterProductId: String,
        val productId: String?,
        val categoryName: String,
        val categoryId: String,
        val culture: String,
        val prices: String,
        val unavailableItems: String,
        val latitude: Float,
        val longitude: Float,
        val checkBackToMenu: Boolean
    ) : NavDestination()
}
