/*
 * Turns a deep-link Uri into one call to HomeNavigator.toHome, picking a route string, and
 * sometimes a data value, from the Uri's screen query parameter. Each recognised Tab route maps to
 * a fixed home route. Anything unrecognised opens home with no route or data.
 */
package com.gallavex.subway

import android.content.Context
import android.net.Uri
import com.gallavex.subway.navigation.home.HomeNavigator
import com.gallavex.subway.navigation.links.DeepLinkHandler
import com.gallavex.subway.navigation.links.RewardsQuery
import com.gallavex.subway.navigation.links.Tab

class DeepLinkRouter(private val homeCoordinator: HomeNavigator) : DeepLinkHandler {
    override fun openUri(context: Context, uri: Uri?) {
        // A null uri or a missing parameter gives a null screen, which matches no Tab branch and
        // falls through to the plain home call.
        val screen: String? = uri?.getQueryParameter(QUERY_KEY)
        when (screen) {
            Tab.HOME.route -> homeCoordinator.toHome(context)
            Tab.REWARDS.route -> homeCoordinator.toHome(context, route = "Rewards")
            Tab.OFFERS.route -> {
                // Offers with a non-blank offer number open that offer, with the number as data. A
                // missing, empty or whitespace-only number opens News instead, so
                // "?screen=<offers>&<offer key>=" lands on News.
                val offerNumber = uri?.getQueryParameter(RewardsQuery.OFFERS_OFFER_NUMBER.key)
                if (!offerNumber.isNullOrBlank())
                    homeCoordinator.toHome(context, route = "Offer", data = offerNumber)
                else
                    homeCoordinator.toHome(context, route = "News")
            }
            // The QR code link reuses the Rewards route and tells the home screen to show the
            // rewards QR through the data extra.
            Tab.QR_CODE.route -> homeCoordinator.toHome(context, route = "Rewards", data = "RewardsQR")
            Tab.REFERRALS.route -> homeCoordinator.toHome(
                context,
                route = "InviteAFriend"
            )
            Tab.MORE.route -> homeCoordinator.toHome(context, route = "MoreMenu")
            Tab.ORDER.route -> homeCoordinator.toHome(context, route = "Order")
            Tab.MENU.route -> homeCoordinator.toHome(context, route = "Menu")
            Tab.SUB_SQUAD.route -> homeCoordinator.toHome(context, route = "Subsquad")
            Tab.FIND_STORE.route -> homeCoordinator.toHome(context, route = "StoreLocator")
            else -> homeCoordinator.toHome(context)
        }
    }

    companion object {
        // Query parameter that names the target screen of a deep link
        private const val QUERY_KEY = "screen"
    }
}
