/*
 * Defines the contract for a component that decides whether to show an update resource, shows it
 * through a fragment manager, and reports whether it is visible.
 */
package com.gallavex.common.order.pricing

import androidx.fragment.app.FragmentManager
import app.dto.UpdateData
import app.payment.resource.Resource

interface OrderItemListener {
    fun shouldShow(resource: Resource<UpdateData>): Boolean
    fun show(resource: Resource<UpdateData>, fragmentManager: FragmentManager)
    fun isVisible(): Boolean
}
