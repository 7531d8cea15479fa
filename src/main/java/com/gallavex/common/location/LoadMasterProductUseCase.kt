/*
 * Loads one MasterProduct for a store as LiveData of a Resource whose data may be null.
 */
package com.gallavex.common.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.menu.model.MasterProduct
import app.payment.resource.Resource
import app.repository.OrderRepository

class LoadMasterProductUseCase(
    private val menuRepository: OrderRepository,
) {
    suspend operator fun invoke(productId: String, storeId: String): LiveData<Resource<MasterProduct?>> {
        // Arguments go to the repository as storeId then productId, the reverse of invoke's
        // parameter order.
        val data = menuRepository.getOrderDetails(storeId, productId)
        return Transformations.map(data) {
            it
        }
    }
}
