/*
 * Fetches master products for the given price entries and store, and stores the result in the view
 * model's categoriesLive.
 */
package com.gallavex.remote_order.cart.presentation

import app.menu.model.PriceInfo

class MasterProductsCoroutine(
    private val viewModel: CartViewModel,
    private val productIds: List<PriceInfo>,
    private val storeId: String
) {
    suspend operator fun invoke() {
        val result = viewModel.getMasterProductsUseCase(productIds, storeId)
        viewModel.categoriesLive = result
    }
}
