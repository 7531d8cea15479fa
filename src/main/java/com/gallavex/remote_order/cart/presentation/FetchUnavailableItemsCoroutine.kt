/*
 * Loads the store's unavailable items, then hands the result to UnavailableItemsHandler on the
 * main dispatcher.
 */
package com.gallavex.remote_order.cart.presentation

import kotlinx.coroutines.withContext

class FetchUnavailableItemsCoroutine(
    private val viewModel: CartViewModel,
    private val storeId: String
) {
    suspend operator fun invoke() {
        // postValue is used here because this may run off the main thread, unlike the handler's
        // direct value writes.
        viewModel.isLoading.postValue(true)
        val result = viewModel.getUnavailableItemsByStoreUseCase(storeId)

        withContext(viewModel.dispatchers.main) {
            UnavailableItemsHandler(result, viewModel).handle()
        }
    }
}
