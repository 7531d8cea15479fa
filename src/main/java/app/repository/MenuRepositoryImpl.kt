/*
 * Implements OrderRepository from three sources: LocationsApi calls wrapped into Resource values,
 * a key-value store holding a Long timestamp and a Gson-serialized ShopPricesVersion, and DAO
 * queries on SubwayDatabase that assemble MasterProduct trees. That assembly happens in
 * setupMasterProduct, which getOrderSummary, getCartItems and MasterProductsFetch call after
 * loading the options and modifier groups it attaches. The two inner classes override the hooks of
 * LocalResource and NetworkBoundResource and are started through build. getMenuItems, getMenuPage
 * and getProductDetails catch any Exception and return Resource.error with null data instead of
 * throwing.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.api.LocationsApi
import app.mapping.DocumentMapper
import app.mapping.GroupMapper
import app.mapping.ItemMapper
import app.mapping.ItemMapper2.toSku
import app.mapping.LineItemMapper
import app.mapping.ModifierGroupMapper.fromStoredGroup
import app.mapping.OptionMapper2.toOptionModel
import app.mapping.OrderMapper
import app.mapping.ProductMapper.toProduct
import menu.dto.MenuVersionDTO
import menu.dto.UnavailableItemsDTO
import app.product.modifiers.OptionNutrition
import app.menu.model.MasterProduct
import app.menu.model.MenuSnapshot
import app.menu.model.ModifierGroup
import app.menu.model.Option
import app.menu.model.PriceInfo
import app.menu.model.ShopPricesVersion
import app.menu.order.ProductCombo
import app.menu.order.StoreComboChoice
import app.menu.model.OptionSelection
import app.menu.order.PromotionMasterPair
import app.menu.repository.CountryCatalogMenuFactory
import app.menu.repository.MenuTimestampRepository
import app.payment.resource.LocalResource
import app.payment.resource.NetworkResource
import app.payment.resource.Resource
import com.google.gson.Gson
import app.payment.resource.Resource as NetworkResult
import com.gallavex.core.network.executeNetworkCall
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.local.SubwayDatabase
import android.util.Log
import app.mapping.ItemMapper3
import app.mapping.OptionMapper2
import app.mapping.ProductMapper2
import menu.dto.StorePricesDTO
import app.menu.model.Localization
import app.menu.model.MenuProduct
import app.payment.resource.NetworkBoundResource
import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads menu data from the menu API and the local database, and keeps the menu and price versions in the key-value store.
 */
class MenuRepositoryImpl : OrderRepository {

    private val dataSource: LocationsApi
    private val database: SubwayDatabase
    private val countryCatalogMenuNbrFactory: CountryCatalogMenuFactory
    private val sharedPrefs: KeyValueStore

    constructor(
        dataSource: LocationsApi,
        db: SubwayDatabase,
        countryCatalogMenuNBRFactory: CountryCatalogMenuFactory,
        sharedPrefs: KeyValueStore) {
        this.dataSource = dataSource
        this.database = db
        this.countryCatalogMenuNbrFactory = countryCatalogMenuNBRFactory
        this.sharedPrefs = sharedPrefs
    }

    /**
     * The API takes basketId first and shopCode second; only the response's promotions list is
     * kept, and any Exception becomes Resource.error with null data.
     */
    override suspend fun getMenuItems(shopCode: String, basketId: String): Resource<List<PromotionMasterPair>> {
        return try {
            val response = dataSource.getPromotions(basketId, shopCode)
            Resource.success(response.promotions)
        } catch (e: Exception) {
            Resource.error(e, null)
        }
    }


    /**
     * Reads the key saveCurrentCart writes; returns null when nothing is stored, otherwise parses
     * the JSON back into ShopPricesVersion with a new Gson instance.
     */
    override fun getCurrentCart(): ShopPricesVersion? {
        val json = sharedPrefs.getString("shop_prices_version_v3", null)
        return json?.let { Gson().fromJson(it, ShopPricesVersion::class.java) }
    }

    /**
     * Each call builds a new MenuTimestampRepository for the country and fetches through it;
     * nothing here writes the result to the store, setLastOrderId is the method that does.
     */
    override suspend fun getLastOrderId(countryCode: String): NetworkResult<Long> {
        return MenuTimestampRepository(dataSource, countryCode).fetch()
    }


    /**
     * Shares its key with getCacheTimestamp: passing null removes the entry, so getCacheTimestamp
     * then falls back to -1.
     */
    override fun setLastOrderId(lastOrderId: Long?) {
        if (lastOrderId != null) {
            sharedPrefs.putLong2("menu_version_v2", lastOrderId)
        } else {
            sharedPrefs.remove("menu_version_v2")
        }
    }

