package com.gallavex.remote_order.cart.presentation

import androidx.lifecycle.Observer
import menu.dto.MenuVersionDTO
import app.order.dto.OrderItem
import app.menu.model.PriceInfo
import app.payment.resource.Resource
import com.google.gson.reflect.TypeToken
import com.gallavex.remote_order.cart.presentation.item.CartItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CartViewModel {
    private fun CoroutineScope.loadMasterProducts(
        products: List<PriceInfo>,
        storeId: String
    ) {
        launch {
            removeCategoriesSource()

            withContext(dispatchers.io) {
                val masterProductIds = products.map { it.masterProductId }
                MasterProductsCoroutine(this).load(
                    storeId = storeId,
                    masterProductIds = masterProductIds
                )
            }

            // This runs after load finishes, so the observer goes on whatever categoriesResultLive
            // holds at that point; if it is null, nothing is observed.
            categoriesResultLive?.let {
                categoriesLive.addSource(it, MasterProductsObserver(this))
            }
        }
    }

    private fun CoroutineScope.checkPricesVersion(storeId: String) {
        launch {
            // Detach the previous order source before orderLive is replaced; otherwise the old
            // result would keep reaching storeLive alongside the new one.
            orderLive?.let(storeLive::removeSource)

            withContext(dispatchers.io) {
                orderLive = getVersionPricesByStoreUseCase(storeId, loginRequiredCheck())
            }

            // The source is attached only after the use case returns, outside the io context, on
            // the launching scope's dispatcher.
            orderLive?.let {
                storeLive.addSource(it, PricesVersionObserver(storeId))
            }
        }
    }

    private inner class PricesVersionObserver(private val storeId: String) : Observer<Resource<MenuVersionDTO>> {

        override fun onChanged(menuResult: Resource<MenuVersionDTO>) {

            when (menuResult.status) {
                Resource.Status.LOADING -> loading3.value = false
                Resource.Status.SUCCESS -> {
                    // Without a known prices version there is nothing to load, so only stop the loading state
                    menuResult.data?.version?.let {
                        loadVersionPrices(storeId, version = it, forceUpdate = true)
                    } ?: run {
                        loading3.value = false
                    }
                }
                // ERROR and HTTP_ERROR differ only in the flag passed.
                Resource.Status.ERROR  -> onCustomerMenuResult(storeId, menuResult, true)
                Resource.Status.HTTP_ERROR -> onCustomerMenuResult(storeId, menuResult, false)
            }
        }
    }

    /**
     * The subclass keeps List<PriceInfo> as a full generic type for Gson; a plain class literal
     * would lose the element type to erasure.
     */
    private class ProductListTypeToken : TypeToken<List<PriceInfo>>()

    /**
     * Returns true to keep an item. An empty set keeps every item, and a null id is dropped only
     * when the set holds null.
     */
    private class ExcludedIdFilter(private val excludedIds: Set<Any?>) : Function1<CartItem, Boolean> {

        override fun invoke(item: CartItem): Boolean {
            return !excludedIds.contains(item.id)
        }
    }

    private object StringTripleConsumer : Function3<String, String, String, Unit> {

        override fun invoke(p1: String, p2: String, p3: String) {

        }
    }

    private object NoOpAction1 : Function0<Unit> {
        override fun invoke() {}
    }

    private object NoOpAction2 : Function0<Unit> {
        override fun invoke() {}
    }

    private object NoOpAction3 : Function0<Unit> {
        override fun invoke() {}
    }

    private object NoOpAction4 : Function0<Unit> {
        override fun invoke() {}
    }

    private object NoOpAction5 : Function0<Unit> {
        override fun invoke() {}
    }

    private object NoOpAction6 : Function0<Unit> {
        override fun invoke() {}
    }

    private object NoOpAction7 : Function0<Unit> {
        override fun invoke() {}
    }

    private object NoOpAction8 : Function0<Unit> {
        override fun invoke() {}
    }

    private object NoOpAction9 : Function0<Unit> {
        override fun invoke() {}
    }

    private object NoOpAction10 : Function0<Unit> {
        override fun invoke() {}
    }

    private object NoOpAction11 : Function0<Unit> {
        override fun invoke() {}
    }

    private object NoOpAction12 : Function0<Unit> {
        override fun invoke() {}
    }

    private object NoOpAction13 : Function0<Unit> {
        override fun invoke() {}
    }

    private object NoOpAction14 : Function0<Unit> {
        override fun invoke() {}
    }

    private object StringOfItemMapper : Function1<OrderItem, String> {

        override fun invoke(p1: OrderItem): String {
            return p1.masterProductId
        }
    }
}
