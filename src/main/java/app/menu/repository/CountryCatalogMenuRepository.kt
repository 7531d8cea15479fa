/*
 * Caches a country and language menu in Room through the NetworkBoundResource hooks. mapResponse
 * turns the catalog DTO into a MenuSnapshot of categories, master products, products, modifier
 * groups, options, nutrition types and build types. saveResult wipes the menu tables, then writes
 * the snapshot table by table and finally sets a per-culture sync flag. loadFromDb rebuilds a
 * snapshot from those tables keyed by a "language-COUNTRY" string, and the flag it reads decides
 * in shouldFetch whether the cache counts as complete.
 */
package app.menu.repository

import android.annotation.SuppressLint
import android.util.Log
import androidx.room.withTransaction
import app.api.LocationsApi
import app.loyalty.model.TorrentFile
import app.mapping.DocumentMapper
import app.mapping.IdMapper
import app.mapping.ImageMapper
import app.mapping.ItemMapper
import app.mapping.ItemMapper2
import app.mapping.LineItemMapper
import app.mapping.ModifierGroupMapper
import app.mapping.OptionMapper2
import app.mapping.OrderMapper
import app.mapping.ProductMapper
import app.mapping.ProductMapper2
import app.mapping.ReferenceMapper
import menu.dto.CountryMenuDTO
import app.menu.model.MasterProduct
import app.menu.model.MenuProduct
import app.menu.model.MenuSnapshot
import app.menu.model.NutritionType
import app.product.modifiers.DefaultOptionNutrition
import app.product.modifiers.LocalizedFlag
import app.product.modifiers.MasterProductCategory
import app.product.modifiers.ModifierGroupOption
import app.product.modifiers.OptionChoice
import app.product.modifiers.OptionItemKey
import app.product.modifiers.OptionNutrition
import app.product.modifiers.PriceInfo
import app.product.modifiers.ProductModifierItemKey
import app.product.modifiers.ProductNutritionKey
import app.product.modifiers.ProductRef
import app.product.modifiers.QuantityRange
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.network.NetworkBoundResource
import com.gallavex.local.SubwayDatabase
import java.util.Locale
import app.menu.model.Localization
import app.mapping.ImageMapper.toDtoImage
import app.mapping.ItemMapper2.toDtoSku
import app.mapping.ModifierGroupMapper.toStoredGroup
import app.mapping.OptionMapper2.toDtoOption
import app.mapping.OptionMapper2.toOption
import app.mapping.ProductMapper.buildProduct
import app.mapping.ProductMapper.toDto
import app.mapping.ProductMapper.toProduct

