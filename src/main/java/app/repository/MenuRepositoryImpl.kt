package app.repository

import android.util.Log
import app.mapping.ItemMapper3
import app.mapping.OptionMapper2
import app.mapping.ProductMapper
import app.mapping.ProductMapper2
import menu.dto.StorePricesDTO
import app.menu.model.Localization
import app.menu.model.MasterProduct
import app.menu.model.MenuProduct
import app.menu.model.PriceInfo
import app.payment.resource.LocalResource
import app.payment.resource.NetworkBoundResource
import kotlinx.coroutines.Deferred

class MenuRepositoryImpl {

    /**
     * Orders by localization id; compareValues puts a null entry or null id before any non-null
     * id.
     */
    class ProductNameComparator : Comparator<Localization?> {
        override fun compare(entry1: Localization?, entry2: Localization?): Int =
            compareValues(entry1?.id, entry2?.id)
    }

    /**
     * Orders products by buildType id, with a missing buildType or id sorting first.
     */
    class ProductEntryNameComparator : Comparator<MenuProduct> {
        override fun compare(entry1: MenuProduct, entry2: MenuProduct): Int =
            compareValues(entry1.buildType?.id, entry2.buildType?.id)
    }

    class ItemNameComparator : Comparator<Localization?> {
        override fun compare(entry1: Localization?, entry2: Localization?): Int =
            compareValues(entry1?.id, entry2?.id)
    }

    /*
    *
    * Loads master products by id from the local database and sets each one
    * up with its options and ingredients
    *
    * */
    inner class MasterProductsFetch(
        private val culture: String,
        private val ids: List<String>,
    ) : LocalResource<List<MasterProduct>>() {

        /**
         * Ingredients and options are read once for the culture and shared by every product, not
         * queried per product.
         */
        override suspend fun loadFromDb(): List<MasterProduct> {
            val ingredients = database.ingredientDao().findByName(culture).map { ProductMapper2.fromRecord(it) }.toList()
            val imagesUrls = database.optionDao().findByName(culture).map { OptionMapper2.toOptionModel(it) }.toList()
            val items = database.productDao().findByIds(*ids.toTypedArray(), culture = culture).map { ProductMapper.toProduct(it) }
            // set up each product with the loaded options and ingredients
            items.forEach { product ->
                setupMasterProduct(product, imagesUrls, ingredients)
            }
            return items
        }
    }

    /*
  *
  * Loads store prices, fetching them from the network when none are stored
  * or a refresh is forced, and saving them to the local database
  *
  * */
    inner class PricesByStoreFetch(
        private val culture: String,
        private val forceRefresh: Boolean,
    ) : NetworkBoundResource<List<PriceInfo>, StorePricesDTO>() {

        override fun createCall(): Deferred<StorePricesDTO> =
            dataSource.getPricesByStore(culture)

        /**
         * A response without items yields null rather than an empty list.
         */
        override fun processResponse(response: StorePricesDTO): List<PriceInfo>? =
            response.items?.map { ItemMapper3.fromCartItem(it) }?.toList()

        override suspend fun saveCallResults(items: List<PriceInfo>?) {
            try {
                // Stored prices are replaced wholesale; a failed delete is only logged, and the
                // insert still runs.
                database.priceDao().deleteAll()
            } catch (e: Exception) {
                Log.e("Prices save to db:", e.localizedMessage)
            }
            val records = items?.map { ItemMapper3.toProductInfo(it, culture) }?.toList()
            database.priceDao().insertAll(records)
        }

        /**
         * Only null counts as nothing stored; an empty stored list does not trigger a fetch unless
         * forceRefresh is set.
         */
        override fun shouldFetch(items: List<PriceInfo>?): Boolean =
            when (items) {
                null -> true
                else -> forceRefresh
            }

        override suspend fun loadFromDb(): List<PriceInfo>? {
            val items = database.priceDao().findByName(culture)
            return items?.map { ItemMapper3.fromProductInfo(it) }?.toList()
        }
    }

}
