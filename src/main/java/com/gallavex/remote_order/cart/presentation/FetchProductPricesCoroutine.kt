/*
 * Reloads the store's prices and rewires the view model's discounts source to the fresh price
 * LiveData. The old cartItemsLive is detached first, and PriceLoadCoroutine then replaces it on
 * the io dispatcher. The new source is attached with a ProductPricesObserver, which later calls
 * back into onPricesLoaded.
 */
package com.gallavex.remote_order.cart.presentation

import app.menu.model.ShopPricesVersion
import kotlinx.coroutines.withContext

class FetchProductPricesCoroutine(
    val viewModel: CartViewModel,
    val storeId: String,
    val withCallback: Boolean,
    val version: Long?,
    val shopVersion: ShopPricesVersion?
) {
    suspend operator fun invoke() {
        viewModel.cartItemsLive?.let {
            // Detaching before the reload stops the previous source from still feeding
            // discountsLive after the swap.
            viewModel.discountsLive.removeSource(it)
        }

        withContext(viewModel.dispatchers.io) {
            PriceLoadCoroutine(viewModel, storeId, withCallback).invoke()
        }

        viewModel.cartItemsLive?.let {
            viewModel.discountsLive.addSource(it, ProductPricesObserver(this))
        }
    }

    fun onPricesLoaded(version: Long?, shopPricesVersion: ShopPricesVersion?) {
        // Only a known shop version for this same store, loaded with a callback, triggers the
        // new-menu notice. A version of -1 suppresses it.
        if (shopPricesVersion?.version != null && (version == null || version != -1L) && shopPricesVersion.shop == storeId && withCallback)
            viewModel.onShowNewMenuVersion()
    }
}