internal class CountryCatalogMenuRepository(
    private val country: String,
    private val language: String,
    private val baseUrl: String,
    private val mediaChannel: String,
    private val forceRefresh: Boolean,
    private val menuDataSource: LocationsApi,
    private val db: SubwayDatabase,
    private val analyticsRepository: AnalyticsService
) : NetworkBoundResource<MenuSnapshot, CountryMenuDTO>(false) {

    override suspend fun loadFromDb(): MenuSnapshot? {
        // Language is lowercased and country uppercased, so language "EN" with country "us" yields
        // "en-US". The same key is used for categories, ingredients, master products and the sync
        // flag.
        val locale = "${language.lowercase(Locale.getDefault())}-${country.uppercase(Locale.getDefault())}"
        val categories = db.categoryDao().findByName(locale).map {
            ItemMapper.toItemWithOptions(it)
        }
        val options = db.ingredientDao().findByName(locale).map {
            ProductMapper2.fromRecord(it)
        }
        val menuProducts = mutableListOf<MenuProduct>()
        val masterProducts = db.productDao2().findByName(locale).map {
            it.toProduct()
        }
        // Each call fills in the master product's categories, build types and product list from
        // the join tables and appends its products to menuProducts.
        for (masterProduct in masterProducts) {
            setupShortMasterProduct(masterProduct, menuProducts)
        }
        val menuSync = db.promotionDao().findByKey(locale)

        // Options are left out of this emptiness check, so options stored without any categories,
        // master products or products still yield null. The snapshot carries no modifier groups,
        // nutritions or build types at the top level; those are attached per master product.
        return if (categories.isEmpty() && masterProducts.isEmpty() && menuProducts.isEmpty()) {
            null
        } else {
            MenuSnapshot(
                categories = categories,
                masterProducts = masterProducts,
                products = menuProducts,
                modifierGroups = null,
                options = options,
                nutritions = null,
                buildTypes = null,
                sync = menuSync?.enabled == true
            )
        }
    }

    /**
     * Flattens the nested product tree into link and value records. Sets drop entries that compare
     * equal, while nutrition values go into a plain list and may repeat. A missing child id is
     * stored as the literal "empty_id" rather than skipping the link.
     */
    private suspend fun processProducts(menu: MenuSnapshot?) {
        val listItems: MutableList<PriceInfo> = mutableListOf()
        val listItems2: MutableSet<ProductModifierItemKey> = HashSet()
        val listItems3: MutableSet<QuantityRange> = HashSet()
        val listItems4: MutableSet<DefaultOptionNutrition> = HashSet()
        val listItems5: MutableSet<ProductNutritionKey> = HashSet()
        val listItems6: MutableSet<ModifierGroupOption> = HashSet()
        val listItems7: MutableSet<ProductRef> = HashSet()
        val productOptionItems: MutableSet<QuantityRange> = HashSet()
        val productOptionItems2: MutableSet<OptionItemKey> = HashSet()
        val productOptionItems3: MutableSet<OptionChoice> = HashSet()

        menu?.products?.forEach { it ->
            if (!it?.nutritions.isNullOrEmpty()) {
                // Nutrition values are collected here and again from default options below, so
                // both sources end up in the same componentDao save.
                listItems.addAll(it.nutritions.orEmpty().mapNotNull {
                    LineItemMapper.toRecord(it)
                })
                it.nutritions.orEmpty().forEach { secondaryIt ->
                    listItems5.add(
                        ProductNutritionKey(
                            productId = it.id,
                            nutritionId = secondaryIt?.id ?: "empty_id"
                        )
                    )
                }
            }

            if (!it?.modifierGroups.isNullOrEmpty()) {
                listItems3.addAll(it.modifierGroups.orEmpty().mapNotNull { dto ->
                    dto.toDtoSku()
                })
            }
            // Links each product to its modifier groups. The group's options are linked to the
            // group id, and its option items and their nested groups are walked next.
            it?.modifierGroups?.forEach { secondaryIt ->
                listItems2.add(
                    ProductModifierItemKey(
                        productId = it.id,
                        modifierGroupItemId = secondaryIt?.id ?: "empty_id"
                    )
                )
                if (!secondaryIt?.options.isNullOrEmpty()) {
                    secondaryIt.options.orEmpty().forEach { option ->
                        listItems6.add(
                            ModifierGroupOption(
                                modifierGroupId = secondaryIt.id,
                                optionId = option?.id ?: "empty_id"
                            )
                        )
                    }
                }

                if (!secondaryIt?.optionItems.isNullOrEmpty()) {
                    listItems7.addAll(secondaryIt.optionItems.orEmpty().mapNotNull { dto ->
                        DocumentMapper.toRecord(dto)
                    })
                }
                // Each option item's nested modifier groups are mapped into productOptionItems,
                // linked to the option item, and have their options added to the same group-option
                // set as top-level groups.
                secondaryIt?.optionItems?.forEach { typeIt ->
                    typeIt?.modifierGroups?.let { mgs ->
                        if (!mgs.isNullOrEmpty()) {
                            productOptionItems.addAll(mgs.mapNotNull { dto ->
                                dto.toDtoSku()
                            })
                        }
                    }

                    typeIt?.modifierGroups?.forEach { fourthIt ->
                        productOptionItems2.add(
                            OptionItemKey(
                                optionItemId = typeIt.id,
                                modifierGroupItemId = fourthIt?.id ?: "empty_id"
                            )
                        )
                    }

                    typeIt?.modifierGroups?.forEach { fourthIt ->
                        fourthIt?.let { group ->
                            if (!group.options.isNullOrEmpty()) {
                                group.options.orEmpty().forEach { opt ->
                                    listItems6.add(
                                        ModifierGroupOption(
                                            modifierGroupId = fourthIt.id,
                                            optionId = opt?.id ?: "empty_id"
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                if (!secondaryIt?.defaultOptions.isNullOrEmpty()) {
                    // Default options are mapped with their owning group's id so each stored
                    // record points back to that group.
                    productOptionItems3.addAll(secondaryIt.defaultOptions.orEmpty().mapNotNull { dto ->
                        dto.toStoredGroup(
                            secondaryIt.id
                        )
                    })
                }

                secondaryIt?.defaultOptions?.forEach { tenthIt ->
                    if (tenthIt != null && !tenthIt.nutrition.isNullOrEmpty()) {
                        listItems.addAll(tenthIt.nutrition.orEmpty().mapNotNull { dto ->
                            LineItemMapper.toRecord(dto)
                        })
                        tenthIt.nutrition.orEmpty().forEach { nutritionIt ->
                            listItems4.add(
                                DefaultOptionNutrition(
                                    defaultOptionId = tenthIt.id,
                                    nutritionValueId = nutritionIt?.id ?: "empty_id"
                                )
                            )
                        }
                    }
                }
            }
        }

        val listItems8: MutableList<MasterProductCategory> = mutableListOf()
        // Builds the master-product-to-category links with the category's sortOrder as the
        // position. Null master products are filtered out, and null categories produce an
        // "empty_id" link.
        menu?.masterProducts.orEmpty().filterNotNull().forEach { menuIt ->
            menuIt.categories?.forEach { typeIt ->
                listItems8.add(
                    MasterProductCategory(
                        masterProductId = menuIt.id,
                        categoryId = typeIt?.id ?: "empty_id",
                        position = typeIt?.sortOrder
                    )
                )
            }
        }
        // All eleven saves share one Room transaction, so an exception in any of them rolls back
        // the rest of this batch.
        db.withTransaction {
            db.modifierGroupItemDao().save(productOptionItems.toList())
            db.categoryItemDao().save(productOptionItems3.toList())
            db.modifierGroupItemDao().save(listItems3.toList())
            db.productModifierDao().save(listItems7.toList())
            db.componentDao().save(listItems)
            db.menuSectionDao().save(listItems4.toList())
            db.allergenDao().save(listItems6.toList())
            db.productImageDao().save(listItems2.toList())
            db.menuDao().save(listItems8)
            db.discountDao().save(listItems5.toList())
            db.productTagDao().save(productOptionItems2.toList())
        }
    }

    /**
     * Stores the options and, for every build type of every option, one nutrition row. An option
     * whose mapped record or item is null is dropped at the save.
     */
    private suspend fun processOptionBuildTypes(menu: MenuSnapshot?) {
        val listItems = menu?.options?.map { ProductMapper2.toRecord(it)?.item }
        val listItems2: MutableList<OptionNutrition> = mutableListOf()
        menu?.options.orEmpty().filterNotNull().forEach { it ->
            it.buildTypes.forEach { dto ->
                listItems2.add(
                    OptionNutrition(
                        optionId = it.id,
                        buildType = dto.buildTypeId,
                        minKilojoules = dto.nutritionRange?.get("100")?.min
                            ?: dto.nutrition?.get("100") ?: 0.0f,
                        maxKilojoules = dto.nutritionRange?.get("100")?.max
                            ?: dto.nutrition?.get("100") ?: 0.0f,
                        minKilocalories = dto.nutritionRange?.get("2")?.min
                            ?: dto.nutrition?.get("2") ?: 0.0f,
                        maxKilocalories = dto.nutritionRange?.get("2")?.max
                            ?: dto.nutrition?.get("2") ?: 0.0f
                    )
                )
            }
        }
        db.withTransaction {
            db.ingredientDao().save(listItems.orEmpty().filterNotNull())
            db.taxRateDao().save(listItems2)
        }
    }

    /**
     * Saves modifier groups, master products and their category links. Failures while building
     * links are only logged, so the transaction below still runs with whatever links were
     * collected before the failure.
     */
    private suspend fun processModifiers(menu: MenuSnapshot?) {
        val listItems: MutableSet<MasterProductCategory> = HashSet()
        try {
            menu?.masterProducts?.forEach { menuIt ->
                menuIt?.let { menuItem ->
                    menuItem.categories?.forEach { typeIt ->
                        try {
                            listItems.add(
                                MasterProductCategory(
                                    masterProductId = menuItem.id,
                                    categoryId = typeIt?.id ?: "empty_id",
                                    position = typeIt?.sortOrder
                                )
                            )
                        } catch (e: Exception) {
                            Log.e(
                                "processModifiers",
                                "Failed to add category join for $typeIt",
                                e
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("processModifiers", "Failed adding category joins", e)
        }
        db.withTransaction {
            db.scheduleDao().save(menu?.modifierGroups.orEmpty().map {
                it.toDtoOption()
            })
            db.productDao2().save(menu?.masterProducts.orEmpty().map {
                it.toDto()
            })
            db.menuDao().save(listItems.toList())
        }
    }

    /**
     * Rebuilds one master product from the database: categories via the menuDao links, products
     * via comboDao by master product id, and each product's nutritions via discountDao by product
     * id. The loaded products are appended to list.
     */
    private suspend fun setupShortMasterProduct(
        masterProduct: MasterProduct?,
        list: MutableList<MenuProduct>?
    ) {
        masterProduct?.let { menuProduct ->
            menuProduct.buildTypes = menuProduct.buildTypes
                ?.sortedWith(MenuItemNameComparator())
                ?.toList()

            menuProduct.categories = db.menuDao()
                .findByName(menuProduct.id)
                .map {
                    ItemMapper.toItemWithOptions(it)
                }
        }

        // This runs even when masterProduct is null, in which case the DAO is queried with an
        // empty id.
        val products = db.comboDao().findByName(masterProduct?.id.orEmpty())
            .map { OrderMapper.fromOrder(it, modifierGroups = null) }

        products.forEach { order ->
            order.nutritions = db.discountDao().findByName(order.id)
                .map { LineItemMapper.toLineItem(it) }
        }

        // Products are ordered by build type id with nulls first, and the build type list is
        // derived from them, deduplicated by nothing and sorted by id again.
        masterProduct?.let { menuProduct ->
            menuProduct.products = products.sortedWith(MenuEntryNameComparator())
                .toMutableList()
            menuProduct.buildTypes = menuProduct.products
                ?.mapNotNull { it?.buildType }
                ?.sortedWith(SortedItemNameComparator())
                ?.toList()
        }

        list?.addAll(products)
    }

    @SuppressLint("LongLogTag")
    override suspend fun saveResult(menu: MenuSnapshot?) {
        Log.d("CountryCatalogMenuNBR", "saveCallResults")
        val culture = menu?.categories?.firstOrNull()?.culture
        clearMenuData(culture)
        trackMenuItems(menu)
        db.categoryDao().save(menu?.categories.orEmpty().map {
            ItemMapper.toStored(it)
        })
        db.modifierGroupDao().save(menu?.buildTypes.orEmpty().map {
            IdMapper.toStored(it)
        })
        db.nutritionDao().save(menu?.nutritions.orEmpty().map {
            ReferenceMapper.toEntity(it)
        })
        processOptionBuildTypes(menu)
        processModifiers(menu)
        db.comboDao().save(menu?.products.orEmpty().map {
            OrderMapper.toRecord(it)
        })
        processProducts(menu)
        Log.d("CountryCatalogMenuNBR", "saveCallResults:menuSync")
        // This must stay the last write. clearMenuData removed the flag for this culture, so the
        // flag only reappears once every table above has been filled. A null culture (no
        // categories) writes no flag.
        culture?.let { db.promotionDao().save(LocalizedFlag(it, true)) }
        Log.d("CountryCatalogMenuNBR", "saved to db")
    }

    override fun mapResponse(response: CountryMenuDTO): MenuSnapshot {
        Log.d("CountryCatalogMenuNBR", "processResponse")
        // Nutrition types are looked up by the ids "2" and "100" into a map that OrderMapper
        // receives. An id absent from the response maps to null rather than being left out.
        val nutritionsList = response?.nutrition?.map {
            ReferenceMapper.buildReference(it, country, language)
        }
        val nutritionsMap = mutableMapOf<String, NutritionType?>()
        listOf("2", "100").forEach {
            nutritionsMap[it] = nutritionsList?.find { item -> item?.id == it }
        }
        // Each category mapping gets the full category list so it can resolve references to other
        // categories.
        val categories = response?.categories?.map { category ->
            ItemMapper.toItem(
                category,
                country,
                language,
                response.categories,
                baseUrl,
                mediaChannel
            )
        }
        val buildTypes = response?.buildTypes?.map {
            IdMapper.toKey(
                it,
                country,
                language
            )
        }
        val productOptions = response?.options?.map {
            ProductMapper2.toProductVariant(
                it,
                country,
                language,
                baseUrl,
                mediaChannel
            )
        }
        val modifierGroups = response?.modifierGroups?.map {
            it.toOption(
                country,
                language
            )
        }
        val orders = response?.products?.map {
            OrderMapper.toOrder(
                it,
                buildTypes,
                nutritionsMap,
                modifierGroups,
                productOptions
            )
        }
        val masterProducts = response?.masterProducts?.map {
            // Each master product is paired with the first mapped product whose masterProductId
            // matches, or with null when none matches.
            val order = orders?.find { order -> it.id == order.masterProductId }
            it.buildProduct(
                country,
                language,
                response.categories,
                order,
                baseUrl,
                mediaChannel
            )
        }
        Log.d("CountryCatalogMenuNBR", "processResponse done")
        // sync is always false in a freshly mapped snapshot. The true flag exists only in the
        // database after saveResult completes its last write.
        return MenuSnapshot(
            categories = categories,
            masterProducts = masterProducts,
            products = orders,
            modifierGroups = modifierGroups,
            options = productOptions,
            nutritions = nutritionsList,
            buildTypes = buildTypes,
            sync = false
        )
    }

    /**
     * Empties every menu table but deletes only this culture's sync flag. The catch sits inside
     * the transaction block, so Room sees normal completion and commits whatever deletions ran
     * before the failure, while the error goes to analytics and the log.
     */
    private suspend fun clearMenuData(culture: String?) {
        db.withTransaction {
            try {
                db.productTagDao().deleteAll()
                db.modifierGroupItemDao().deleteAll()
                db.scheduleDao().deleteAll()
                db.nutritionDao().deleteAll()
                db.modifierGroupDao().deleteAll()
                db.productDao2().deleteAll()
                db.categoryDao().deleteAll()
                db.productModifierDao().deleteAll()
                db.taxRateDao().deleteAll()
                db.categoryItemDao().deleteAll()
                db.ingredientDao().deleteAll()
                db.promotionDao().deleteByKey(culture.orEmpty())
                db.componentDao().deleteAll()
                db.comboDao().deleteAll()
                db.discountDao().deleteAll()
                db.menuDao().deleteAll()
                db.menuSectionDao().deleteAll()
                db.allergenDao().deleteAll()
                db.productImageDao().deleteAll()
            } catch (e: Exception) {
                analyticsRepository.recordThrowable(e)
                Log.e("CountryCatalogMenuNBR", "Failed to clearMenuData: " + e.localizedMessage)
            }
        }
        db.withTransaction {  }
    }

    /**
     * Gathers image references: one per category, three per master product (main, alt, thumb) and
     * one per option. Null entries stay in the list and are passed to toDtoImage as they are, then
     * all are inserted in a single DAO call.
     */
    private suspend fun trackMenuItems(menu: MenuSnapshot?) {
        val listItems: MutableList<TorrentFile?> = mutableListOf()
        menu?.categories?.forEach {
            listItems.add(it?.categoryImage)
        }
        menu?.masterProducts?.forEach { menuIt ->
            listItems.add(menuIt?.mainImage)
            listItems.add(menuIt?.altImage)
            listItems.add(menuIt?.thumbImage)
        }
        menu?.options?.forEach {
            listItems.add(it?.ingredientImage)
        }
        db.menuOptionDao().insertAllMenuOptions(listItems.map {
            it.toDtoImage()
        })
    }

    override suspend fun fetchRequest(): CountryMenuDTO {
        return menuDataSource.getCatalog(country, language)
    }

    override fun shouldFetch(menuSnapshot: MenuSnapshot?): Boolean {
        // A cache counts as current only when the flag read in loadFromDb is enabled. A save
        // interrupted before the flag write leaves sync false, so the next call fetches again.
        // forceRefresh fetches regardless.
        return menuSnapshot == null || menuSnapshot.sync != true || forceRefresh
    }

    companion object

    private suspend fun clearMenuData() {
        try {
            db.comboDao().deleteAll()
        } catch (e: Exception) {
            Log.e("CountryCatalogMenuNBR", "Failed to productDao: ${e.localizedMessage}")
        }
    }

    /**
     * Orders localizations by id. compareValues puts a null localization or a null id before any
     * non-null id.
     */
    class MenuItemNameComparator : Comparator<Localization?> {
        override fun compare(o1: Localization?, o2: Localization?): Int {
            return compareValues(o1?.id, o2?.id)
        }
    }

    /**
     * Orders products by their build type's id, with a missing build type or id sorting first.
     */
    class MenuEntryNameComparator : Comparator<MenuProduct> {
        override fun compare(o1: MenuProduct, o2: MenuProduct): Int {
            return compareValues(o1.buildType?.id, o2.buildType?.id)
        }
    }

    /**
     * Uses the same id ordering as MenuItemNameComparator, applied to the build types rebuilt from
     * products.
     */
    class SortedItemNameComparator : Comparator<Localization?> {
        override fun compare(o1: Localization?, o2: Localization?): Int {
            return compareValues(o1?.id, o2?.id)
        }
    }
}
