/*
 * Routes price load results into the view model. On success the prices reach discountsLive, the
 * catalog is marked ready, item prices refresh and the store's version is saved, all before the
 * new-menu check.
 */
package com.gallavex.remote_order.cart.presentation

import androidx.lifecycle.Observer
import app.menu.model.PriceInfo
import app.menu.model.ShopPricesVersion
import app.payment.resource.Resource

class ProductPricesObserver(private val fetch: FetchProductPricesCoroutine) :
    Observer<Resource<List<PriceInfo>>?> {
    override fun onChanged(resource: Resource<List<PriceInfo>>?) {
        when (resource?.status) {
            Resource.Status.SUCCESS -> {
                fetch.viewModel.discountsLive.value = resource?.data
                fetch.viewModel.catalogReady = true
                fetch.viewModel.onUpdateItemPrices()

                // The version saved is the constructor's version, while the check below uses
                // shopVersion's own version.
                fetch.viewModel.saveVersionPricesUseCase(ShopPricesVersion(fetch.storeId, fetch.version))
                fetch.onPricesLoaded(fetch.shopVersion?.version, fetch.shopVersion)
            }
            Resource.Status.LOADING -> fetch.viewModel.isLoading.value = false
            // Errors still set catalogReady, so the price refresh runs even without fresh prices.
            Resource.Status.ERROR -> {
                fetch.viewModel.isLoading.value = false
                fetch.viewModel.catalogReady = true
                fetch.viewModel.onUpdateItemPrices()
            }
            else -> Unit
        }
    }
}
