/*
 * Base cart fragment that connects the shared UserDataViewModel to its hosting BaseActivity and
 * leaves view inflation to the superclass. When the activity is created, it merges the view
 * model's translations into the activity's overlay texts and then shows the cart message dialog.
 * When the view is created, it applies timeSlot, mirrors store loading into the progress indicator
 * and gives the view model the activity's location check. It also installs two callbacks, for
 * closed locations and closed stores, that post modals to the UI thread. Both casts throw
 * ClassCastException if the view model or activity is of another type.
 */
package com.gallavex.remote_order.cart.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gallavex.common.UserDataViewModel
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.extensions.timeSlot
import com.gallavex.remote_order.StringIds
import app.order.dto.OrderFlags

abstract class AbstractCartFragment: BaseFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val vm = getViewModel() as UserDataViewModel
        val emptyBasketTexts = vm.translations
        // With null translations the overlay texts are left unchanged, but the dialog is still
        // shown.
        if (emptyBasketTexts != null) {
            (activity as BaseActivity).overlayTexts?.putAll(emptyBasketTexts)
        }
        (activity as BaseActivity).showErrorDialog(StringIds.cartMessage)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        timeSlot(getViewModel() as UserDataViewModel, timeFormatter)
        (getViewModel() as UserDataViewModel).isStoreLoading.observe(viewLifecycleOwner) { setProgressVisible(it == true) }
        (getViewModel() as UserDataViewModel).requestCurrentLocation = (activity as BaseActivity)::checkLocation

        (getViewModel() as UserDataViewModel).onLocationsClosed = {
            // The dialog is posted to the UI thread; with no activity attached nothing is shown.
            activity?.runOnUiThread {
                showSuccessModal(
                    EmptyAction,
                    title = (getViewModel() as UserDataViewModel).translations?.get("mobileOrderLastOrders"),
                    firstCTA = (getViewModel() as UserDataViewModel).translations?.get("mobileOrderContinue")
                )
            }
        }

        (getViewModel() as UserDataViewModel).onStoreClosed = {
            activity?.runOnUiThread {
                val title = (getViewModel() as UserDataViewModel).translations?.get("mobileOrderUnfortunetly")
                val positiveButton = (getViewModel() as UserDataViewModel).translations?.get("mobileOrderChange")
                // The first lambda resets the whole store selection; the second only clears
                // storeClosed and checks the current location again.
                showSuccessModal({
                    // Reset the chosen store and go back to store selection
                    with(getViewModel() as UserDataViewModel) {
                        orderRepository.clear()
                        selectedOrder.value = null
                        locationsRepository.clearSelectedLocation()
                        itemSelectionListener?.invoke(null, true)
                        selectedLocation.value = null
                        // Through the isStoreLoading observer registered above, setting this to
                        // true shows the progress indicator.
                        isStoreLoading.value = true
                        checkSelectedLocation()
                        locationFetched = false
                        storeClosed = false
                        noStoreSelected.value = true
                        keepExistingSlot = false
                        _basketReset.value = true
                        // Two statements share this line: the order flags are set first, then the
                        // store locator opens.
                        orderRepository.setOrderFlags(OrderFlags(true, true)); openStoreLocator(true)
                    }
                }, {
                    (getViewModel() as UserDataViewModel).storeClosed = false
                    (getViewModel() as UserDataViewModel).checkSelectedLocation()
                }, title = title, firstCTA = positiveButton, displayCloseBtn = false)
            }
        }
        // The view returned is whatever the superclass builds.
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
