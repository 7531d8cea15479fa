/*
 * Loads several MasterProducts for a store by their ids in one repository call, returning LiveData
 * of the list.
 */
package com.gallavex.common.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.menu.model.MasterProduct
import app.payment.resource.Resource
import app.repository.OrderRepository

class LoadMasterProductsUseCase(
    private val menuRepository: OrderRepository,
) {
    suspend operator fun invoke(productIds: List<String>, storeId: String): LiveData<Resource<List<MasterProduct>>> {
        // storeId goes first here, though invoke takes the id list first.
        val data = menuRepository.getProductsByIds(storeId, productIds)
        return Transformations.map(data) {
            it
        }
    }
}
