package com.gallavex.remote_order.menu.presentation.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.payment.resource.Resource
import app.menu.model.Category
import app.menu.model.MasterProduct
import com.gallavex.remote_order.customisation.MenuItem as MenuItem2
import com.gallavex.model.models.menu.Product
import javax.inject.Inject
import kotlinx.coroutines.withContext

class MenuViewModel @Inject constructor(
    var dispatchers: DispatcherProvider
) : ViewModel() {

    val isLoading = MutableLiveData<Boolean>(false)

    private val categoriesMutable: MediatorLiveData<List<MenuItem2>> = MediatorLiveData()
    private var promotionsSource: LiveData<Resource<List<MasterProduct?>>>? = null


    /**
     * Handles each result from the promotions source. Any status other than the three below leaves
     * isLoading unchanged.
     */
    inner class ProductsObserver : Observer<Resource<List<MasterProduct?>>> {

        override fun onChanged(res: Resource<List<MasterProduct?>>) {
            when {
                res.status == Resource.Status.ERROR -> {
                    isLoading.value = false
                    // Shows the error's localized message, or "Error" when the error or its
                    // message is null.
                    errorCallback(res.error?.localizedMessage ?: "Error")
                }

                res.status == Resource.Status.SUCCESS -> {
                    // Collect the products of every master product that has any
                    val promotions = res.data?.fold(ArrayList<MasterProduct?>()) { acc, mp ->
                        if (mp?.products != null) {
                            // Only entries with a non-null product list are kept, so the cast in
                            // the next fold never sees a null list.
                            acc.add(mp)
                        }
                        acc
                    }?.fold(ArrayList<Product?>()) { acc, mp ->
                        acc.addAll(mp?.products as MutableList<Product?>)
                        acc
                    }

                    // Null data gives null promotions. They are reconciled before loading is
                    // cleared.
                    onCartItemsReconciled(promotions)
                    isLoading.value = false
                }

                res.status == Resource.Status.NO_CONNECTION -> {
                    isLoading.value = false
                    onNoConnection()
                }
            }
        }
    }

    inner class LoadMasterProducts(
        private val categories: List<*>,
        private val category: String
    ) {

        suspend fun load() {

            // Detaching first stops the old observer from delivering while the step runs. It also
            // keeps MediatorLiveData from rejecting the same source re-added with a new observer.
            promotionsSource?.let {
                categoriesMutable.removeSource(it)
            }

            withContext(dispatchers.io) {
                object : LoadMasterProductsStep(this@LoadMasterProducts) {

                }.invoke()
            }

            // Source changes stay outside the io block because MediatorLiveData sources are
            // changed on the main thread. The observer attaches to whatever promotionsSource holds
            // after the step.
            promotionsSource?.let {
                categoriesMutable.addSource(it, ProductsObserver())
            }
        }
    }

    private companion object {
        val EmptyAction: () -> Unit = {}
        val CategoryEquality: (Category?, Category?) -> Boolean = { first, second ->
            first == second
        }

        val DoubleComparator = Comparator { o1: Double?, o2: Double? ->
            compareValues(o1, o2)
        }

        /**
         * compareValues sorts a null sortOrder first.
         */
        val CategoryOrderComparator = Comparator { first: Category?, second: Category? ->
            compareValues(first?.sortOrder, second?.sortOrder)
        }
        /**
         * Orders by the unavailable flag: null first, then false, then true.
         */
        val ProductFlagComparator = Comparator { first: MasterProduct?, second: MasterProduct? ->
            compareValues(first?.unavailable, second?.unavailable)
        }

        val ItemCategoryOrderComparator = Comparator { first: com.gallavex.remote_order.customisation.MenuItem2, second: com.gallavex.remote_order.customisation.MenuItem2 ->
            compareValues(first.customisationGroup?.sortOrder, second.customisationGroup?.sortOrder)
        }

        val CategoryRankComparator = Comparator { first: Category?, second: Category? ->
            compareValues(first?.sortOrder, second?.sortOrder)
        }

    }
}
