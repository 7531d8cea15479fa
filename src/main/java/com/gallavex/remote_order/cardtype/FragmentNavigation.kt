/*
 * Replaces the fragment in the given container with a new OrderSummaryFragment each time the
 * action fires.
 */
package com.gallavex.remote_order.cardtype

import androidx.fragment.app.FragmentManager
import com.gallavex.core.fragment.replaceFragment
import com.gallavex.remote_order.order.summary.OrderSummaryFragment
import com.gallavex.subway.navigation.action.ActionListener

class FragmentNavigation(private val fragmentManager: FragmentManager, private val id: Int) : ActionListener {
    override fun onAction() {
        replaceFragment(fragmentManager, id, OrderSummaryFragment.newInstance())
    }
}
