/*
 * Replaces the container's current fragment with a new StoreFinderFragment tagged STORE_FINDER.
 */
package com.gallavex.storefinder.presentation

import androidx.fragment.app.FragmentManager
import com.gallavex.core.fragment.replaceFragmentWithTag
import com.gallavex.subway.navigation.action.Refreshable

class StoreFinderNavigator(
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) : Refreshable {

    override fun onRefresh() {
        fragmentManager.replaceFragmentWithTag(
            containerId,
            StoreFinderFragment.newInstance(),
            "STORE_FINDER"
        )
    }

}
