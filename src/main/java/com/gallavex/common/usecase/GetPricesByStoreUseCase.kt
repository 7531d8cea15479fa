/*
 * Gets a store's price list as LiveData by calling the order repository's getOrderHistory and
 * passing its stream through an identity map.
 */
package com.gallavex.common.usecase

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.menu.model.PriceInfo
import app.payment.resource.Resource
import app.repository.OrderRepository

class GetPricesByStoreUseCase(
    private val menuRepository: OrderRepository
) {
    /**
     * Holds no state, so the one object serves every call.
     */
    private object PricesIdentityMapper : Function<Resource<List<PriceInfo>>, Resource<List<PriceInfo>>> {
        override fun apply(input: Resource<List<PriceInfo>>): Resource<List<PriceInfo>> {
            return input
        }
    }

    /**
     * authErrorExpl is not called here; it travels with storeId and forceRefresh straight to the
     * repository.
     */
    suspend fun getPricesByStore(
        storeId: String,
        forceRefresh: Boolean,
        authErrorExpl: () -> Boolean
    ): LiveData<Resource<List<PriceInfo>>> {
        val apiResponse: LiveData<Resource<List<PriceInfo>>> =
            menuRepository.getOrderHistory(storeId, forceRefresh, authErrorExpl)
        return Transformations.map(apiResponse, PricesIdentityMapper)
    }
}
