/*
 * Implements OrderNavigator: navigateBack calls replaceFragment with the given FragmentManager to
 * put a new CookiesFragment into the container with containerId.
 */
package com.gallavex.subway

import androidx.fragment.app.FragmentManager
import app.cookies.CookiesFragment
import com.gallavex.core.fragment.replaceFragment
import com.gallavex.subway.navigation.order.OrderNavigator

class PrivacyNavigator(
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) : OrderNavigator {

    override fun navigateBack() {
        replaceFragment(
            fragmentManager = fragmentManager,
            containerId = containerId,
            fragment = CookiesFragment.newInstance(),
        )
    }
}
