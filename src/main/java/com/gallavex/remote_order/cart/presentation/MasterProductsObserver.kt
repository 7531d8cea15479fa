/*
 * Reacts to master product loads by flattening them into the cart's product list or by reporting a
 * failure. The loading flag is cleared in every handled state.
 */
package com.gallavex.remote_order.cart.presentation

import androidx.lifecycle.Observer
import app.menu.model.MasterProduct
import app.payment.resource.Resource

class MasterProductsObserver(private val viewModel: CartViewModel) :
    Observer<Resource<List<MasterProduct>>?> {
    override fun onChanged(resource: Resource<List<MasterProduct>>?) {
        when (resource?.status) {
            Resource.Status.SUCCESS -> {
                // Master products whose products are null are skipped, and a SUCCESS with null
                // data leaves cartProducts null.
                val products = resource?.data?.filter { masterProduct ->
                    masterProduct.products != null
                }?.flatMap { masterProduct ->
                    masterProduct.products!!.map { product ->
                        product
                    }
                }
                viewModel.cartProducts = products
                viewModel.isLoading.value = false
            }
            // A LOADING status is handled as a connection loss rather than as progress.
            Resource.Status.LOADING -> {
                viewModel.isLoading.value = false
                viewModel.onNoConnection()
            }
            Resource.Status.ERROR -> {
                viewModel.isLoading.value = false

                viewModel.showError(resource?.error?.localizedMessage ?: "Error")
            }
            else -> Unit
        }
    }
}
