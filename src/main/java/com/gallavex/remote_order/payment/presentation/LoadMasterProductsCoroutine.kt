package com.gallavex.remote_order.payment.presentation

import app.menu.model.MenuProduct as Product
import kotlinx.coroutines.withContext

internal suspend fun PaymentViewModel.loadMasterProducts(
    menuProducts: List<Product>,
    locationId: String
) {
    // Only the call runs on IO; the source is swapped after returning to the caller's context, so
    // an overlapping call replaces this one's source instead of attaching beside it.
    val source = withContext(dispatchers.io) {
        loadMasterProducts.invoke(menuProducts.mapNotNull { it.masterProductId }, locationId)
    }
    removePromotionsSource()
    menuItemsLiveData = source

    // A null result attaches no new source.
    menuItemsLiveData?.let {
        menuItemsState.addSource(
            it,
            MasterProductsObserver(this)
        )
    }
}
