/*
 * Reacts to the master-products Resource. On success it flattens every master product's product
 * list into the view model's menu items. On error or no connection it reports the problem. In each
 * of these three cases it clears loading6, while LOADING and FETCHED change nothing.
 */
package com.gallavex.remote_order.payment.presentation

import androidx.lifecycle.Observer
import app.payment.resource.Resource
import app.menu.model.MasterProduct
import app.menu.model.MenuProduct as Product

internal class MasterProductsObserver(
    private val viewModel: PaymentViewModel
) : Observer<Resource<List<MasterProduct>>> {

    override fun onChanged(resource: Resource<List<MasterProduct>>) {
        when (resource.status) {
            Resource.Status.ERROR -> {
                viewModel.loading6.value = false
                val msg = resource.error?.localizedMessage ?: "Error"
                viewModel.showError(msg)
            }
            Resource.Status.SUCCESS -> {
                // Entries whose products list is null are skipped, and a null data list passes
                // null on to updateMenuItems.
                val products = resource.data?.filter { it?.products != null }
                    ?.flatMap { it?.products as MutableList<Product?> }

                viewModel.updateMenuItems(products)
                viewModel.loading6.value = false
            }
            Resource.Status.LOADING, Resource.Status.FETCHED -> {
            }
            Resource.Status.NO_CONNECTION -> {
                viewModel.loading6.value = false
                viewModel.onNoConnection()
            }
        }
    }
}
