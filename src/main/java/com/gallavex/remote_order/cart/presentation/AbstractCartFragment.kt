package com.gallavex.remote_order.cart.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gallavex.common.UserDataViewModel
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.extensions.observeSlots
import com.gallavex.remote_order.StringIds
import app.order.dto.OrderFlags

abstract class AbstractCartFragment: BaseFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both casts assume the host supplies a UserDataViewModel and a BaseActivity; anything
        // else throws ClassCastException.
        val vm = viewModel as UserDataViewModel
        val emptyBasketTexts = vm.texts
        // The texts are merged into the activity's overlay texts before the dialog below is shown.
        if (emptyBasketTexts != null) {
            (activity as BaseActivity).overlayTexts?.putAll(emptyBasketTexts)
        }
        (activity as BaseActivity).showErrorDialog(StringIds.cartMessage)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        observeSlots(viewModel as UserDataViewModel, progressOverlay)
        (viewModel as UserDataViewModel).setLocationChecker(::checkLocation)

        (viewModel as UserDataViewModel).setOnLastOrdersCallback {
            // The callback may fire off the main thread, so the dialog is posted to the UI thread;
            // with no activity attached nothing is shown.
            activity?.runOnUiThread {
                showConfirmDialog(
                    EmptyAction,
                    title = (viewModel as UserDataViewModel).texts?.get("mobileOrderLastOrders"),
                    positiveButton = (viewModel as UserDataViewModel).texts?.get("mobileOrderContinue")
                )
            }
        }

        (viewModel as UserDataViewModel).setOnStoreClosedCallback {
            activity?.runOnUiThread {
                val title = (viewModel as UserDataViewModel).texts?.get("mobileOrderUnfortunetly")
                val positiveButton = (viewModel as UserDataViewModel).texts?.get("mobileOrderChange")
                // Not cancelable, so the user must either reset to store selection or dismiss and
                // have the store status checked again.
                showConfirmDialog({
                    // Reset the chosen store and go back to store selection
                    with(viewModel as UserDataViewModel) {
                        orderRepository.clear()
                        pendingOrderRepository.m(null)
                        refreshLocationsRepository.reset()
                        slotSelectionCallback?.invoke(null, true)
                        deselectLocation.m(null)
                        loading.m(true)
                        refreshLocationsRepository.refresh()
                        locationFetched = false
                        storeClosed = false
                        showStoreLocator = true
                        resetSelections = true
                        basketReset.o(true)
                        // Navigation comes last, after every reset above has run.
                        orderRepository.navigate(OrderFlags(true, true))
                    }
                }, {
                    (viewModel as UserDataViewModel).storeClosed = false
                    (viewModel as UserDataViewModel).checkStoreStatus()
                }, title = title, positiveButton = positiveButton, cancelable = false)
            }
        }
        // The view-model callbacks are registered before the base view is created.
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
