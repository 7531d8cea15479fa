/*
 * Reads the manage-cards screen's fromMoreMenu navigation argument from a Bundle.
 */
package com.gallavex.remote_order.manage_cards.presentation

import android.os.Bundle
import androidx.navigation.NavArgs

data class ManageCardsFragmentArgs(
    val fromMoreMenu: Boolean = false,
) : NavArgs {
    @Suppress("unused")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageCardsFragmentArgs {
            bundle.classLoader = ManageCardsFragmentArgs::class.java.classLoader
            // A missing key yields false, matching the constructor default, so bundles without it
            // still parse.
            val fromMoreMenu = if (bundle.containsKey("fromMoreMenu")) bundle.getBoolean("fromMoreMenu") else false
            return ManageCardsFragmentArgs(fromMoreMenu = fromMoreMenu)
        }
    }
}
