/*
 * Replaces the view model's cartItemsLive with the price LiveData returned for the store, passing
 * along the view model's priceRefreshCondition.
 */
package com.gallavex.remote_order.cart.presentation

class PriceLoadCoroutine(
    private val viewModel: CartViewModel,
    private val storeId: String,
    private val withCallback: Boolean
) {
    suspend operator fun invoke() {
        // FetchProductPricesCoroutine reattaches its observer to whatever this assigns.
        viewModel.cartItemsLive =
            viewModel.getPricesByStoreUseCase.getPricesByStore(
                storeId,
                withCallback,
                viewModel.priceRefreshCondition
            )
    }
}
