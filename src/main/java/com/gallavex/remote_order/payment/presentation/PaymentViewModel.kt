package com.gallavex.remote_order.payment.presentation

import androidx.lifecycle.Observer
import app.menu.model.PriceInfo
import app.order.dto.OrderItem
import app.payment.dto.InitializePaymentDTO
import app.payment.resource.Resource
import com.google.gson.reflect.TypeToken
import app.payment.resource.Resource as NetworkResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import menu.dto.MenuVersionDTO

/**
 * Reloads the menu version prices for [storeId] and observes them with [PricesVersionObserver].
 */
internal fun checkPricesVersionTask(
    viewModel: PaymentViewModel,
    storeId: String
): suspend CoroutineScope.() -> Unit = {
    viewModel.versionPricesSource?.let { viewModel.versionPricesMediator.removeSource(it) }
    withContext(viewModel.dispatchers.io) {
        // The old source was removed from the mediator above, so after this swap only one
        // version-prices source feeds it.
        viewModel.versionPricesSource =
            viewModel.getVersionPricesByStore.execute(storeId, viewModel.connectionChecker)
    }
    viewModel.versionPricesSource?.let {
        // The observer carries storeId so that later emissions update the basket for the store
        // requested here.
        viewModel.versionPricesMediator.addSource(it, PricesVersionObserver(viewModel, storeId))
    }
}

/**
 * Sends the card form and routes on the redirect URL returned by the payment service.
 */
internal fun postCardFormDataTask(
    viewModel: PaymentViewModel,
    orderId: String
): suspend CoroutineScope.() -> Unit = {
    // expiry is entered as two parts separated by "/"
    val expiryParts = viewModel.cardExpiry.value?.trim()?.split("/")?.map { it.trim() }?.toList()
    val expiryMonth = expiryParts?.get(0)
    val expiryYear = expiryParts?.get(1)
    viewModel.updateLastCardDigits(viewModel.cardNumber.value?.takeLast(4))
    val result = withContext(viewModel.dispatchers.io) {
        // The card fields are read from their current LiveData values, and a null is passed on as
        // is.
        viewModel.paymentRepository.initializePayment(
            orderId,
            InitializePaymentDTO(
                viewModel.cardNumber.value,
                expiryMonth,
                expiryYear,
                cardBrand = viewModel.cardValues.value?.brand,
                securityCode = viewModel.cardSecurityCode.value
            ),
            viewModel.connectionChecker
        )
    }
    when (result.status) {
        NetworkResource.Status.ERROR -> {
            viewModel.isLoading.o(false)
            viewModel.showError(result.error?.message)
        }
        NetworkResource.Status.SUCCESS -> {
            // The first match wins, so if two configured URLs are equal, success takes precedence
            // over error and cancel. Any other URL opens the verification screen.
            when (result.data?.redirectUrl) {
                viewModel.redirectUrls?.successUrl -> viewModel.handlePaymentSuccess()
                viewModel.redirectUrls?.errorUrl -> viewModel.handlePaymentError()
                viewModel.redirectUrls?.cancelUrl -> viewModel.handlePaymentCancel()
                else -> viewModel.navigate(
                    PaymentFragmentDirections.actionPaymentToVerification(
                        result.data?.redirectUrl,
                        viewModel.redirectUrls?.cancelUrl,
                        viewModel.redirectUrls?.errorUrl,
                        viewModel.labels?.get("mobileOrderVerifying"),
                        viewModel.redirectUrls?.successUrl,
                        closeOnRedirect = true
                    )
                )
            }
        }
        NetworkResource.Status.NO_CONNECTION -> {
            viewModel.noConnectionEvent.call()
            viewModel.isLoading.o(false)
        }
        else -> Unit
    }
}

/**
 * Routes each menu-version emission for one store to the view model, keyed by status.
 */
internal class PricesVersionObserver : Observer<Resource<MenuVersionDTO>> {
    private val viewModel: PaymentViewModel;
    private val storeId: String;

    constructor(viewModel: PaymentViewModel, storeId: String) {
        this.viewModel = viewModel;
        this.storeId = storeId;
    }

    override fun onChanged(it: Resource<MenuVersionDTO>) {
        when (it.status) {
            Resource.Status.LOADING -> this.viewModel.isLoading.o(false)
            Resource.Status.SUCCESS -> this.viewModel.updateBasketState(this.storeId, it, true)
            // The resource is passed on ERROR too, and the flag tells updateBasketState whether
            // the load succeeded.
            Resource.Status.ERROR -> this.viewModel.updateBasketState(this.storeId, it, false)
            Resource.Status.NO_CONNECTION -> {
                // Even without a connection, a version already held in the data is reported, and
                // fromObserver marks the call as coming from here.
                if (it.data != null && it.data?.version != null) {
                    this.viewModel.pricesVersionChanged(this.storeId, version = it.data?.version, fromObserver = true);
                } else {
                    this.viewModel.isLoading.o(false);
                }
            }
            else -> Unit
        }
    }
}

/**
 * The subclass keeps the generic List<PriceInfo> type at runtime, so Gson can deserialize into it.
 */
class PaymentMethodListTypeToken : TypeToken<List<PriceInfo>> {
    constructor() : super()
}

/**
 * Does nothing when invoked, and as a singleton no new callback is created per use.
 */
private object NoOpActionL : Function0<Unit> {
    override fun invoke() {
    }
}

private object NoOpActionM : Function0<Unit> {
    override fun invoke() {
    }
}

private object NoOpActionN : Function0<Unit> {
    override fun invoke() {
    }
}

private object NoOpActionN0 : Function0<Unit> {
    override fun invoke() {
    }
}

private object NoOpActionO : Function0<Unit> {
    override fun invoke() {
    }
}

private object NoOpActionP : Function0<Unit> {
    override fun invoke() {
    }
}

private object NoOpActionQ : Function0<Unit> {
    override fun invoke() {
    }
}

private object NoOpActionS : Function0<Unit> {
    override fun invoke() {
    }
}

private object NoOpActionW : Function0<Unit> {
    override fun invoke() {
    }
}

private object NoOpActionX : Function0<Unit> {
    override fun invoke() {
    }
}

/**
 * Maps an order item to its masterProductId.
 */
private object StringSelector : Function1<OrderItem, String> {
    override fun invoke(it: OrderItem): String {
        return it.masterProductId;
    }
}
