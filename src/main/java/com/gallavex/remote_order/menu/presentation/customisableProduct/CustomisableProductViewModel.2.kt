package com.gallavex.remote_order.menu.presentation.customisableProduct

import android.content.Intent
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.model.extensions.nutritionText
import app.core.model.extensions.priceText
import app.core.model.extensions.unitName
import app.menu.model.MasterProduct
import app.menu.model.ModifierGroupItem
import app.core.model.menu.product.ModifierGroupType
import app.menu.model.Option
import app.core.model.menu.product.Price
import app.menu.order.ProductCombo
import menu.dto.UnavailableItemDTO
import app.order.dto.OrderItem
import app.order.dto.OrderModifierItem
import app.core.navigation.AppDirections
import app.repository.AppPreferences
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.OrderRepository
import app.core.repository.OrderRepositoryHolder
import app.repository.StoreRepository
import app.repository.bottommenu.BottomMenuSource
import app.connection.mapping.five.UrlResult
import app.connection.mapping.five.UrlsRepository
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gallavex.common.BaseViewModel
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.data.remote.api.mapper.toOrderModifiers
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.core.config.AppSettings
import com.gallavex.remote_order.customisation.CustomisationGroup
import com.gallavex.remote_order.customisation.CustomisationModifier
import com.gallavex.remote_order.customisation.CustomisationOption
import com.gallavex.remote_order.region.RegionCodes
import com.gallavex.remote_order.navigation.GetCustomisableProductUseCase
import com.gallavex.remote_order.navigation.GetOptionNutritionUseCase
import com.gallavex.remote_order.navigation.MenuMerger
import com.gallavex.remote_order.menumodel.AddItemUseCase
import com.gallavex.remote_order.menumodel.ItemAnalyticsTracker
import com.gallavex.remote_order.menumodel.SandwichType
import com.gallavex.remote_order.menumodel.SeriesCategoryClassifier
import com.gallavex.remote_order.product.menumodel.SeriesType
import com.gallavex.remote_order.product.menumodel.toSandwichType
import com.gallavex.subway.navigation.links2.WebLinkKey
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.DecimalFormat
import java.util.Locale

