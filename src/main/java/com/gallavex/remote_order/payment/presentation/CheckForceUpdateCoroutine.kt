/*
 * Reads the setup status and, when orderItemListener.shouldShow accepts it, posts that status to
 * cardList from a main-dispatcher coroutine; otherwise it refreshes the payment state instead.
 */
package com.gallavex.remote_order.payment.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun PaymentViewModel.checkForceUpdate() {
    val setupActual = setupStatusUseCase.getSetupStatus()
    val needUpdate =
        orderItemListener.shouldShow(
            setupActual
        )
    if (needUpdate) {
        viewModelScope.launch(dispatchers.main) {
            cardList.postValue(setupActual)
        }
    } else {
        refreshPaymentState()
    }
}
