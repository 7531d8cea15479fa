/*
 * Handles the shop-price Resource for the payment screen. LOADING and SUCCESS both mark
 * confirmation as required and trigger fetchMenuItems. SUCCESS also publishes the prices to
 * membersState and saves the new price version. ERROR only clears loading6.
 */
package com.gallavex.remote_order.payment.presentation

import androidx.lifecycle.Observer
import app.payment.resource.Resource
import app.menu.model.PriceInfo
import app.menu.model.ShopPricesVersion

internal class ProductPricesObserver(private val viewModel: PaymentViewModel,
                            private val shop: String,
                            private val refreshBasket: Boolean,
                            private val version: ShopPricesVersion?,
                            private val newVersion: Long?) : Observer<Resource<List<PriceInfo>>> {
    override fun onChanged(resource: Resource<List<PriceInfo>>) {
        when (resource.status) {
            Resource.Status.LOADING -> {
                viewModel.loading6.value = true

                viewModel.isConfirmRequired = true
                viewModel.fetchMenuItems()
            }
            Resource.Status.SUCCESS -> {
                val result = resource.data
                viewModel.membersState.value = result

                viewModel.isConfirmRequired = true
                viewModel.fetchMenuItems()

                // A known earlier price version for the same shop exists
                if(version?.version != null && version.version != -1L && version.shop == shop) {
                    // Even with a matching earlier version, the basket is refreshed only when the
                    // caller passed refreshBasket as true.
                    if (refreshBasket) {
                       viewModel.onRefreshBasket()
                    }
                }

                // Runs on every success, refresh or not, so the stored version for this shop
                // becomes newVersion, which may be null.
                viewModel.savePricesVersion(ShopPricesVersion(shop, newVersion))
            }
            Resource.Status.NO_CONNECTION, Resource.Status.FETCHED -> {
            }
            Resource.Status.ERROR -> {
                viewModel.loading6.value = false
            }
        }
    }
}
