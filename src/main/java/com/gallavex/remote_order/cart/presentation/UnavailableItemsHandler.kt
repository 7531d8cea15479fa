/*
 * Applies an unavailable-items result to the view model, refilling scheduleList on success and
 * reporting offline or error states otherwise.
 */
package com.gallavex.remote_order.cart.presentation

import app.payment.resource.Resource
import menu.dto.UnavailableItemsDTO

class UnavailableItemsHandler(
    private val resource: Resource<UnavailableItemsDTO?>,
    private val viewModel: CartViewModel,
) {
    fun handle() {
        when (resource.status) {
            Resource.Status.LOADING -> {
                viewModel.isLoading.value = false
                viewModel.onNoConnection()
            }
            Resource.Status.ERROR -> {
                viewModel.showError(resource.error?.localizedMessage ?: "Error")
                // Both the error and success branches set feeLoading before calling
                // onUpdateItemPrices, so the refresh runs either way.
                viewModel.feeLoading = true
                viewModel.onUpdateItemPrices()
            }
            Resource.Status.SUCCESS -> {
                viewModel.feeLoading = true
                // Clearing first drops entries from an earlier load, and a null unavailableItems
                // leaves the list empty.
                viewModel.scheduleList.clear()
                resource.data?.unavailableItems?.let {
                    viewModel.scheduleList.addAll(it)
                }
                viewModel.onUpdateItemPrices()

            }
            else -> Unit
        }
    }
}
