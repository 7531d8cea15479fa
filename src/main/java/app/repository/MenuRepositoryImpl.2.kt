package app.repository

import androidx.lifecycle.LiveData
import app.api.LocationsApi
import app.mapping.CategoryMapper
import app.mapping.ChoiceMapper
import app.mapping.GroupMapper
import app.mapping.ItemMapper
import app.mapping.MenuProductMapper
import app.mapping.ModifierGroupMapper
import app.mapping.NutritionMapper
import app.mapping.OptionGroupMapper
import app.mapping.OptionMapper
import app.mapping.ProductMapper
import menu.dto.MenuVersionDTO
import menu.dto.UnavailableItemsDTO
import app.product.modifiers.OptionNutrition
import app.menu.model.BuildType
import app.menu.model.MasterProduct
import app.menu.model.MenuSnapshot
import app.menu.model.ModifierGroup
import app.menu.model.Option
import app.menu.model.PriceInfo
import app.menu.model.ShopPricesVersion
import app.menu.order.Combo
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

    override suspend fun getPromotionsForStore(shopCode: String, basketId: String): Resource<List<PromotionMasterPair>> {
        // Any exception from the call becomes an error Resource with no data instead of
        // propagating to the caller.
        return try {
            val response = dataSource.getPromotions(basketId, shopCode)
            Resource.success(response.promotions)
        } catch (e: Exception) {
            Resource.error(e, null)
        }
    }


    override fun getCurrentCart(): ShopPricesVersion? {
        val json = sharedPrefs.getString("shop_prices_version_v3", null)
        // No stored JSON gives null instead of a parse attempt.
        return json?.let { Gson().fromJson(it, ShopPricesVersion::class.java) }
    }

    override suspend fun getLastOrderId(countryCode: String): NetworkResult<Long> {
        // A new MenuTimestampRepository is created on each call, so no state carries over between
        // fetches.
        return MenuTimestampRepository(dataSource, countryCode).fetch()
    }


    override fun setLastOrderId(lastOrderId: Long?) {
        if (lastOrderId != null) {
            // Null removes the key rather than storing a value, so getCacheTimestamp falls back to
            // -1.
            sharedPrefs.putLong2("menu_version_v2", lastOrderId)
        } else {
            sharedPrefs.remove("menu_version_v2")
        }
    }

    override suspend fun getPricesByStore(basketId: String, enableCache: Boolean, showAll: () -> Boolean): LiveData<Resource<List<PriceInfo>>> {
        return PricesByStoreFetch(this, basketId, enableCache)
            .build(showAll)
            .result
    }

    override suspend fun getMasterProduct(itemIds: String, value: String): LiveData<Resource<MasterProduct>> {
        // This resource only reads from the database and never calls the API.
        return object : LocalResource<MasterProduct>() {
            override suspend fun loadFromDb(): MasterProduct? {
                return this@MenuRepositoryImpl.getMasterProductSync(itemIds, value)
            }
        }.build().error
    }

    override suspend fun getPromotions(code: Int): List<OptionNutrition> {
        return database.promotionDao.find(code)
    }


    override suspend fun getUnavailableItemsOnline(shopCode: String): NetworkResult<UnavailableItemsDTO> {
        return executeNetworkCall {dataSource.getUnavailability(shopCode)}
    }


    override suspend fun getMasterProductsByIds(countryCode: String, keys: List<String>): LiveData<Resource<List<MasterProduct>>> {
        return MasterProductsFetch(this, countryCode, keys).build()
            .error
    }

    override suspend fun getProductSortOrder(storeId: String): Map<String, Int> {
        val list = database.menuDao.findByCode(storeId)
        // associateBy keeps the last row for a repeated masterProductId, and a null position
        // counts as 0.
        return list.associateBy({ it.masterProductId }, { it.position?:0 })
    }

    override fun saveCurrentCart(data: ShopPricesVersion?) {
        if (data != null) {
            // The cart is stored as Gson JSON under the same key getCurrentCart reads. Null clears
            // it, so getCurrentCart then returns null.
            sharedPrefs.putString2("shop_prices_version_v3", Gson().toJson(data))
        } else {
            sharedPrefs.remove("shop_prices_version_v3")
        }
    }

    override suspend fun createOrder(
        storeId: String,
        orderId: String,
        withPromoCode: Boolean,
        promoCode: String,
        originDy: String
    ): NetworkResult<MenuSnapshot> {
        return countryCatalogMenuNbrFactory.create(j.c.b.e.b_2.b(storeId, orderId, promoCode, originDy, withPromoCode)).fetch()
    }

    override suspend fun getMasterProductSync(code: String, storeId: String): MasterProduct? {
        val options: List<Option> = database.optionDao.findByCode(code).map { OptionMapper.toOption(it) }.toList()
        val modifierCategories: List<ModifierGroup> = database.productModifierDao.findByName(code).map { productModifier ->
            ModifierGroupMapper.toModifierGroup(productModifier)
        }.toList()
        // A null product is still passed to setupMasterProduct, whose steps guard each use of it
        // with null checks.
        val product: MasterProduct? = ProductMapper.toProduct(database.productDao.findOne(storeId, code))
        setupMasterProduct(product, modifierCategories, options)
        return product
    }

    override suspend fun getNextComboSelection(countryCode: String,
        code: String,
        page: String,
        value: String,
        storeId: Int
    ): Resource<OptionSelection> {
        // Failures of the call or of GroupMapper both end up as an error Resource with no data.
        return try {
            val dto = dataSource.getNextChoice(code, page, value, storeId, countryCode)
            val category = GroupMapper.toGroup(dto, countryCode)
            Resource.success(category)
        } catch (e: Exception) {
            Resource.error(e, null)
        }
    }

    override fun getCacheTimestamp(): Long {
        // This reads the same key that setLastOrderId writes. After setLastOrderId(null) removes
        // it, this returns -1.
        return sharedPrefs.getLong("menu_version_v2", -1L)
    }


    override suspend fun getVersionPricesByStoreOnline(code: String, supplier: () -> Boolean): LiveData<Resource<MenuVersionDTO>> {
        return object : NetworkResource<MenuVersionDTO>() {
            override fun createCall() = dataSource.getMenuVersion(code)
        }.fetch(supplier).asLiveData()
    }


    override suspend fun getMasterProductsByCategoryId(itemIds: String, shopCode: String, withModifierGroups: Boolean): List<MasterProduct> {
        // This stays null when withModifierGroups is false, and that null is what
        // MenuProductMapper receives.
        var modifierGroups: List<ModifierGroup>? = null
        if (withModifierGroups) {
            modifierGroups = database.productModifierDao.findByName(shopCode).map { ModifierGroupMapper.toModifierGroup(it) }.toList()
        }
        // mapNotNull drops rows that ProductMapper cannot turn into a product.
        val products = database.menuDao.findByCategoryId(itemIds).mapNotNull { ProductMapper.toProduct(it) }.toList()
        val productIds = products.map { it.id }.toList()
        // All menu products for the category are fetched in one query and then split per master
        // product in the loop below.
        val menuProducts = database.menuProductDao.findByMasterProductIds(productIds)
            .map { MenuProductMapper.toMenuProduct(it, modifierGroups) }
            .toList()
        for (product in products) {
            // Each master product only gets the menu products that belong to it
            product.options = menuProducts.filter { it.masterProductId == product.id }.toMutableList()
            setupMasterProduct(product, emptyList(), emptyList())
        }
        return products
    }


    override suspend fun getCombosForStore(itemIds: String, shopCode: String, ids: List<String>): Resource<List<Combo>> {
        return try {
            // The ids are sent as one comma-separated parameter, e.g. ["12","34"] becomes "12,34".
            val response = dataSource.getCombos(shopCode, itemIds, ids.joinToString(","))
            Resource.success(response.combos)
        } catch (e: Exception) {
            Resource.error(e, null)
        }
    }

    internal suspend fun setupMasterProduct(
        masterProduct: MasterProduct?,
        menuCategoryEntities: List<ModifierGroup>,
        itemsWithcategories: List<Option>
    ) {
        // Both blocks require a master product, since they read or write its fields.
        if (masterProduct != null) {
            masterProduct.buildTypes = masterProduct.buildTypes?.sortedBy { it?.name }?.toList()
        }
        if (masterProduct != null) {
            masterProduct.categories = database.menuDao.findByName(masterProduct.id).map { CategoryMapper.toCategory(it) }.toList()
        }

        // Loads the menu products of the master product together with their option groups, choices and items
        val menuProducts = database.menuProductDao.findByMasterProductId(masterProduct?.id)
            .map { MenuProductMapper.toMenuProduct(it, menuCategoryEntities) }
            .toList()
        // Nutrition, option groups, choices and items are each queried per menu product, group,
        // choice or item, so the query count grows with the size of the menu tree.
        for (menuProduct in menuProducts) {
            menuProduct.nutrition = database.menuProductNutritionDao.findByMenuProductId(menuProduct.id)
                .map { NutritionMapper.toNutrition(it) }
                .toList()
            val optionGroups = database.optionGroupDao.findByMenuProductId(menuProduct.id)
                .map { OptionGroupMapper.toOptionGroup(it) }
                .toList()
            for (optionGroup in optionGroups) {
                val groupOptions = database.groupOptionDao.findByGroupId(optionGroup.id)
                    .map { OptionMapper.toOption(it) }
                    .toList()
                optionGroup.options = groupOptions.toMutableList()
                val choices = database.groupChoiceDao.findByGroupId(optionGroup.id)
                    .map { ChoiceMapper.toChoice(it.choice, itemsWithcategories) }
                    .toMutableList()
                for (choice in choices) {
                    // A choice can open further option groups
                    val choiceGroups = database.choiceGroupDao.findByChoiceId(choice?.id)
                        .map { OptionGroupMapper.toOptionGroup(it) }
                        .toList()
                    // Each choice's optionGroups is always assigned, so a choice without nested
                    // groups ends up with an empty list, not a leftover value.
                    if (choiceGroups.isNotEmpty()) {
                        for (choiceGroup in choiceGroups) {
                            // Nested groups one level below a choice get only their options. Their
                            // choices and items are not loaded here.
                            choiceGroup.options = database.groupOptionDao.findByGroupId(choiceGroup.id)
                                .map { OptionMapper.toOption(it) }
                                .toList()
                                .toMutableList()
                        }
                    }
                    choice?.optionGroups = choiceGroups
                }
                optionGroup.choices = choices
                val items = database.groupItemDao.findByGroupId(optionGroup.id)
                    .map { ItemMapper.toItem(it.item, itemsWithcategories) }
                    .toList()
                for (item in items) {
                    item.nutrition = database.itemNutritionDao.findByItemId(item.id)
                        .map { NutritionMapper.toNutrition(it) }
                        .toList()
                }
                optionGroup.items = items
            }
            menuProduct.optionGroups = optionGroups.toMutableList()
        }

        // Kotlin's sortedBy is stable, so menu products with equal displayOrder keep the order the
        // DAO returned them in. These sorted menu products replace any options assigned earlier,
        // including those set by getMasterProductsByCategoryId.
        masterProduct?.options = menuProducts.sortedBy { it.displayOrder }.toMutableList()

        // The build types are taken from the menu products
        val buildTypes = ArrayList<BuildType?>()
        masterProduct?.options?.forEach { buildTypes.add(it?.buildType) }
        // Build types are rebuilt from the sorted options, one entry per option, so two options
        // with the same build type give two entries. Nulls sort first, because compareValues
        // treats a null name as smallest.
        masterProduct?.buildTypes = buildTypes.sortedBy { it?.name }.toList()
    }
}
