/*
 * Drives the customisable product screen. At construction it decodes the price list, the
 * unavailable items and an optional order item being edited, all from JSON. loadProductIfNeeded
 * starts fetchMasterProduct on the io dispatcher, which chooses the selected product, restores the
 * edited item's selections and prepares the product by merging selections, rebuilding the adapter
 * groups and tracking the view. It then publishes the build selector, price and add-button
 * LiveData and finally fetches combos to drive the meal deal banner. User actions mutate the
 * shared MasterProduct in place and recompute those values, and a non-null preOrderItem switches
 * addToOrder from adding a new item to rewriting the cart item.
 */
package com.gallavex.remote_order.menu.presentation.customisableProduct

import android.content.Intent
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.summary.ReceiptFormatter
import app.menu.model.IngredientType
import app.menu.model.MasterProduct
import app.menu.model.MenuProduct
import app.menu.model.OptionSelection
import app.menu.model.Option
import app.menu.model.PriceInfo
import app.menu.order.ProductCombo
import menu.dto.UnavailableItemDTO
import app.order.dto.OrderItem
import app.order.dto.OrderModifierItem
import app.navigation.Directions
import app.repository.AppPreferences
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.CartRepository
import app.repository.OrderRepository
import app.repository.StoreRepository
import app.repository.bottommenu.BottomMenuSource
import app.connection.mapping.five.UrlResult
import app.connection.mapping.five.UrlsRepository
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import com.google.gson.Gson
import com.gallavex.common.BaseViewModel
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.analytics.createModifiersDto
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
import com.gallavex.remote_order.menumodel.ProductSeries
import com.gallavex.remote_order.menumodel.buildTypeCategory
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
    internal val menuRepository: OrderRepository,
    userRepository: AppPreferences,
    orderRepository: CartRepository,
    locationsRepository: LocationRepository,
    private val recordProductAnalytics: ItemAnalyticsTracker,
    private val bottomNavBarRepository: BottomMenuSource,
    private val isSubwaySeriesUseCase: SeriesCategoryClassifier,
    private val productId: String?,
    internal val languageCode: String?,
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
    // updateBuildState picks WithSelector when the product has more than one non-null variant and
    // NoSelector otherwise.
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

    // error is true when the variant is unavailable, and in that case price and nutrition are
    // empty strings.
    data class BuildOption(
        val error: Boolean,
        val text: String,
        val price: String,
        val nutrition: String
    )

    // handleSelectionChanged maps LEFT and RIGHT to the first and second variant, and NEITHER to
    // no selected product.
    enum class Selection { LEFT, RIGHT, NEITHER }

    // analyticsKey is sent as the event name when the meal deal button is pressed.
    enum class CtaSource(val analyticsKey: String) {
        PrimaryCta("meal_deal_upgrade_cta"),
        SecondaryBanner("meal_deal_below_the_fold_cta");
    }

    // NotAvailable is the initial banner state and is posted again whenever the promotion
    // translation, its image or the image base URL is missing.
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

    // Guards addToOrder against a second run while one is in progress; it is cleared once the add
    // or update has returned.
    var isBagAdded = false

    private val _masterProduct = MediatorLiveData<MasterProduct?>()
    // Formats prices with exactly two decimals, for example 4.5 becomes 4.50.
    private val decimalFormat = DecimalFormat("0.00")
    val loading = MutableLiveData<Boolean>()
    val priceText = MutableLiveData<String>()
    val addToOrderEnabled = MutableLiveData<Boolean>()
    val adapter = CustomisableProductAdapter { category -> onSeriesCategoryClicked(category) }
    // True while an edited item waits for order validation, and set back to false in
    // onPreOrderSaved.
    var preOrderSaved = MutableLiveData(false)
        private set
    // This and kcalLabel are defaults that fetchMasterProduct overwrites when the selected product
    // supplies labels; both are passed to the nutrition lookup.
    private var kjLabel: String = "kJ"
    private var kcalLabel: String = "kcal"
    // Defaults to true. In edit mode it is derived from the bread modifiers, and the toast switch
    // updates it. It is passed to the product lookup and to each toast switch.
    private var isToasted = true
    // Does nothing until the view assigns it; openProductWebpage calls it with the product page
    // URL.
    var openUrlHandler: (String, String, String) -> Unit = { _, _, _ -> }
    private val prices: List<PriceInfo>
    private val unavailableItems: List<UnavailableItemDTO>
    var preOrderItem: OrderItem? = null
        private set

    // These properties are assigned before the ones declared below the init block, so code added
    // here must not read productCombos or the meal deal LiveData. Gson returns null for a null
    // JSON string, which the null checks turn into empty lists, and null elements are dropped.
    init {
        val gson = Gson()
        val priceType = ProductListTypeToken().type
        val priceList: List<PriceInfo?>? = gson.fromJson(pricesJson, priceType)
        prices = (priceList ?: emptyList()).filterNotNull()
        val unavailableType = ComboListTypeToken().type
        val unavailableList: List<UnavailableItemDTO?>? = gson.fromJson(unavailableItemsJson, unavailableType)
        unavailableItems = (unavailableList ?: emptyList()).filterNotNull()

        // A non-null JSON string puts the screen in edit mode for an existing cart item.
        if (preOrderItemJson != null) {
            preOrderItem = gson.fromJson(preOrderItemJson, OrderItem::class.java)
            isToasted = isToastedSelection(preOrderItem)
        }
        addToOrderEnabled.value = false
        loading.value = true

        // The country is lowercased with Locale.ROOT so the region check does not depend on the
        // device language. Multi-select needs both the remote flag and a listed region.
        val country = getCountryLanguageUseCase.getLocaleParams()["country"]?.lowercase(Locale.ROOT)
        adapter.multiSelectable =
            remoteConfigUseCase.isSubwaySeriesAutoSelect() && country in RegionCodes.codes

    }

    // retrieveMealDeals fills this on the main thread; refreshMealDealInfo and the meal deal click
    // handler read it.
    internal val productCombos = mutableListOf<ProductCombo>()
    private val _mealDealState = MutableLiveData<ScreenState>(ScreenState.NotAvailable)
    internal val _mealDealLoading = MutableLiveData(false)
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

    // Turns a series category into its analytics event name; null and OTHER fall back to the
    // unknown event.
    private fun SandwichType?.toLowerName(): String {
        return when (this) {
            SandwichType.SUB -> "create_your_own_series_cta_sub"
            SandwichType.WRAP -> "create_your_own_series_cta_wrap"
            SandwichType.SALAD -> "create_your_own_series_cta_salad"
            else -> "create_your_own_series_cta_unknown"
        }
    }

    // An edited item's master product id takes precedence over productId, and a missing id or
    // language becomes an empty string.
    private fun fetchMasterProduct(): Job = viewModelScope.launch(dispatchers.io) {
        val id = preOrderItem?.masterProductId ?: productId
        val product = getCustomisableProductUseCase(id ?: "", languageCode ?: "", prices, unavailableItems, isToasted)
        product?.currency = translations?.get("page_history_currency")

        // A new item with no requested variant gets the first variant that is available; if all
        // are unavailable, selectedProduct becomes null.
        if (selectedProductId == null && preOrderItem == null) {
            // New item: preselect the first product that is not sold out
            if (!product?.products.isNullOrEmpty() && product != null) {
                product.selectedProduct = product.products?.firstOrNull { it != null && !it.isUnavailable }
            }
        } else {
            // In edit mode the cart item's itemId wins over selectedProductId.
            val selectedId = if (preOrderItem != null) preOrderItem?.itemId else selectedProductId
            product?.selectedProduct = product?.products?.firstOrNull { it?.id == selectedId }
        }
        // The build type always follows the chosen variant, so it is null when no variant was
        // chosen.
        product?.selectedBuildType = product?.selectedProduct?.buildType
        // Each label is replaced only when the lookup finds a value; otherwise the kJ and kcal
        // defaults stay.
        ReceiptFormatter.findBracketedById(product?.selectedProduct, "100")?.let { kjLabel = it }
        ReceiptFormatter.findBracketedById(product?.selectedProduct, "2")?.let { kcalLabel = it }

        // Only groups that the edited item has modifiers for are touched. Each option's selected
        // flags are set to whether a modifier with its id exists, so options missing from the item
        // are cleared.
        if (preOrderItem != null) {
            // Restore the selections of the item that is being edited
            val editedGroups = product?.selectedProduct?.modifierGroups?.filter { group ->
                preOrderItem?.modifiers?.firstOrNull { it.modifierGroupId == group?.modifierGroup?.id } != null
            }?.toMutableList()
            editedGroups?.forEach { group ->
                val groupModifiers = preOrderItem?.modifiers?.filter { it.modifierGroupId == group?.modifierGroup?.id }?.toList()
                group?.optionItems = group?.optionItems?.map { item ->
                    item?.option?.selected =
                        groupModifiers?.firstOrNull { it.itemId == item?.option?.id } != null
                    item?.isSelected = groupModifiers?.firstOrNull { it.itemId == item?.option?.id } != null
                    item
                }?.toMutableList()

                // Modifiers that carry child modifiers mark the matching options inside the
                // selected option's sub-groups as selected; other sub-group options are left as
                // they are.
                val nestedModifiers = groupModifiers?.filter { !it.modifiers.isNullOrEmpty() }?.toMutableList()
                nestedModifiers?.forEach { modifier ->
                    val childIds = modifier.modifiers?.map { it.itemId }?.toList()
                    val item = group?.optionItems?.firstOrNull { it?.option?.id == modifier.itemId }
                    item?.modifierGroups?.forEach { subGroup ->
                        subGroup?.options?.filter { option -> childIds?.any { it == option?.id } == true }?.toList()
                            ?.forEach { it?.selected = true }
                    }
                }
            }
        }

        // Still on the io dispatcher; prepareMasterProduct switches to main itself when rebuilding
        // the adapter.
        val prepared = prepareMasterProduct(product)
        _masterProduct.postValue(prepared)
        // The adapter is a UI object, so its flags are set on the main dispatcher.
        withContext(dispatchers.main) {
            adapter.hasBottomBlock = isSubwaySeries(prepared)
            adapter.hasTopBlock = isSubwaySeriesUseCase.classifyCategory(prepared) == ProductSeries.SUBWAY_SERIES
            adapter.seriesType = prepared?.buildTypeCategory() ?: SandwichType.OTHER
        }
        // prepared is passed explicitly because postValue has not yet updated masterProduct.value.
        // The button check also needs the adapter groups built just above, and the meal deals come
        // last because they depend on the selected variant.
        updateBuildState(prepared)
        updatePriceText(prepared)
        updateAddToOrderEnabled(prepared)
        loading.postValue(false)
        retrieveMealDeals(prepared)
    }

    // Drops nulls before applying the predicate; a null collection gives an empty list.
    private fun <T> filterNonNull(items: Collection<T?>?, predicate: (T) -> Boolean): List<T> {
        return (items ?: emptyList()).filterNotNull().filter(predicate)
    }

    // Builds one row for the adapter. When the option has sub-groups, the first option of the
    // first sub-group backs a toasted or not-toasted switch that starts from isToasted. Tapping
    // the row stores the choice on the item, then refreshes the price, the add button and the meal
    // deal banner.
    private fun toCustomisationOption(
        option: Option,
        item: OptionSelection,
        nutrition: Map<String, String>
    ): CustomisationOption {
        val name = option.displayName?.trim() ?: ""
        val soldOut = option.unavailable == true
        val isSelected = item.isSelected
        val isDefault = item.isDefaultChangeable
        val extraPrice = extraPriceText(item)
        val nutritionText = nutrition[option.id] ?: ""
        val toastModifier = (item.modifierGroups ?: emptyList()).filterNotNull().firstOrNull()
            ?.options?.firstOrNull()?.let { toastOption ->
                CustomisationModifier(
                    translations?.get("mobileOrderTOASTED") ?: "",
                    translations?.get("mobileOrderNOTTOASTED") ?: "",
                    isToasted,
                    ToggleHandler(toastOption, this)
                )
            }
        return CustomisationOption(
            name, soldOut, isSelected, isDefault, extraPrice, nutritionText, toastModifier, null
        ) { selected ->
            item.isSelected = selected
            updatePriceText()
            updateAddToOrderEnabled()
            refreshMealDealInfo()
        }
    }

    // A null or zero price yields no text. For example, 0.5 gives "+ " followed by the currency
    // translation and 0.50.
    private fun extraPriceText(item: OptionSelection): String? {
        val price = item.price?.price
        if (price != null && price != 0.0) {
            return "+ " + translations?.get("page_history_currency") + decimalFormat.format(price)
        }
        return null
    }

    // Sends the chosen category back to the previous screen as the javaClass extra, after logging
    // the category's analytics event.
    private fun onSeriesCategoryClicked(category: SandwichType) {
        val intent = Intent()
        intent.putExtra("javaClass", category.name)
        recordAnalyticsUseCase.trackEvent(
            category.toLowerName(),
            "itemName" to masterProduct.value?.displayName,
            "itemCategory" to masterProduct.value?.categories?.firstOrNull()?.name
        )
        navigateBack(true, intent)
    }

    // The toast switch's handler: the screen-wide toasted flag follows the switch.
    internal fun updateOptionSelection(toasted: Boolean) {
        isToasted = toasted
    }

    // A changed toast choice changes the item's modifiers, so the button state is recomputed.
    internal fun updateState() {
        updateAddToOrderEnabled()
    }

    // A null item counts as toasted. Otherwise the item counts as toasted only when one of its
    // bread-group modifiers has child modifiers.
    private fun isToastedSelection(item: OrderItem?): Boolean {
        if (item == null) return true
        val breadModifiers = (item.modifiers ?: emptyList()).filter { it.modifierGroupId == IngredientType.BREAD.toLowerName() }
        return breadModifiers.any { !it.modifiers.isNullOrEmpty() }
    }

    // Compares the lists with ==, so the same modifiers in a different order count as different.
    private fun isSameModifiers(modifiers: List<OrderModifierItem>) = preOrderItem?.modifiers == modifiers

    // Runs after validation whether it succeeded or failed, saves the cart once more and leaves
    // the screen.
    private fun onPreOrderSaved() {
        orderRepository.setCart(selectedOrder.value)
        Log.d("SavePreOrderUseCase", selectedOrder.value?.preOrder?.items?.firstOrNull()?.quantity.toString())
        preOrderSaved.value = false
        closeScreen()
    }

    // Launched without a dispatcher, so it runs on viewModelScope's main dispatcher apart from the
    // base URL fetch. The banner needs a promotion translation matching languageCode
    // case-insensitively, an image with the given media type and channel ids, and a base URL.
    private fun refreshMealDealInfo(product: MasterProduct? = _masterProduct.value): Job = viewModelScope.launch {
        val combo = productCombos.firstOrNull { it.productId == product?.selectedProduct?.id }
        val translation = combo?.masterPromotions?.firstOrNull()?.translations
            ?.firstOrNull { it.culture.equals(languageCode, true) }
        val imagePath = translation?.images?.firstOrNull { it.mediaTypeId == 3 && it.mediaChannelId == 1 }?.imageUrl
        if (translation == null || imagePath == null) {
            _mealDealState.postValue(ScreenState.NotAvailable)
            return@launch
        }
        val localeParams = getCountryLanguageUseCase.getLocaleParams()
        val country = localeParams["country"]?.lowercase(Locale.ROOT)
        val configMenu = withContext(dispatchers.io) {
            bottomNavBarRepository.fetch(country, false).data
        }
        val imageBaseUrl = configMenu?.baseUrl
        if (imageBaseUrl == null) {
            _mealDealState.postValue(ScreenState.NotAvailable)
            return@launch
        }
        // The view event is logged only when the banner was not already showing, so repeated
        // refreshes are not counted again.
        if (_mealDealState.value !is ScreenState.Available) {
            recordAnalyticsUseCase.trackEvent("meal_deal_prompt_view")
        }
        val title = translation.displayName ?: ""
        // Uses the pricingScheme 1 bundle price plus the current product price. For example, 3.00
        // and 5.50 give the currency followed by 8.50, and with no such entry the price is empty.
        val bundlePrice = combo?.masterPromotions?.firstOrNull()?.minBundledPrice?.firstOrNull { it.pricingScheme == 1 }?.let {
            translations?.get("page_history_currency") + decimalFormat.format(it.price + calculatePrice(product))
        } ?: ""
        // trim removes the joining space when either part is empty.
        val description = ((translation.displayDescription ?: "") + " " + bundlePrice).trim()
        val depositText = translations?.get("mobileOrderDepositDisclaimer")
            ?.takeIf { it.isNotEmpty() }
            ?.let { "* $it" }
        _mealDealState.postValue(
            ScreenState.Available(
                imageBaseUrl + imagePath, title, description, translation.displayDescription ?: "", bundlePrice, depositText
            )
        )
    }

    // Needs the remote description flag and any classification other than NOT_SUBWAY_SERIES.
    private fun isSubwaySeries(product: MasterProduct?): Boolean {
        return remoteConfigUseCase.isSubwaySeriesDescriptions() &&
            isSubwaySeriesUseCase.classifyCategory(product) != ProductSeries.NOT_SUBWAY_SERIES
    }

    // Only the first two variants appear in the selector. A sold-out variant gets the sold-out
    // suffix and empty price and nutrition. The selection compares the chosen build type with each
    // variant's build type, so a build type that matches neither gives NEITHER. With zero
    // variants, NoSelector carries two empty strings.
    private fun updateBuildState(product: MasterProduct?) {
        val products = (product?.products ?: emptyList()).filterNotNull()
        val state = if (products.size > 1) {
            val first = products[0]
            val left = BuildOption(
                first.isUnavailable,
                first.buildType?.displayName + (if (first.isUnavailable) " " + translations?.get("mobileOrderSoldOut") else ""),
                if (first.isUnavailable) "" else ReceiptFormatter.formatTotal(first, product?.currency),
                if (first.isUnavailable) "" else ReceiptFormatter.formatItems(first)
            )
            val second = products[1]
            val right = BuildOption(
                second.isUnavailable,
                second.buildType?.displayName + (if (second.isUnavailable) " " + translations?.get("mobileOrderSoldOut") else ""),
                if (second.isUnavailable) "" else ReceiptFormatter.formatTotal(second, product?.currency),
                if (!second.isUnavailable) ReceiptFormatter.formatItems(second) else ""
            )
            val selection = when (product?.selectedBuildType) {
                products[0].buildType -> Selection.LEFT
                products[1].buildType -> Selection.RIGHT
                else -> Selection.NEITHER
            }
            BuildState.WithSelector(left, right, selection)
        } else {
            BuildState.NoSelector(
                products.getOrNull(0)?.let { ReceiptFormatter.formatTotal(it, product?.currency) } ?: "",
                products.getOrNull(0)?.let { ReceiptFormatter.formatItems(it) } ?: ""
            )
        }
        _buildState.postValue(state)
    }

    // If neither the modifiers nor the variant changed, the screen just closes. Otherwise the cart
    // item with the same localId is rewritten, the previous validation result is cleared, the cart
    // is saved and validation runs; both of its outcomes end in onPreOrderSaved.
    private fun updatePreOrderItem() {
        val modifiers = currentModifiers()
        if (isSameModifiers(modifiers) &&
            preOrderItem?.itemId == masterProduct.value?.selectedProduct?.id
        ) {
            closeScreen()
            return
        }
        // If no cart item matches the localId, nothing is rewritten but the cart is still saved
        // and validated.
        val item = selectedOrder.value?.preOrder?.items?.firstOrNull { it.localId == preOrderItem?.localId }
        if (item != null) {
            item.modifiers = modifiers.toMutableList()
            item.description = "${masterProduct.value?.displayName} ${masterProduct.value?.selectedBuildType?.displayName}"
            item.buildType = masterProduct.value?.selectedBuildType?.displayName
            item.itemId = masterProduct.value?.selectedProduct?.id
            item.price = masterProduct.value?.selectedProduct?.price?.price
        }
        selectedOrder.value?.validatedOrder = null
        orderRepository.setCart(selectedOrder.value)
        Log.d("SavePreOrderUseCase", selectedOrder.value?.preOrder?.items?.firstOrNull()?.quantity.toString())
        preOrderSaved.value = true
        validateOrder({ onPreOrderSaved() }, { _, _ -> onPreOrderSaved() })
    }

    // For example, a total of 6.5 is posted as the currency translation followed by 6.50.
    private fun updatePriceText(product: MasterProduct? = masterProduct.value) {
        priceText.postValue(
            translations?.get("page_history_currency") + decimalFormat.format(calculatePrice(product))
        )
    }

    // A null product gives an empty modifier list.
    private fun currentModifiers(product: MasterProduct? = masterProduct.value): List<OrderModifierItem> {
        return product?.createModifiersDto(translations?.get("page_history_currency")) ?: emptyList()
    }

    // Adds the prices of the selected top-level option items to the variant's base price;
    // sub-group options are not counted. For example, a 5.00 base with extras of 0.50 and 1.00
    // selected gives 6.50, and a missing price counts as 0.
    private fun calculatePrice(product: MasterProduct?): Double {
        val basePrice = product?.selectedProduct?.price?.price ?: 0.0
        val items = (product?.selectedProduct?.modifierGroups ?: emptyList()).flatMap { it?.optionItems ?: emptyList() }
        val extras = filterNonNull(items) { it.isSelected }.sumOf { it.price?.price ?: 0.0 }
        return basePrice + extras
    }

    // A new item needs only valid groups. An edited item also needs its modifiers or build type
    // name to differ from the stored item. The check reads adapter.groups, so it reflects the
    // groups last built by updateAdapter.
    private fun updateAddToOrderEnabled(product: MasterProduct? = masterProduct.value) {
        val allGroupsValid = adapter.groups.all { it.isSelectionValid() }
        // When editing, the button is only enabled once something was changed
        val changed = preOrderItem == null ||
            currentModifiers(product) != preOrderItem?.modifiers ||
            product?.selectedBuildType?.displayName != preOrderItem?.buildType
        addToOrderEnabled.postValue(changed && allGroupsValid)
    }

    override fun openStoreLocator(isOrderFlow: Boolean) {
        // An unknown location is passed as -1 for both latitude and longitude.
        requestCurrentLocation { latLng ->
            navigate(
                Directions.storeLocator(
                    latLng?.latitude?.toFloat() ?: -1.0F,
                    latLng?.longitude?.toFloat() ?: -1.0F,
                    isOrderFlow
                )
            )
        }
    }

    // Only LEFT or RIGHT indexes into the variants, and these are offered only by the WithSelector
    // state, which needs at least two variants. The previous variant is kept so
    // prepareMasterProduct can merge its selections into the new one. The product is mutated in
    // place and then re-posted; the build state is not recomputed here.
    fun handleSelectionChanged(selection: Selection): Job = viewModelScope.launch {
        loading.postValue(true)
        val products = (masterProduct.value?.products ?: emptyList()).filterNotNull()
        masterProduct.value?.prevSelectedProduct = masterProduct.value?.selectedProduct
        masterProduct.value?.selectedProduct = when (selection) {
            Selection.LEFT -> products[0]
            Selection.RIGHT -> products[1]
            Selection.NEITHER -> null
        }
        masterProduct.value?.selectedBuildType = masterProduct.value?.selectedProduct?.buildType
        val prepared = prepareMasterProduct(masterProduct.value)
        _masterProduct.postValue(prepared)
        updatePriceText(prepared)
        updateAddToOrderEnabled(prepared)
        refreshMealDealInfo(prepared)
        loading.postValue(false)
    }

    // Fetches only while no product has been set, so later calls keep the loaded product and its
    // selections.
    fun loadProductIfNeeded() {
        if (_masterProduct.value == null) fetchMasterProduct()
    }

    // Checks the groups, asks for the combo's next choice and opens the meal deal steps.
    fun onMealDealClicked(source: CtaSource, errorHandler: (String?) -> Unit): Job = viewModelScope.launch {
        // The helper runs in this coroutine's scope, so cancelling the returned Job cancels the
        // whole meal deal flow.
        OnMealDealClickedCoroutine(this@CustomisableProductViewModel, errorHandler, source)(this)
    }

    // On success the base URL is passed as both URL arguments. An error shows the translation of
    // its error code, then the default error translation, then the literal "Error". Any other
    // result is ignored.
    fun openProductWebpage(): Job = viewModelScope.launch(dispatchers.main) {
        val result = withContext(dispatchers.io) {
            urlsRepository.getUrl(WebLinkKey.PRODUCT.value)
        }
        when (result) {
            is UrlResult.Success -> {
                openUrlHandler(result.baseUrl ?: "", result.baseUrl ?: "", "Open with:")
            }

            is UrlResult.Error -> {
                val message = translations?.get(result.errorCode)
                if (!message.isNullOrBlank()) {
                    titleAction(message)
                } else {
                    titleAction(translations?.get("responses_default_error") ?: "Error")
                }
            }

            else -> Unit
        }
    }

    // Returns the same instance it receives after merging the previous variant's selections,
    // rebuilding the adapter groups and logging a view of quantity 1 with the uppercased currency
    // code.
    private suspend fun prepareMasterProduct(product: MasterProduct?): MasterProduct? {
        copySelectionUseCase.mergeCategories(product?.selectedProduct, product?.prevSelectedProduct)
        updateAdapter(product)
        recordProductAnalytics.trackViewItem(
            product,
            1L,
            translations?.get("MobileOrderCurrencyCode")?.uppercase(Locale.getDefault())
        )
        return product
    }

    // Returns without changing anything when the location or language is unknown. Otherwise the
    // combos for all variants replace the old list on the main thread before the banner is
    // refreshed.
    private suspend fun retrieveMealDeals(product: MasterProduct?) {
        val result = promotionsUseCase.getProductCombos(
            selectedLocation.value?.dto?.locationId ?: return,
            languageCode ?: return,
            (product?.products ?: emptyList()).mapNotNull { it?.id }
        )
        withContext(dispatchers.main) {
            productCombos.clear()
            productCombos.addAll(result.data ?: emptyList())
        }
        refreshMealDealInfo(product)
    }

    // Groups with no option items are skipped. A group allows multiple choices only when max is
    // greater than its option count. For example, max 1 shows the select-one text; max 3 with 5
    // options shows the select-up-to text with 3; max 6 with 4 options shows the select-multiple
    // text. A group with min 0 is prefixed with the optional translation.
    private suspend fun updateAdapter(product: MasterProduct?) {
        withContext(dispatchers.main) {
            adapter.groups = (
                product?.selectedProduct?.modifierGroups?.mapNotNull { group ->
                    if (group != null && !group.optionItems.isNullOrEmpty()) {
                        val optionCount = group.optionItems?.size ?: 0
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
                        if (group.min == 1 && group.max == 1 && group.optionItems?.size == 1) {
                            group.optionItems?.firstOrNull()?.isSelected = true
                        } else if (remoteConfigUseCase.isSubwaySeriesDescriptions()) {
                            group.optionItems?.forEach { item ->
                                val default = group.defaultOptions?.firstOrNull { it?.option?.id == item?.option?.id }
                                if (!isEditingPreOrder()) item?.isSelected = default != null
                                item?.isDefaultChangeable = default?.isDefaultChangeable
                            }
                        }

                        // Nutrition is looked up only with the auto-select flag on. A build type
                        // id that is not numeric is passed as null.
                        val nutrition = if (remoteConfigUseCase.isSubwaySeriesAutoSelect()) {
                            getOptionNutritionUseCase(
                                product.selectedBuildType?.id?.toIntOrNull(),
                                kjLabel,
                                kcalLabel
                            )
                        } else {
                            emptyMap()
                        }

                        CustomisationGroup(
                            group.modifierGroup?.displayName ?: "",
                            subtitle,
                            group.min,
                            group.max,
                            (group.optionItems ?: emptyList()).filterNotNull().mapNotNull { item ->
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

    // Closes the screen even when there is no product to add.
    private suspend fun addNewItem() {
        masterProduct.value?.let {
            addItemUseCase(it)
        }
        closeScreen()
    }

    // Calls made while isBagAdded is set are ignored. In edit mode the existing cart item is
    // updated instead of a new one being added.
    fun addToOrder(): Job = viewModelScope.launch {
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
