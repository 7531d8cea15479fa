package com.gallavex.remote_order.payment.presentation

import app.menu.model.ShopPricesVersion
import kotlinx.coroutines.withContext

internal suspend fun PaymentViewModel.fetchProductPrices(
    shop: String,
    refreshBasket: Boolean,
    version: ShopPricesVersion?,
    newVersion: Long?
) {
    // Detach the previous prices source first so an older request cannot keep feeding
    // membersState.
    membersLiveData?.let {
        membersState.removeSource(it)
    }

    // Only the fetch runs on IO; addSource happens back on the caller's context, as
    // MediatorLiveData requires.
    withContext(dispatchers.io) {
        membersLiveData = getPricesByStoreUseCase.getPricesByStore(shop, refreshBasket, processingCheck())
    }

    membersLiveData?.let {
        membersState.addSource(
            it,
            ProductPricesObserver(this, shop, refreshBasket, version, newVersion)
        )
    }
}
