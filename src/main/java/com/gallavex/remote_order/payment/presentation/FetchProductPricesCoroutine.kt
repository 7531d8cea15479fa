package com.gallavex.remote_order.payment.presentation

import app.menu.model.ShopPricesVersion
import kotlinx.coroutines.withContext

internal suspend fun PaymentViewModel.fetchProductPrices(
    shop: String,
    refreshBasket: Boolean,
    version: ShopPricesVersion?,
    newVersion: Long?
) {
    // Only the fetch runs on IO; addSource happens back on the caller's context, as
    // MediatorLiveData requires.
    val source = withContext(dispatchers.io) {
        getPricesByStoreUseCase.getPricesByStore(shop, refreshBasket, processingCheck())
    }

    // Detach the previous prices source (also one an overlapping call attached meanwhile) so an
    // older request cannot keep feeding membersState.
    membersLiveData?.let {
        membersState.removeSource(it)
    }
    membersLiveData = source

    membersLiveData?.let {
        membersState.addSource(
            it,
            ProductPricesObserver(this, shop, refreshBasket, version, newVersion)
        )
    }
}