    /**
     * basketId becomes the culture of PricesByStoreFetch and enableCache its forceRefresh flag, so
     * true refetches prices even when some are already stored; showAll is handed to build
     * unchanged.
     */
    override suspend fun getOrderHistory(basketId: String, enableCache: Boolean, showAll: () -> Boolean): LiveData<Resource<List<PriceInfo>>> {
        return PricesByStoreFetch(basketId, enableCache)
            .build(showAll)
            .result
    }

    /**
     * Wraps getOrderSummary in a LocalResource so the database lookup is exposed as LiveData;
     * itemIds is passed as the product code and value as the store id.
     */
    override suspend fun getOrderDetails(itemIds: String, value: String): LiveData<Resource<MasterProduct?>> {
        return object : LocalResource<MasterProduct?>() {
            override suspend fun loadFromDb(): MasterProduct? {
                return this@MenuRepositoryImpl.getOrderSummary(itemIds, value)
            }
        }.build().error
    }

    override suspend fun getPromotions(code: Int): List<OptionNutrition> {
        return database.taxRateDao().find(code)
    }


    override suspend fun getMenuCategory(shopCode: String): NetworkResult<UnavailableItemsDTO?> {
        return executeNetworkCall {dataSource.getUnavailability(shopCode)}
    }


    /**
     * countryCode becomes the culture MasterProductsFetch uses for every DAO lookup, and keys are
     * the product ids it resolves together with their master ids.
     */
    override suspend fun getProductsByIds(countryCode: String, keys: List<String>): LiveData<Resource<List<MasterProduct>>> {
        return MasterProductsFetch(countryCode, keys).build()
            .error
    }

    /**
     * Maps each row's masterProductId to its position, a null position counting as 0; when two
     * rows share a masterProductId associateBy keeps the later one, so rows (A,1) then (A,3) give
     * {A=3}.
     */
    override suspend fun getItemQuantities(storeId: String): Map<String, Int> {
        val list = database.menuDao().findByCode(storeId)
        return list.associateBy({ it.masterProductId }, { it.position?:0 })
    }

    override fun saveCurrentCart(data: ShopPricesVersion) {
        if (data != null) {
            sharedPrefs.putString2("shop_prices_version_v3", Gson().toJson(data))
        } else {
            sharedPrefs.remove("shop_prices_version_v3")
        }
    }

    /**
     * The factory receives its parameters by position in the order storeId, orderId, promoCode,
     * originDy, withPromoCode, which differs from this method's parameter order, so the factory's
     * definition has to read them in that order.
     */
    override suspend fun createOrder(
        storeId: String,
        orderId: String,
        withPromoCode: Boolean,
        promoCode: String,
        originDy: String
    ): NetworkResult<MenuSnapshot> {
        return countryCatalogMenuNbrFactory.create(org.koin.core.parameter.parametersOf(storeId, orderId, promoCode, originDy, withPromoCode)).fetch()
    }

    /**
     * Options and modifier groups are both loaded by code, while the product is looked up with
     * storeId first and code second; setupMasterProduct then fills in categories, menu products
     * and build types. Returns null when toProduct yields null.
     */
    override suspend fun getOrderSummary(code: String, storeId: String): MasterProduct? {
        val options: List<Option> = database.ingredientDao().findByName(code).map { ProductMapper2.fromRecord(it) }.toList()
        val modifierCategories: List<ModifierGroup> = database.scheduleDao().findByName(code).map { productModifier ->
            productModifier.toOptionModel()
        }.toList()
        val product: MasterProduct? = database.productDao2().findOne(storeId, code).toProduct()
        setupMasterProduct(product, modifierCategories, options)
        return product
    }

    /**
     * Arguments reach getNextChoice as code, page, value, storeId, countryCode, and countryCode is
     * also given to GroupMapper.toGroup; an Exception from the call or the mapping becomes
     * Resource.error with null data.
     */
    override suspend fun getMenuPage(countryCode: String,
        code: String,
        page: String,
        value: String,
        storeId: Int
    ): Resource<StoreComboChoice> {
        return try {
            val dto = dataSource.getNextChoice(code, page, value, storeId, countryCode)
            val category = GroupMapper.toGroup(dto, countryCode)
            Resource.success(category)
        } catch (e: Exception) {
            Resource.error(e, null)
        }
    }

    /**
     * Returns -1 when nothing is stored under the key setLastOrderId writes, which tells a missing
     * timestamp apart from a stored one.
     */
    override fun getCacheTimestamp(): Long {
        return sharedPrefs.getLong("menu_version_v2", -1L)
    }


    /**
     * Builds a NetworkResource around getMenuVersion(code); supplier is passed to build as is and
     * the result is exposed through asLiveData.
     */
    override suspend fun getFavoriteItems(code: String, supplier: () -> Boolean): LiveData<Resource<MenuVersionDTO>> {
        return object : NetworkResource<MenuVersionDTO>() {
            override fun createCall() = dataSource.getMenuVersion(code)
        }.build(supplier).asLiveData()
    }


