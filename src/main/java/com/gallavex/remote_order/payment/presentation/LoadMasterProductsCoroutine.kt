package com.gallavex.remote_order.payment.presentation

import app.menu.model.MenuProduct as Product
import kotlinx.coroutines.withContext

internal suspend fun PaymentViewModel.loadMasterProducts(
    menuProducts: List<Product>,
    locationId: String
) {
    removePromotionsSource()

    // Only the call runs on IO; addSource runs after returning to the caller's context.
    withContext(dispatchers.io) {
        menuItemsLiveData = loadMasterProducts.invoke(menuProducts.mapNotNull { it.masterProductId }, locationId)
    }

    // A null result attaches no new source.
    menuItemsLiveData?.let {
        menuItemsState.addSource(
            it,
            MasterProductsObserver(this)
        )
    }
}
