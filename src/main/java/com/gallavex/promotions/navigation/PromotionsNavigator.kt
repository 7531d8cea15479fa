/*
 * Swaps fragments in one container in answer to destination callbacks: a selected page opens the
 * details fragment, while a URL selection opens the promotions fragment under a fixed tag.
 */
package com.gallavex.promotions.navigation

import androidx.fragment.app.FragmentManager
import com.gallavex.core.fragment.replaceFragment
import com.gallavex.core.fragment.replaceFragmentWithTag
import com.gallavex.promotions.binding.PromotionDetailsFragment
import com.gallavex.promotions.layout.PromotionsFragment
import com.gallavex.subway.navigation.destination.DestinationListener

class PromotionsNavigator(
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) : DestinationListener {

    override fun onPromotionSelected(page: Int) {
        fragmentManager.replaceFragment(containerId, PromotionDetailsFragment.newInstance(page))
    }

    override fun onUrlSelected(pageType: Int?) {
        fragmentManager.replaceFragmentWithTag(
            containerId,
            PromotionsFragment.newInstance(pageType),
            TAG
        )
    }

    private companion object {
        /**
         * Used as the tag so this promotions fragment, unlike the untagged details one, can be
         * told apart in the fragment manager.
         */
        const val TAG = "PROMOTIONS"
    }
}