    /**
     * Modifier groups are queried only when withModifierGroups is true; otherwise
     * OrderMapper.fromOrder receives null and setupMasterProduct an empty list. All menu products
     * for the listed master products come from one findByNames query and are then split per
     * product by masterProductId.
     */
    override suspend fun getCartItems(itemIds: String, shopCode: String, withModifierGroups: Boolean): List<MasterProduct> {
        var modifierGroups: List<ModifierGroup>? = null
        if (withModifierGroups) {
            modifierGroups = database.scheduleDao().findByName(shopCode).map { it.toOptionModel() }.toList()
        }
        // mapNotNull drops rows whose toProduct yields null, so the result can hold fewer products
        // than rows found.
        val products = database.menuDao().findByCategoryId(itemIds).mapNotNull { it.toProduct() }.toList()
        val productIds = products.map { it.id }.toList()
        val menuProducts = database.comboDao().findByNames(productIds)
            .map { OrderMapper.fromOrder(it, modifierGroups) }
            .toList()
        for (product in products) {
            // Each master product only gets the menu products that belong to it
            product.products = menuProducts.filter { it.masterProductId == product.id }.toMutableList()
            // The options list is empty here, so DocumentMapper.fromRecord and fromStoredGroup
            // receive no options on this path.
            setupMasterProduct(product, modifierGroups.orEmpty(), emptyList())
        }
        return products
    }


    /**
     * The ids are sent as one comma-separated string, so [a, b] becomes a,b; any Exception becomes
     * Resource.error with null data.
     */
    override suspend fun getProductDetails(itemIds: String, shopCode: String, ids: List<String>): Resource<List<ProductCombo>> {
        return try {
            val response = dataSource.getCombos(shopCode, itemIds, ids.joinToString(","))
            Resource.success(response.products)
        } catch (e: Exception) {
            Resource.error(e, null)
        }
    }

    /**
     * Fills a master product in place with its categories, its menu products with nutrition and
     * option groups, and its build types. Each option group gets its options, its choices with
     * their nested groups, and its default items with nutrition.
     */
    internal suspend fun setupMasterProduct(
        masterProduct: MasterProduct?,
        menuCategoryEntities: List<ModifierGroup>,
        itemsWithcategories: List<Option>
    ) {
        if (masterProduct != null) {
            // compareValues orders by id with null ids first, so ids B, null, A sort to null, A,
            // B.
            masterProduct.buildTypes = masterProduct.buildTypes?.sortedWith(ProductNameComparator())?.toList()
        }
        if (masterProduct != null) {
            masterProduct.categories = database.menuDao().findByName(masterProduct.id).map { ItemMapper.toItemWithOptions(it) }.toList()
        }

        // Loads the menu products of the master product together with their option groups, choices and items
        val menuProducts = database.comboDao().findByName(masterProduct?.id.orEmpty())
            .map { OrderMapper.fromOrder(it, menuCategoryEntities) }
            .toList()
        for (menuProduct in menuProducts) {
            menuProduct.nutritions = database.discountDao().findByName(menuProduct.id)
                .map { LineItemMapper.toLineItem(it) }
                .toList()
            val optionGroups = database.productImageDao().findByName(menuProduct.id)
                .map { it.toSku() }
                .toList()
            for (optionGroup in optionGroups) {
                // Each group's options come from allergenDao rows keyed by the group id.
                val groupOptions = database.allergenDao().getFor(optionGroup.id)
                    .map { ProductMapper2.fromRecord(it) }
                    .toList()
                optionGroup.options = groupOptions.toMutableList()
                // mapNotNull drops any choice for which DocumentMapper.fromRecord returns null.
                val choices = database.productModifierDao().findByName(optionGroup.id)
                    .mapNotNull { DocumentMapper.fromRecord(it.product, itemsWithcategories) }
                    .toMutableList()
                for (choice in choices) {
                    // A choice can open further option groups
                    val choiceGroups = database.productTagDao().findByName(choice.id)
                        .map { it.toSku() }
                        .toList()
                    // Nested groups get their options but no choices or default items, so the tree
                    // stops one level below a choice.
                    if (choiceGroups.isNotEmpty()) {
                        for (choiceGroup in choiceGroups) {
                            choiceGroup.options = database.allergenDao().getFor(choiceGroup.id)
                                .map { ProductMapper2.fromRecord(it) }
                                .toList()
                                .toMutableList()
                        }
                    }
                    // Assigned even when the list is empty, so a choice without nested groups ends
                    // up with an empty list.
                    choice.modifierGroups = choiceGroups
                }
                optionGroup.optionItems = choices
                // Default items are built from each row's primaryOption with the same options
                // list, and each then gets its nutrition from menuSectionDao.
                val items = database.categoryItemDao().getFor(optionGroup.id)
                    .map { it.primaryOption.fromStoredGroup(itemsWithcategories) }
                    .toList()
                for (item in items) {
                    item.nutrition = database.menuSectionDao().findByName(item.id)
                        .map { LineItemMapper.toLineItem(it) }
                        .toList()
                }
                optionGroup.defaultOptions = items
            }
            menuProduct.modifierGroups = optionGroups.toMutableList()
        }

        // Kotlin's sortedWith is stable, so menu products with equal build type ids keep the order the
        // DAO returned them in. These sorted menu products replace any options assigned earlier,
        // including those set by getCartItems.
        masterProduct?.products = menuProducts.sortedWith(ProductEntryNameComparator()).toMutableList()

        // The build types are taken from the menu products
        val buildTypes = ArrayList<Localization>()
        // One entry is added per menu product that has a build type; products without one are
        // skipped, and two products sharing a build type contribute two entries.
        masterProduct?.products?.forEach { it.buildType?.let { buildType -> buildTypes.add(buildType) } }
        masterProduct?.buildTypes = buildTypes.sortedWith(ItemNameComparator()).toList()
    }

