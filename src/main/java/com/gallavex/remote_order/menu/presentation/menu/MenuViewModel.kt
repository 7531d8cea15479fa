package com.gallavex.remote_order.menu.presentation.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.domain.cart.model.Basket
import app.menu.model.ShopPricesVersion
import app.core.domain.menu.model.StoreProductPrice
import app.payment.resource.Resource
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MenuViewModel: ViewModel() {


    private var basketSource: LiveData<Resource<Basket>>? = null

    private val cartMutable = MediatorLiveData<Resource<Basket>>()

    private var menuSource: LiveData<Resource<List<StoreProductPrice>>>? = null

    /**
     * Starts as an empty list, so observers get a value before the first fetch.
     */
    private val pricesMutable = MediatorLiveData<List<StoreProductPrice>?>(emptyList())

    val basket: LiveData<Resource<Basket>> get() = cartMutable

    private var categoriesSource: LiveData<Resource<List<MasterProduct>>>? = null
    private val categoriesMutable = MediatorLiveData<List<MasterProduct>?>()

    /**
     * Each call drops the previous cart source before attaching a new one, so only the latest
     * request's results reach cartMutable.
     */
    fun checkPricesVersion(id: String) {
        viewModelScope.launch {

            basketSource?.let {
                cartMutable.removeSource(it)
            }

            // The source is built on the IO dispatcher. addSource runs after this block on the
            // scope's main dispatcher, which MediatorLiveData requires.
            withContext(dispatchers.io) {
                basketSource = versionPricesByStore.designer(id, storeReferenceQuery)
            }

            basketSource?.let {
                cartMutable.addSource(it) { p ->
                    when (p.status) {
                        Resource.Status.ERROR -> {

                            _errorMessage.value = i18nValues()?.get("mobileOrderOopsRefresh")

                            _isLoading.value = false
                            _isRefreshing.value = true
                            _hasNoStock.value = true

                        }

                        Resource.Status.LOADING -> _isRefreshing.value = false

                        Resource.Status.SUCCESS -> {

                            _isRefreshing.value = false

                            onCartResult(id, p, false)

                        }

                        Resource.Status.NO_CONNECTION -> {

                            // Without a connection, request the cart with the known version if there is one
                            val version = p.data?.version

                            // Offline with a cached version: retry the cart with that version.
                            // With no version, show the offline state instead.
                            version?.let {
                                requestCart(id, it, true)
                            } ?: run {

                                _isRefreshing.value = true
                                _hasNoStock.value = true
                                _errorMessage.value =
                                    i18nValues()?.get("responses_offline")
                                _isLoading.value = false

                            }

                        }

                        else -> { }
                    }
                }
            }

        }



    }

    fun fetchProductPrices(id: String, version: Long?) {

        viewModelScope.launch {

            // Removing the old source first keeps an earlier store's prices from overwriting the
            // current ones.
            menuSource?.let {
                pricesMutable.removeSource(it)
            }

            withContext(dispatchers.io) {
                menuSource = getPricesByStore(id, true, storeReferenceQuery)
            }

            menuSource?.let {
                pricesMutable.addSource(it) { resource ->
                    if (resource.status == Resource.Status.ERROR) {

                        _isLoading.value = false
                        _errorMessage.value = i18nValues()?.get("mobileOrderOopsRefresh")
                        // On error, prices are still marked loaded and the menu is processed, so
                        // the screen is not left waiting.
                        setPricesLoaded(true)

                        _isRefreshing.value = true

                        processMenuAsync()

                    } else if (resource.status == Resource.Status.SUCCESS) {

                        // Refreshing stays on while stock or unavailability flags are set, even
                        // after prices load.
                        _isRefreshing.value = _hasNoStock.value == true || _hasUnavailableItems.value == true
                        pricesMutable.value = resource.data
                        setPricesLoaded(true)

                        processMenuAsync()

                        // The version is saved only after a successful load, so a failed fetch
                        // never records it.
                        saveVersionPricesUseCase(ShopPricesVersion(id, version))

                    } else if (resource.status == Resource.Status.NO_CONNECTION) {

                        _errorMessage.value = i18nValues()?.get("responses_offline")

                        _isRefreshing.value = true
                        _isLoading.value = false

                    }
                }
            }
        }

    }

    fun loadMasterProducts(products: List<String>, idLang: String) {

        viewModelScope.launch {
            withContext(dispatchers.io) {
                categoriesSource = masterProducts(products, idLang)
            }
        }
    }

}