class CustomisableProductViewModel(
    dispatchers: CoroutineDispatchers,
    getCountryLanguageUseCase: UserLocaleParamsUseCase,
    translationsHolder: TranslationsHolder,
    isUserLoggedInUseCase: IsUserLoggedInUseCase,
    saveLoginDetails: UserProfileUseCase,
    memberRepository: MemberRepository,
    getTranslationsLocalyUseCase: ContentLookupUseCase,
    unreadCountUseCase: UnreadCountUseCase,
    private val getCustomisableProductUseCase: GetCustomisableProductUseCase,
    setupRepository: StoreRepository,
    appConfigUseCase: AppConfigProvider,
    analyticsRepository: AnalyticsService,
    promotionsUseCase: PromotionsUseCase,
    recordAnalyticsUseCase: RecordAnalyticsUseCase,
    private val copySelectionUseCase: MenuMerger,
    private val getOptionNutritionUseCase: GetOptionNutritionUseCase,
    private val remoteConfigUseCase: AppSettings,
    private val addItemUseCase: AddItemUseCase,
    private val urlsRepository: UrlsRepository,
    private val menuRepository: OrderRepositoryHolder,
    userRepository: AppPreferences,
    orderRepository: OrderRepository,
    locationsRepository: LocationRepository,
    private val recordProductAnalytics: ItemAnalyticsTracker,
    private val bottomNavBarRepository: BottomMenuSource,
    private val isSubwaySeriesUseCase: SeriesCategoryClassifier,
    private val productId: String?,
    private val languageCode: String?,
    private val selectedProductId: String?,
    private val pricesJson: String?,
    private val unavailableItemsJson: String?,
    private val preOrderItemJson: String?
) : BaseViewModel(
    dispatchers, memberRepository, saveLoginDetails, translationsHolder, getTranslationsLocalyUseCase,
    getCountryLanguageUseCase, unreadCountUseCase, setupRepository, appConfigUseCase,
    analyticsRepository, recordAnalyticsUseCase, promotionsUseCase, userRepository,
    orderRepository, locationsRepository, isUserLoggedInUseCase
) {
    sealed class BuildState {
        data class NoSelector(
            val price: String,
            val nutrition: String
        ) : BuildState()

        data class WithSelector(
            val left: BuildOption,
            val right: BuildOption,
            val selection: Selection
        ) : BuildState()
    }

    data class BuildOption(
        val error: Boolean,
        val text: String,
        val price: String,
        val nutrition: String
    )

    enum class Selection { LEFT, RIGHT, NEITHER }

    enum class CtaSource(val analyticsKey: String) {
        PrimaryCta("meal_deal_upgrade_cta"),
        SecondaryBanner("meal_deal_below_the_fold_cta");
    }

    sealed class ScreenState {
        object NotAvailable : ScreenState()
        data class Available(
            val imageUrl: String,
            val title: String,
            val description: String,
            val bannerText: String,
            val bannerPrice: String,
            val bottleDepositText: String?
        ) : ScreenState()
    }

    var isBagAdded = false

    private val _masterProduct = MediatorLiveData<MasterProduct?>()
    private val decimalFormat = DecimalFormat("0.00")
    val loading = MutableLiveData<Boolean>()
    val priceText = MutableLiveData<String>()
    val addToOrderEnabled = MutableLiveData<Boolean>()
    val adapter = CustomisableProductAdapter { category -> onSeriesCategoryClicked(category) }
    var preOrderSaved = MutableLiveData(false)
        private set
    private var kjLabel: String = "kJ"
    private var kcalLabel: String = "kcal"
    private var isToasted = true
    var openUrlHandler: (String, String, String) -> Unit = { _, _, _ -> }
    private val prices: List<Price>
    private val unavailableItems: List<UnavailableItemDTO>
    var preOrderItem: OrderItem? = null
        private set

    // A null or missing JSON string parses to null and becomes an empty list. Null entries inside
    // the arrays are dropped, so `prices` and `unavailableItems` never hold nulls.
    init {
        val gson = Gson()
        val priceType = object : TypeToken<List<Price?>?>() {}.type
        val priceList: List<Price?>? = gson.fromJson(pricesJson, priceType)
        prices = (priceList ?: emptyList()).filterNotNull()
        val unavailableType = object : TypeToken<List<UnavailableItemDTO?>?>() {}.type
        val unavailableList: List<UnavailableItemDTO?>? = gson.fromJson(unavailableItemsJson, unavailableType)
        unavailableItems = (unavailableList ?: emptyList()).filterNotNull()

        if (preOrderItemJson != null) {
            preOrderItem = gson.fromJson(preOrderItemJson, OrderItem::class.java)
            isToasted = isToastedSelection(preOrderItem)
        }
        addToOrderEnabled.value = false
        loading.value = true

        // Multi-select needs both the auto-select config and a country in `RegionCodes.codes`. The
        // country is lowercased with `Locale.ROOT`, so the check does not depend on the device
        // locale.
        val country = getCountryLanguageUseCase.getLocaleParams()["country"]?.lowercase(Locale.ROOT)
        adapter.setMultiSelectable(
            remoteConfigUseCase.isSubwaySeriesAutoSelect() && country in RegionCodes.codes
        )
    }

    private val productCombos = mutableListOf<ProductCombo>()
    private val _mealDealState = MutableLiveData<ScreenState>(ScreenState.NotAvailable)
    private val _mealDealLoading = MutableLiveData(false)
    private val _buildState = MutableLiveData<BuildState>()

    val masterProduct: LiveData<MasterProduct?>
        get() = _masterProduct

    val mealDealState: LiveData<ScreenState>
        get() = _mealDealState

    val mealDealLoading: LiveData<Boolean>
        get() = _mealDealLoading

    val buildState: LiveData<BuildState>
        get() = _buildState

    fun isEditingPreOrder() = preOrderItem != null

    fun closeScreen() = navigateBack(true)

    // These strings are analytics event keys, one per sandwich type.
    private fun SandwichType?.toLowerName(): String {
        return when (this) {
            SandwichType.SUB -> "create_your_own_series_cta_sub"
            SandwichType.WRAP -> "create_your_own_series_cta_wrap"
            SandwichType.SALAD -> "create_your_own_series_cta_salad"
            else -> "create_your_own_series_cta_unknown"
        }
    }

    private fun fetchMasterProduct(): Job = viewModelScope.launch(dispatchers.io) {
        val id = preOrderItem?.masterProductId ?: productId
        val product = getCustomisableProductUseCase.getProduct(id, languageCode, prices, unavailableItems, isToasted)
        product?.currency = translations?.get("page_history_currency")

        // Only a new item with no preselected id gets an automatic choice: the first product that
        // is not sold out. If every product is sold out, `selectedProduct` stays null.
        if (selectedProductId == null && preOrderItem == null) {
            // New item: preselect the first product that is not sold out
            if (!product?.products.isNullOrEmpty() && product != null) {
                product.selectedProduct = product.products?.firstOrNull { it != null && !it.isSoldOut }
            }
        } else {
            // When editing, the saved item's `productId` takes priority over `selectedProductId`.
            val selectedId = if (preOrderItem != null) preOrderItem?.productId else selectedProductId
            product?.selectedProduct = product?.products?.firstOrNull { it?.id == selectedId }
        }
        product?.selectedSize = product?.selectedProduct?.size
        // The labels keep their "kJ"/"kcal" defaults unless the selected product provides a unit
        // name.
        product?.selectedProduct?.unitName("100")?.let { kjLabel = it }
        product?.selectedProduct?.unitName("2")?.let { kcalLabel = it }

        if (preOrderItem != null) {
            // Restore the selections of the item that is being edited
            val editedGroups = product?.selectedProduct?.modifierGroups?.filter { group ->
                preOrderItem?.modifiers?.firstOrNull { it.groupId == group?.info?.id } != null
            }?.toMutableList()
            editedGroups?.forEach { group ->
                val groupModifiers = preOrderItem?.modifiers?.filter { it.groupId == group?.info?.id }?.toList()
                group?.options = group?.options?.map { item ->
                    item?.option?.isSelected =
                        groupModifiers?.firstOrNull { it.optionId == item?.option?.id } != null
                    item?.isSelected = groupModifiers?.firstOrNull { it.optionId == item?.option?.id } != null
                    item
                }?.toMutableList()

                // Nested children only ever switch sub-group options on. Sub-group options not
                // listed stay as they were.
                val nestedModifiers = groupModifiers?.filter { !it.children.isNullOrEmpty() }?.toMutableList()
                nestedModifiers?.forEach { modifier ->
                    val childIds = modifier.children?.map { it.optionId }?.toList()
                    val item = group?.options?.firstOrNull { it?.option?.id == modifier.optionId }
                    item?.subGroups?.forEach { subGroup ->
                        subGroup?.optionList?.filter { option -> childIds?.any { it == option?.id } == true }?.toList()
                            ?.forEach { it?.isSelected = true }
                    }
                }
            }
        }

        // Order matters here. `prepareMasterProduct` submits the adapter groups before
        // `updateAddToOrderEnabled` reads `adapter.groups`. `retrieveMealDeals` runs last because
        // it needs the prepared product and suspends on the network.
        val prepared = prepareMasterProduct(product)
        _masterProduct.postValue(prepared)
        adapter.setSeriesVisible(isSubwaySeries(prepared))
        adapter.setIsSubwaySeries(isSubwaySeriesUseCase.getSeriesType(prepared) == SeriesType.SUBWAY_SERIES)
        adapter.setSandwichType(prepared?.toSandwichType() ?: SandwichType.OTHER)
        updateBuildState(prepared)
        updatePriceText(prepared)
        updateAddToOrderEnabled(prepared)
        loading.postValue(false)
        retrieveMealDeals(prepared)
    }

    private fun <T> filterNonNull(items: Collection<T?>?, predicate: (T) -> Boolean): List<T> {
        return (items ?: emptyList()).filterNotNull().filter(predicate)
    }

    private fun toCustomisationOption(
        option: Option,
        item: ModifierGroupItem,
        nutrition: Map<String, String>
    ): CustomisationOption {
        val name = option.name?.trim() ?: ""
        val isNew = option.isNew == true
        val isSelected = item.isSelected
        val isDefault = item.isDefault
        val extraPrice = extraPriceText(item)
        val nutritionText = nutrition[option.id] ?: ""
        // A toast switch appears only when the item has sub-groups. It drives the first option of
        // the first sub-group. `isToasted` is one field for the whole screen, so every toast
        // switch shares it.
        val toastModifier = (item.subGroups ?: emptyList()).filterNotNull().firstOrNull()
            ?.optionList?.firstOrNull()?.let { toastOption ->
                CustomisationModifier(
                    translations?.get("mobileOrderTOASTED") ?: "",
                    translations?.get("mobileOrderNOTTOASTED") ?: "",
                    isToasted
                ) { toasted ->
                    isToasted = toasted
                    toastOption.isSelected = toasted
                }
            }
        // Every toggle updates the shared `ModifierGroupItem` in place. Price, button state and
        // meal deal text are then recomputed from `masterProduct`.
        return CustomisationOption(
            name, isNew, isSelected, isDefault, extraPrice, nutritionText, toastModifier, null
        ) { selected ->
            item.isSelected = selected
            updatePriceText()
            updateAddToOrderEnabled()
            refreshMealDealInfo()
        }
    }

    private fun extraPriceText(item: ModifierGroupItem): String? {
        val price = item.price?.value
        // A missing or zero price shows no surcharge. For example, a price of 0.5 gives "+ " +
        // currency + "0.50".
        if (price != null && price != 0.0) {
            return "+ " + translations?.get("page_history_currency") + decimalFormat.format(price)
        }
        return null
    }

    private fun onSeriesCategoryClicked(category: SandwichType) {
        val intent = Intent()
        // The chosen category travels back to the previous screen as the name of the
        // `SandwichType` constant.
        intent.putExtra("javaClass", category.name)
        recordAnalyticsUseCase.record(
            category.toLowerName(),
            "itemName" to masterProduct.value?.name,
            "itemCategory" to masterProduct.value?.categories?.firstOrNull()?.name
        )
        navigateBack(true, intent)
    }

    // A new item (null) counts as toasted. An edited item counts as toasted only if one of its
    // bread modifiers has children, i.e. a nested toast choice was saved.
    private fun isToastedSelection(item: OrderItem?): Boolean {
        if (item == null) return true
        val breadModifiers = (item.modifiers ?: emptyList()).filter { it.groupId == ModifierGroupType.BREAD.key }
        return breadModifiers.any { !it.children.isNullOrEmpty() }
    }

    // This is list equality: same elements in the same order. Reordered modifiers count as a
    // change.
    private fun isSameModifiers(modifiers: List<OrderModifierItem>) = preOrderItem?.modifiers == modifiers

    private fun onPreOrderSaved() {
        savePreOrderUseCase.save(preOrder.value)
        Log.d("SavePreOrderUseCase", preOrder.value?.details?.items?.firstOrNull()?.quantity.toString())
        preOrderSaved.value = false
        closeScreen()
    }

    // The combo is matched by the selected product id, and the translation by language ignoring
    // case. The deal is shown only when a matching image, a translation and the menu's
    // `imageBaseUrl` all exist. Otherwise the state falls back to `NotAvailable`.
    private fun refreshMealDealInfo(product: MasterProduct? = _masterProduct.value): Job = viewModelScope.launch {
        val combo = productCombos.firstOrNull { it.productId == product?.selectedProduct?.id }
        val translation = combo?.promotions?.firstOrNull()?.translations
            ?.firstOrNull { it.language.equals(languageCode, true) }
        val imagePath = translation?.images?.firstOrNull { it.type == 3 && it.variant == 1 }?.url
        if (translation == null || imagePath == null) {
            _mealDealState.postValue(ScreenState.NotAvailable)
            return@launch
        }
        val localeParams = getCountryLanguageUseCase.getLocaleParams()
        val country = localeParams["country"]?.lowercase(Locale.getDefault())
        val configMenu = withContext(dispatchers.io) {
            bottomNavBarRepository.getBottomMenu(country, false).data
        }
        val imageBaseUrl = configMenu?.imageBaseUrl
        if (imageBaseUrl == null) {
            _mealDealState.postValue(ScreenState.NotAvailable)
            return@launch
        }
        // The view event fires only when the state moves into `Available`, not on every refresh.
        if (_mealDealState.value !is ScreenState.Available) {
            recordAnalyticsUseCase.record("meal_deal_prompt_view")
        }
        val title = translation.title
        // The bundle price is the bundled price of type 1 plus the current item total. For
        // example, 2.00 + 6.75 gives currency + "8.75". Without a type 1 price it is empty.
        val bundlePrice = combo?.promotions?.firstOrNull()?.bundledPrices?.firstOrNull { it.type == 1 }?.let {
            translations?.get("page_history_currency") + decimalFormat.format(it.price + calculatePrice(product))
        } ?: ""
        // Trimming drops the trailing space when `bundlePrice` is empty.
        val description = (translation.name + " " + bundlePrice).trim()
        val depositText = translations?.get("mobileOrderDepositDisclaimer")
            ?.takeIf { it.isNotEmpty() }
            ?.let { "* $it" }
        _mealDealState.postValue(
            ScreenState.Available(
                imageBaseUrl + imagePath, title, description, translation.name, bundlePrice, depositText
            )
        )
    }

    private fun isSubwaySeries(product: MasterProduct?): Boolean {
        return remoteConfigUseCase.isSubwaySeriesEnabled() &&
            isSubwaySeriesUseCase.getSeriesType(product) != SeriesType.NOT_SUBWAY_SERIES
    }

    private fun updateBuildState(product: MasterProduct?) {
        val products = (product?.products ?: emptyList()).filterNotNull()
        // With two or more products only the first two get a selector, and any further products
        // are not offered. A sold-out side shows its size with the sold-out label and blank price
        // and nutrition.
        val state = if (products.size > 1) {
            val first = products[0]
            val left = BuildOption(
                first.isSoldOut,
                first.size?.name + (if (first.isSoldOut) " " + translations?.get("mobileOrderSoldOut") else ""),
                if (first.isSoldOut) "" else first.priceText(product?.currency),
                if (first.isSoldOut) "" else first.nutritionText()
            )
            val second = products[1]
            val right = BuildOption(
                second.isSoldOut,
                second.size?.name + (if (second.isSoldOut) " " + translations?.get("mobileOrderSoldOut") else ""),
                if (second.isSoldOut) "" else second.priceText(product?.currency),
                if (!second.isSoldOut) second.nutritionText() else ""
            )
            // Sizes are matched left first, so if both products share a size, LEFT wins. A null
            // selection with non-null sizes gives NEITHER.
            val selection = when (product?.selectedSize) {
                products[0].size -> Selection.LEFT
                products[1].size -> Selection.RIGHT
                else -> Selection.NEITHER
            }
            BuildState.WithSelector(left, right, selection)
        } else {
            // With no products, both texts are empty.
            BuildState.NoSelector(
                products.getOrNull(0)?.priceText(product?.currency) ?: "",
                products.getOrNull(0)?.nutritionText() ?: ""
            )
        }
        _buildState.postValue(state)
    }

    private fun updatePreOrderItem() {
        val modifiers = currentModifiers()
        // If nothing changed, the screen closes without saving the order.
        if (isSameModifiers(modifiers) &&
            preOrderItem?.productId == masterProduct.value?.selectedProduct?.id
        ) {
            closeScreen()
            return
        }
        // Only the basket item with the edited id is updated. Its name becomes the product name
        // plus the size name.
        val item = preOrder.value?.details?.items?.firstOrNull { it.id == preOrderItem?.id }
        if (item != null) {
            item.modifiers = modifiers.toMutableList()
            item.name = "${masterProduct.value?.name} ${masterProduct.value?.selectedSize?.name}"
            item.sizeName = masterProduct.value?.selectedSize?.name
            item.productId = masterProduct.value?.selectedProduct?.id
            item.price = masterProduct.value?.selectedProduct?.price?.value
        }
        preOrder.value?.orderError = null
        savePreOrderUseCase.save(preOrder.value)
        Log.d("SavePreOrderUseCase", preOrder.value?.details?.items?.firstOrNull()?.quantity.toString())
        preOrderSaved.value = true
        // Success and failure both end in `onPreOrderSaved`, which saves again, resets
        // `preOrderSaved` and closes.
        validatePreOrder({ onPreOrderSaved() }, { _, _ -> onPreOrderSaved() })
    }

    private fun updatePriceText(product: MasterProduct? = masterProduct.value) {
        priceText.postValue(
            translations?.get("page_history_currency") + decimalFormat.format(calculatePrice(product))
        )
    }

    private fun currentModifiers(product: MasterProduct? = masterProduct.value): List<OrderModifierItem> {
        return product?.toOrderModifiers(translations?.get("page_history_currency")) ?: emptyList()
    }

    // The total is the base price plus the prices of selected options across all groups. Sub-group
    // options such as toast are not counted. For example, 5.00 + 0.50 + 1.25 = 6.75. With no
    // selection it is 0.0.
    private fun calculatePrice(product: MasterProduct?): Double {
        val basePrice = product?.selectedProduct?.price?.value ?: 0.0
        val items = (product?.selectedProduct?.modifierGroups ?: emptyList()).flatMap { it?.options ?: emptyList() }
        val extras = filterNonNull(items) { it.isSelected }.sumOf { it.price?.value ?: 0.0 }
        return basePrice + extras
    }

    private fun updateAddToOrderEnabled(product: MasterProduct? = masterProduct.value) {
        // Every adapter group must be valid. When editing, the modifiers or the size name must
        // also differ from the saved item.
        val allGroupsValid = adapter.groups.all { it.isValid }
        // When editing, the button is only enabled once something was changed
        val changed = preOrderItem == null ||
            currentModifiers(product) != preOrderItem?.modifiers ||
            product?.selectedSize?.name != preOrderItem?.sizeName
        addToOrderEnabled.postValue(changed && allGroupsValid)
    }

    override fun openStoreLocator(isOrderFlow: Boolean) {
        // -1 is passed for both coordinates when no last location is known.
        locationsRepository.getLastLocation { latLng: LatLng? ->
            navigate(
                AppDirections.toStoreLocator(
                    latLng?.latitude?.toFloat() ?: -1.0F,
                    latLng?.longitude?.toFloat() ?: -1.0F,
                    isOrderFlow
                )
            )
        }
    }

    // LEFT and RIGHT index `products[0]` and `products[1]`. Those selections come from
    // `WithSelector`, which exists only with at least two products. The product is mutated in
    // place, and `previousSelectedProduct` is kept so `prepareMasterProduct` can copy choices
    // across sizes.
    fun handleSelectionChanged(selection: Selection): Job = viewModelScope.launch {
        loading.postValue(true)
        val products = (masterProduct.value?.products ?: emptyList()).filterNotNull()
        masterProduct.value?.previousSelectedProduct = masterProduct.value?.selectedProduct
        masterProduct.value?.selectedProduct = when (selection) {
            Selection.LEFT -> products[0]
            Selection.RIGHT -> products[1]
            Selection.NEITHER -> null
        }
        masterProduct.value?.selectedSize = masterProduct.value?.selectedProduct?.size
        val prepared = prepareMasterProduct(masterProduct.value)
        _masterProduct.postValue(prepared)
        updatePriceText(prepared)
        updateAddToOrderEnabled(prepared)
        refreshMealDealInfo(prepared)
        loading.postValue(false)
    }

    fun loadProductIfNeeded() {
        // The fetch starts only while no product has been set. This stops reattached screens from
        // reloading and discarding selections.
        if (_masterProduct.value == null) fetchMasterProduct()
    }

    // The only work here is the analytics event, plus an error when no product is loaded.
    fun onMealDealClicked(source: CtaSource, errorHandler: (String) -> Unit): Job = viewModelScope.launch {
        _mealDealLoading.postValue(true)
        recordAnalyticsUseCase.record(source.analyticsKey)
        if (masterProduct.value == null) {
            errorHandler(translations?.get("responses_default_error") ?: "Error")
        }
        _mealDealLoading.postValue(false)
    }

    // The URL lookup runs on io. The result is handled on main.
    fun openProductWebpage(): Job = viewModelScope.launch(dispatchers.main) {
        val result = withContext(dispatchers.io) {
            urlsRepository.getUrl(WebLinkKey.PRODUCT.value)
        }
        when (result) {
            is UrlResult.Success -> {
                openUrlHandler(result.url, result.url, "Open with:")
            }

            is UrlResult.Error -> {
                val message = translations?.get(result.messageKey)
                // A translated message that is blank or missing falls back to the default error
                // text.
                if (!message.isNullOrBlank()) {
                    errorHandler(message)
                } else {
                    errorHandler(translations?.get("responses_default_error") ?: "Error")
                }
            }
        }
    }

    // The selection is copied before the adapter is rebuilt, so the groups show the carried-over
    // choices. The product view is recorded with quantity 1 on every call, meaning on the first
    // load and on each size change.
    private suspend fun prepareMasterProduct(product: MasterProduct?): MasterProduct? {
        copySelectionUseCase.copySelection(product?.selectedProduct, product?.previousSelectedProduct)
        updateAdapter(product)
        recordProductAnalytics.recordProductView(
            product,
            1L,
            translations?.get("MobileOrderCurrencyCode")?.uppercase(Locale.getDefault())
        )
        return product
    }

    // Without a selected store or a language code, no combos are requested and the current meal
    // deal state is kept. Ids of all products are requested, so a size change needs no new
    // request.
    private suspend fun retrieveMealDeals(product: MasterProduct?) {
        val result = promotionsUseCase.getProductCombos(
            selectedStore.value?.location?.storeId ?: return,
            languageCode ?: return,
            (product?.products ?: emptyList()).mapNotNull { it?.id }
        )
        // The old combos are replaced, not merged.
        productCombos.clear()
        productCombos.addAll(result.data ?: emptyList())
        refreshMealDealInfo(product)
    }

    private suspend fun updateAdapter(product: MasterProduct?) {
        // Adapter updates must run on main.
        withContext(dispatchers.main) {
            adapter.submitGroups(
                product?.selectedProduct?.modifierGroups?.mapNotNull { group ->
                    if (group != null && !group.options.isNullOrEmpty()) {
                        val optionCount = group.options?.size ?: 0
                        // "Multiple" means fewer options than the maximum. For example, 3 options
                        // with max 5 shows "select multiple", 5 options with max 3 shows "select
                        // up to 3", and max 1 shows "select 1".
                        val allowsMultiple = optionCount < (group.max ?: 0)
                        val optionalText =
                            if (group.min == 0) translations?.get("mobileOrderOptional") + ", " else ""
                        val selectText = if (group.max == 1) {
                            translations?.get("mobileOrderSelect1")
                        } else if (!allowsMultiple) {
                            translations?.get("mobileOrderSelectUpTo") + " ${group.max}"
                        } else {
                            translations?.get("mobileOrderSelectMultiple")
                        }
                        val subtitle = "$optionalText$selectText"

                        // Preselect the only option of a mandatory single choice group, else apply the defaults
                        if (group.min == 1 && group.max == 1 && group.options?.size == 1) {
                            group.options?.firstOrNull()?.isSelected = true
                        } else if (remoteConfigUseCase.isSubwaySeriesEnabled()) {
                            group.options?.forEach { item ->
                                val default = group.defaults?.firstOrNull { it?.option?.id == item?.option?.id }
                                item?.isSelected = default != null
                                item?.portion = default?.portion
                            }
                        }

                        // The nutrition map is keyed by option id and is only filled with
                        // auto-select on. A size code that is not numeric is passed as null.
                        val nutrition = if (remoteConfigUseCase.isSubwaySeriesAutoSelect()) {
                            getOptionNutritionUseCase.getNutrition(
                                product.selectedSize?.code?.toIntOrNull(),
                                kjLabel,
                                kcalLabel
                            )
                        } else {
                            emptyMap()
                        }

                        CustomisationGroup(
                            group.info?.name ?: "",
                            subtitle,
                            group.min,
                            group.max,
                            (group.options ?: emptyList()).filterNotNull().mapNotNull { item ->
                                item.option?.let { toCustomisationOption(it, item, nutrition) }
                            }
                        )
                    } else {
                        null
                    }
                } ?: emptyList()
            )
        }
    }

    private suspend fun addNewItem() {
        masterProduct.value?.let {
            addItemUseCase.createOrderRequest(it)
        }
        // The screen closes even when no product is loaded and nothing was added.
        closeScreen()
    }

    fun addToOrder(): Job = viewModelScope.launch {
        // `isBagAdded` ignores repeated taps while an add or update is still running. It is
        // cleared once that finishes.
        if (!isBagAdded) {
            isBagAdded = true
            if (!isEditingPreOrder()) {
                addNewItem()
            } else {
                updatePreOrderItem()
            }
            isBagAdded = false
        }
    }

    companion object
}
