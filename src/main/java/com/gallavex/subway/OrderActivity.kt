/*
 * Opens one order-flow screen inside its nav host, chosen by the route in its launch args, and
 * maps the back press onto finishing or going to the home activity. onCreate sets the layout, then
 * navigates to the destination matching the route with that route's subset of arguments.
 * handleBackPress looks only at the current destination: the product, customised, category and
 * check destinations finish or go home depending on checkBackToMenu and dialog state, the two
 * leaving destinations finish, and any other destination does nothing.
 */
package com.gallavex.subway

import android.content.Context
import android.os.Bundle
import androidx.navigation.Navigation
import androidx.navigation.navArgs
import app.navigation.Directions
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.date.LocaleManager
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.subway.outcome.Outcome
import com.gallavex.ui.activities.ActivityLayoutIds
import com.gallavex.ui.activities.ActivityViewIds
import org.koin.android.ext.android.inject

class OrderActivity : BaseActivity(), OutcomeListener {
    /**
     * Receives a Home or Order flag just before the back press navigates to the home activity.
     */
    private val coreViewModel: KeyValueStore by inject()
    val navArgs: OrderActivityArgs by navArgs()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleManager.applySavedLocale(base))
    }

    override fun handleBackPress() {
        val navController = Navigation.findNavController(this, ActivityViewIds.orderNavHostId)

        when (navController.currentDestination?.id) {
            ActivityViewIds.productDestinationId,
            ActivityViewIds.customisedDestinationId,
            ActivityViewIds.categoryDestinationId,
            ActivityViewIds.checkDestinationId -> {
                when {
                    // finish() runs if checkBackToMenu is false or the auth dialog is not visible;
                    // only when both hold does the else branch run. E.g. checkBackToMenu true,
                    // dialog visible, overlay hidden: Order=true is stored and the home activity
                    // opens.
                    !navArgs.checkBackToMenu || !isAuthDialogVisible() -> {
                        finish()
                    }
                    else -> {
                        // The overlay state picks which flag is stored; the navigation route is
                        // Order either way.
                        if (isOverlayVisible()) {
                            coreViewModel.putBoolean("Home", true)
                        } else {
                            coreViewModel.putBoolean("Order", true)
                        }
                        navController.navigate(
                            Directions.homeActivity(route = "Order")
                        )
                    }
                }
            }
            // A destination not listed here, or a null one, matches no branch, so the back press
            // does nothing.
            ActivityViewIds.leavingDestinationId,
            ActivityViewIds.leavingDestinationId2 -> {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(ActivityLayoutIds.secondLayoutId)

        // Each route reads only its own subset of navArgs; an unknown or null route matches no
        // branch and no navigation happens.
        when (navArgs.route) {
            "customizable_product" -> {
                Navigation.findNavController(this, ActivityViewIds.orderNavHostId).navigate(
                    Directions.customisableProduct(
                        navArgs.masterProductId,
                        navArgs.productId,
                        navArgs.culture,
                        navArgs.prices,
                        navArgs.unavailableItems,
                        navArgs.orderItem
                    )
                )
            }
            "sub_categories" -> {
                Navigation.findNavController(this, ActivityViewIds.orderNavHostId).navigate(
                    Directions.subCategoryProducts(
                        navArgs.categoryName,
                        navArgs.categoryId,
                        navArgs.culture,
                        navArgs.prices,
                        navArgs.unavailableItems
                    )
                )
            }
            "store_locator" -> {
                Navigation.findNavController(this, ActivityViewIds.orderNavHostId).navigate(
                    Directions.storeLocator(
                        navArgs.latitude,
                        navArgs.longitude,
                        navArgs.checkBackToMenu,
                        navArgs.fromCart
                    )
                )
            }
            "nonCustomisableProduct" ->{
                Navigation.findNavController(this, ActivityViewIds.orderNavHostId).navigate(
                    Directions.nonCustomisableProduct(
                        navArgs.masterProductId,
                        navArgs.culture,
                        navArgs.price
                    )
                )
            }
            "manage_cards" ->{
                Navigation.findNavController(this, ActivityViewIds.orderNavHostId).navigate(
                    Directions.manageCards(
                        navArgs.fromMoreMenu
                    )
                )
            }
            "order_details" -> {
                val navController = Navigation.findNavController(this, ActivityViewIds.orderNavHostId)
                // A null date or id is passed on as an empty string.
                val orderDate = navArgs.orderDate ?: ""
                val orderId = navArgs.orderId ?: ""
                navController.navigate(
                    Directions.orderDetails(
                        orderDate,
                        orderId
                    )
                )
            }
        }
    }

    override fun requiresLogin(): Boolean {
        return true
    }

    override fun onOutcome(outcome: Outcome) {
    }

}