    /**
     * Orders by id through compareValues, which places null entries and null ids before any
     * non-null id.
     */
    class ProductNameComparator : Comparator<Localization?> {
        override fun compare(entry1: Localization?, entry2: Localization?): Int =
            compareValues(entry1?.id, entry2?.id)
    }

    /**
     * Orders menu products by their build type id; a product without a build type sorts first.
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
         * Options and modifier groups are loaded once for the culture and shared by every product
         * set up below.
         */
        override suspend fun loadFromDb(): List<MasterProduct> {
            val ingredients = database.ingredientDao().findByName(culture).map { ProductMapper2.fromRecord(it) }.toList()
            val imagesUrls = database.scheduleDao().findByName(culture).map { it.toOptionModel() }.toList()
            // Callers pass the basket's product ids: each is looked up with its product's master id.
            val masterIds = ids + withContext(Dispatchers.IO) { masterIdsOf(ids) }
            // distinct removes repeated ids: ids [p1, p2] that both have master m1 give p1, p2,
            // m1, m1 and then p1, p2, m1 before findByIds, with the culture passed as a named
            // argument after the vararg.
            val items = database.productDao2().findByIds(*masterIds.distinct().toTypedArray(), culture = culture).map { it.toProduct() }
            // set up each product with the loaded options and ingredients
            items.forEach { product ->
                setupMasterProduct(product, imagesUrls, ingredients)
            }
            return items
        }

        /**
         * Returns one master id per matching product row; an empty list returns early without
         * querying.
         */
        private fun masterIdsOf(productIds: List<String>): List<String> {
            if (productIds.isEmpty()) return emptyList()
            // joinToString's default separator gives one placeholder per id, so two ids produce IN
            // (?, ?), and the ids are bound as arguments rather than written into the SQL.
            val query = SimpleSQLiteQuery("SELECT masterProductId FROM product WHERE id IN (${productIds.joinToString { "?" }})", productIds.toTypedArray())
            // Rows are read until moveToNext returns false; a null column becomes an empty string
            // and is filtered out, and use closes the cursor afterwards.
            return database.query(query).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) ?: "" else null }.filter { it.isNotEmpty() }.toList() }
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
         * A response without items yields an empty list.
         */
        override fun processResponse(response: StorePricesDTO): List<PriceInfo> =
            response.items?.map { ItemMapper3.fromCartItem(it) }?.toList().orEmpty()

        /**
         * Clears stored price levels before saving; if the delete throws, the error is logged and
         * the new records are still saved, converted with the same culture loadFromDb filters on.
         */
        override suspend fun saveCallResult(items: List<PriceInfo>) {
            try {
                database.priceLevelDao().deleteAll()
            } catch (e: Exception) {
                Log.e("Prices save to db:", e.localizedMessage)
            }
            val records = items?.map { ItemMapper3.toProductInfo(it, culture) }?.toList()
            database.priceLevelDao().save(records.orEmpty())
        }

        /**
         * Fetches when the database returned null, otherwise follows forceRefresh; an empty stored
         * list is not null, so on its own it does not trigger a fetch.
         */
        override fun shouldFetch(items: List<PriceInfo>?): Boolean =
            when (items) {
                null -> true
                else -> forceRefresh
            }

        /**
         * Returns null only when the DAO returns null, the case shouldFetch treats as missing
         * data.
         */
        override suspend fun loadFromDb(): List<PriceInfo>? {
            val items = database.priceLevelDao().findByName(culture)
            return items?.map { ItemMapper3.fromProductInfo(it) }?.toList()
        }
    }
}
