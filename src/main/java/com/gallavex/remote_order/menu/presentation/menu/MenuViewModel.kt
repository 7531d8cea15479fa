/*
 * Drives the remote-order menu screen: it loads the catalog menu, the selected store's prices and
 * its unavailable items, merges them into one display list of category headers, subcategory rows
 * and product rows, and checks the saved basket against the result. reloadMenu clears three loaded
 * flags and starts the fetches; their callbacks set a flag and call processMenu, whose pass only
 * runs once menu, prices and unavailable items are all loaded. Version checks compare the server's
 * menu and price versions with saved ones, forcing a refetch and possibly a one-time dialog when
 * they differ. After a pass that follows an update, basket prices are refreshed and the basket's
 * master products are loaded so that items gone from the menu, unpriced, unavailable or with an
 * invalid modifier count are removed with a dialog. Screen actions leave through outcomeEvents as
 * one-shot OrderAction events that carry prices and unavailable items as JSON.
 */
package com.gallavex.remote_order.menu.presentation.menu

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import menu.dto.MenuVersionDTO
import menu.dto.UnavailableItemDTO
import app.order.dto.OrderData
import app.order.dto.OrderItem
import app.menu.model.Category
import app.menu.model.MasterProduct
import app.menu.model.MenuProduct
import app.menu.model.MenuSnapshot
import app.menu.model.PriceInfo
import app.menu.model.ShopPricesVersion
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.OrderRepository
import app.repository.StoreRepository
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import app.repository.bottommenu.BottomMenuSource
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.base.StableIdBindingAdapter
import com.gallavex.common.date.Event
import com.gallavex.common.payment.billing.BillingUserDataViewModel
import com.gallavex.common.payment.billing.CardDetailsHolder
import com.gallavex.common.order.pricing.TakeawayBagFactory
import com.gallavex.common.location.ClearCacheUseCase
import com.gallavex.common.location.FetchMenuUseCase
import com.gallavex.common.location.GetMenuVersionUseCase
import com.gallavex.common.location.GetStoreInfoUseCase
import com.gallavex.common.location.GetMenuPriceUseCase
import com.gallavex.common.location.GetVersionPricesByStoreUseCase
import com.gallavex.common.location.MenuItemUseCase
import com.gallavex.common.location.LoadMasterProductsUseCase
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.MenuSelectionUseCase
import com.gallavex.common.location.SortProductsUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.GetPricesByStoreUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.common.payment.PaymentUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.core.config.AppSettings
import app.payment.resource.Resource
import com.gallavex.remote_order.BR
import com.gallavex.remote_order.R
import com.gallavex.remote_order.menumodel.DetermineMenuCategoryTypeUseCase
import com.gallavex.remote_order.menumodel.DetermineMenuCategoryTypeUseCase.Companion.MenuCategoryType
import com.gallavex.remote_order.menumodel.ProductSeries
import com.gallavex.remote_order.menumodel.SeriesCategoryClassifier
import com.gallavex.remote_order.menu.config.getFooterCountries
import com.gallavex.remote_order.customisation.AnimationParams
import com.gallavex.remote_order.customisation.MenuItem as MenuItem2
import com.gallavex.remote_order.customisation.MenuItemType
import com.gallavex.remote_order.menu.category.RecyclerViewConfig
import com.gallavex.subway.navigation.action.OrderAction
import org.joda.time.DateTime
import java.text.DecimalFormat
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Members used here but not declared, such as selectedOrder, selectedLocation, translations,
 * analytics, orderRepository, dispatchers, showDialog and validateOrder, come from
 * BillingUserDataViewModel, which receives the constructor parameters that are not kept as vals.
 */
class MenuViewModel(
    dispatchers: CoroutineDispatchers,
    getCountryLanguageUseCase: UserLocaleParamsUseCase,
    translationsHolder: TranslationsHolder,
    saveLoginDetails: UserProfileUseCase,
    memberRepository: MemberRepository,
    getTranslationsLocalyUseCase: ContentLookupUseCase,
    unreadCountUseCase: UnreadCountUseCase,
    private val fetchCatalogMenuUseCase: FetchMenuUseCase,
    private val getUnavailableItemsByStoreUseCase: GetMenuPriceUseCase,
    setupRepository: StoreRepository,
    appConfigUseCase: AppConfigProvider,
    private val cancelAllRequestsUseCase: ClearCacheUseCase,
    paymentUseCase: PaymentUseCase,
    private val getVersionCatalogMenuUseCase: GetMenuVersionUseCase,
    private val saveVersionCatalogMenuUseCase: MenuItemUseCase,
    private val menuRepository: OrderRepository,
    private val saveVersionPricesUseCase: MenuSelectionUseCase,
    private val getVersionPricesUseCase: GetStoreInfoUseCase,
    private val getVersionPricesByStoreUseCase: GetVersionPricesByStoreUseCase,
    private val getPricesByStoreUseCase: GetPricesByStoreUseCase,
    private val getMasterProductsUseCase: LoadMasterProductsUseCase,
    private val sortProductsUseCase: SortProductsUseCase,
    private val isSubwaySeriesUseCase: SeriesCategoryClassifier,
    private val menuHolder: CardDetailsHolder,
    analyticsRepository: AnalyticsService,
    promotionsUseCase: PromotionsUseCase,
    private val takeawayBagHelper: TakeawayBagFactory,
    recordAnalyticsUseCase: RecordAnalyticsUseCase,
    private val remoteConfigUseCase: AppSettings,
    userRepository: AppPreferences,
    orderRepository: CartRepository,
    locationsRepository: LocationRepository,
    private val bottomNavBarRepository: BottomMenuSource,
    isUserLoggedInUseCase: IsUserLoggedInUseCase,
    private val determineMenuCategoryTypeUseCase: DetermineMenuCategoryTypeUseCase
) : BillingUserDataViewModel(
    dispatchers, memberRepository, saveLoginDetails, translationsHolder,
    getTranslationsLocalyUseCase, getCountryLanguageUseCase, unreadCountUseCase,
    setupRepository, appConfigUseCase, paymentUseCase, analyticsRepository,
    promotionsUseCase, recordAnalyticsUseCase, userRepository, orderRepository,
    locationsRepository, isUserLoggedInUseCase
) {

    // Adapter of the category tab bar; processMenu replaces its items with only the categories
    // that produced rows, and the selected tab is found by scanning these items for the selected
    // flag.
    var dataBinding: StableIdBindingAdapter<Category>? = null
        private set
    // Current menu snapshot: replaced by fetchMenu on success and kept across reloads; each
    // processMenu pass writes its filtered products and master products back into it.
    private var menuItem: MenuSnapshot? = null
    // Latest price source attached to priceListLiveData2, kept so fetchPrices can detach it before
    // attaching a newer fetch's source.
    private var menuProductsLiveData: LiveData<Resource<List<PriceInfo>>>? = null
    private var menuVersionModelLiveData: LiveData<Resource<MenuVersionDTO>>? = null
    private var priceListLiveData: LiveData<Resource<List<MasterProduct>>>? = null
    // Start x of the tab animation when the previously selected tab has no view and lies to the
    // right of the clicked one.
    var categoryOffset: Int = 0

    var isOpenCustomisationPage: Boolean = false
    // These three flags gate processMenu: a pass only does work when all three are true, and
    // reloadMenu clears them before new fetches start.
    var isPricesLoaded: Boolean = false
    var isUnavailableItemsLoaded: Boolean = false
    var isMenuLoaded: Boolean = false
    // Set when a version check forces a refetch or unavailable items arrive; processMenu clears it
    // and then re-prices and re-checks the basket.
    var isMenuUpdated: Boolean = false
    // Checked by showMenuUpdatedDialog, so a version change found while the screen is hidden shows
    // no dialog.
    var isMenuScreenVisible: Boolean = false

    // Top-level categories sorted by sortOrder, rebuilt on every pass; the selected flags live on
    // these objects, which are also the adapter's items.
    var itemCategories: List<Category?>? = null

    var recyclerViewConfig = RecyclerViewConfig()
        private set

    // Posted when a tab is tapped, so the screen can scroll the product list to that category.
    private val categoryToClick = MutableLiveData<Category>()
    val selectedCategory: LiveData<Category>
        get() = categoryToClick

    // Full display list of headers, rows and an optional footer, posted at the end of each
    // processMenu pass.
    private val orderAgainLiveData = MutableLiveData<List<MenuItem2>>()
    val menuItems: LiveData<List<MenuItem2>>
        get() = orderAgainLiveData

    // get price list for loaded products in menu
    private val priceListLiveData2 = MediatorLiveData<List<PriceInfo?>>()
    val prices: LiveData<List<PriceInfo?>>
        get() = priceListLiveData2

    // Unavailable entries from the last successful fetch; an entry only counts while its
    // availableDate lies in the future.
    private val _unavailableItems = MediatorLiveData<List<UnavailableItemDTO>>()
    val unavailableItems: LiveData<List<UnavailableItemDTO>>
        get() = _unavailableItems

    // Fed only by the source that fetchPricesVersion attaches.
    private val menuPricingVersions = MediatorLiveData<MenuVersionDTO>()
    val pricesVersion: LiveData<MenuVersionDTO>
        get() = menuPricingVersions

    // Fed only by the source that fetchMasterProducts attaches; each emission also re-checks the
    // basket.
    private val dailySpecials2 = MediatorLiveData<List<MasterProduct>>()
    val masterProducts: LiveData<List<MasterProduct>>
        get() = dailySpecials2

    // True while reloadMenu's loads run; set back to false at the end of a pass or on any load
    // error.
    val menuRefreshStatus = MutableLiveData(false)

    val categoryAnimation = MutableLiveData<AnimationParams>()

    // Always two decimals, so 3 becomes "3.00".
    val priceFormat = DecimalFormat("0.00")

    var animateCategorySelection: Boolean = true

    // True while validateOrder runs for the stored pre-order; validateCart, onProductClicked and
    // onSubCategoryClicked clear the cache when it is still set.
    val isSavingPreOrder = MutableLiveData(false)

    val errorMessage = MutableLiveData<String?>()

    val isErrorVisible = MutableLiveData(false)

    // Kept apart from isErrorVisible so a later menu, price or unavailable-items success can keep
    // the error shown when either version check failed.
    private val menuVersionError = MutableLiveData(false)

    private val pricesVersionError = MutableLiveData(false)

    // Lowercased country from the locale params, read once when the view model is built and used
    // for the menu, the version and the footer countries.
    private val countryAbbr = (getCountryLanguageUseCase.getLocaleParams()["country"] as String?)?.lowercase()

    // One-shot navigation events; Event wrapping keeps an action from being handled twice after
    // the screen re-observes.
    private val eventsManager: MutableLiveData<Event<OrderAction>> = MutableLiveData()
    val outcomeEvents: LiveData<Event<OrderAction>>
        get() = eventsManager

    // Starts in the loading state and builds the tab adapter from the empty category list, so the
    // tab bar has an adapter before any menu arrives.
    init {
        menuRefreshStatus.value = false
        loading().value = true
        itemCategories = ArrayList()
        createMenuDataBindingAdapter()
    }

    // Only the first syncPreOrder call sees true, which forces that call to validate the stored
    // pre-order again.
    private val isFirstBasketSync = AtomicBoolean(true)

    // Cleared by the first menu-update dialog, so a view model shows it at most once.
    private var isMenuUpdateDialogAllowed = true

    // Lets processMenu's passes run one at a time.
    private val menuPasses = Mutex()

    // Shared lambdas and comparators; compareValues sorts null before any value, so null sortOrder
    // or flags come first.
    companion object {
        private const val TAG = "MenuViewModel"
        // A no-op callback for dialogs that need none.
        val EmptyAction: () -> Unit = {}
        val CategoryEquality: (Category?, Category?) -> Boolean = { first, second ->
            first == second
        }

        val DoubleComparator = Comparator { o1: Double?, o2: Double? ->
            compareValues(o1, o2)
        }

        val CategoryOrderComparator = Comparator { first: Category?, second: Category? ->
            compareValues(first?.sortOrder, second?.sortOrder)
        }
        // Orders by the unavailable flag: null first, then false, then true, so available products
        // come before unavailable ones.
        val ProductFlagComparator = Comparator { first: MasterProduct?, second: MasterProduct? ->
            compareValues(first?.unavailable, second?.unavailable)
        }

        // Orders rows by their customisation group's sortOrder, rows without a group first.
        val ItemCategoryOrderComparator = Comparator { first: MenuItem2, second: MenuItem2 ->
            compareValues(first.customisationGroup?.sortOrder, second.customisationGroup?.sortOrder)
        }

        val CategoryRankComparator = Comparator { first: Category?, second: Category? ->
            compareValues(first?.sortOrder, second?.sortOrder)
        }

        }

    // Checks one basket item against the products passed in and removes what no longer fits:
    // single modifiers that are missing, unavailable or unpriced, then the whole item when a
    // modifier group's count falls outside its min and max or the product is gone; each removal
    // saves the basket and shows a dialog.
    private fun getOrderAgainItemsFromOrderList(
        orderItem: OrderItem,
        productlist: List<MenuProduct?>?,
        itemTobeRemoved: MutableIterator<OrderItem>
    ) {
        // find product in menu.
        val correctProduct = productlist?.find {
            it?.id == orderItem.itemId
        }

        // found the product in the menu
        if (correctProduct != null) {
            // An iterator is used so modifiers can be removed from the item's own list while it is
            // walked.
            val modifiersIterator = orderItem.modifiers?.iterator()
            while (modifiersIterator != null && modifiersIterator.hasNext()) {
                val orderModifierProductItem = modifiersIterator.next()
                // A modifier whose group is not on the product is kept here; the group check below
                // then removes the whole item.
                val correctModifierGroup = correctProduct.modifierGroups?.find {
                    it?.modifierGroup?.id == orderModifierProductItem.modifierGroupId
                }
                if (correctModifierGroup != null) {
                    val correctModifier = correctModifierGroup.options?.find {
                        it?.id == orderModifierProductItem.itemId
                    }
                    // Prices are taken from the current prices LiveData value, matched by matchId
                    // against the modifier id.
                    val modifierPriceFromMenu =
                        prices.value?.find {
                            it?.matchId == correctModifier?.id
                        }

                    // keep the modifier only when it is in the menu, available and priced
                    if (correctModifier != null &&
                        correctModifier.unavailable != true &&
                        modifierPriceFromMenu != null &&
                        modifierPriceFromMenu.price != null
                    ) {
                        continue
                    }
                    // Each dropped modifier saves and re-syncs the basket and shows its own
                    // dialog, so two dropped modifiers give two dialogs.
                    modifiersIterator.remove()
                    refreshBasket(selectedOrder.value)
                    showDialog(
                        null,
                        translations?.get("mobileOrderSorryCustomOutofStock"),
                        translations?.get("mobileOrderDismiss"),
                        null,
                        {},
                        {},
                        {},
                        false
                    )
                }
            }
            // remove the item when a modifier group no longer has an allowed number of modifiers
            var isItemRemoved = false
            // Counts modifiers per group against the group's limits: with min 1 and max 2, one or
            // two modifiers keep the item, three remove it.
            orderItem.modifiers?.groupBy { it.modifierGroupId }?.forEach { (groupId, modifiers) ->
                if (isItemRemoved) return@forEach
                val modifierGroup = correctProduct.modifierGroups?.find {
                    it?.modifierGroup?.id == groupId
                }
                if (modifierGroup != null &&
                    modifiers.size >= (modifierGroup.min ?: 0) &&
                    modifiers.size <= (modifierGroup.max ?: 0)
                ) {
                    return@forEach
                }
                itemTobeRemoved.remove()
                isItemRemoved = true
                refreshBasket(selectedOrder.value)
                showDialog(
                    null,
                    translations?.get("mobileOrderSorryOutofStock"),
                    translations?.get("mobileOrderDismiss"),
                    null,
                    {},
                    {},
                    {},
                    false
                )
            }
        }
        // product missing from the menu: remove the item
        else {
            // The product is not in the list passed in, so the item is removed from the basket
            // through the caller's iterator.
            itemTobeRemoved.remove()
            refreshBasket(selectedOrder.value)
            showDialog(
                null,
                translations?.get("mobileOrderSorryOutofStock"),
                translations?.get("mobileOrderDismiss"),
                null,
                {},
                {},
                {},
                false
            )
        }
    }


    // Saves the basket after an item or modifier was removed: a non-empty basket is stored and
    // re-validated, an empty one clears the stored cart and selectedOrder; a basket without an
    // item list is left as it is.
    private fun refreshBasket(orderData: OrderData?) {
        orderData?.preOrder?.items?.let {
            if (it.size > 0) {
                // The same object is posted again so observers redraw after its items were changed
                // in place.
                selectedOrder.postValue(selectedOrder.value)
                orderRepository.setCart(selectedOrder.value)
                Log.d("SavePreOrderUseCase", selectedOrder.value?.preOrder?.items?.firstOrNull()?.quantity.toString())
                // Re-validates the changed pre-order against the server.
                syncPreOrder()
            } else {
                // remove the stored pre-order when the cart is empty
                orderRepository.clear()
                selectedOrder.postValue(null)
            }
        }
    }

    // updates basket prices from the menu and fetches the master products of the basket items
    @SuppressLint("DefaultLocale")
    private fun removeMultiBuyFromOrders() {
        // The language tag joins the translated language with the upper-cased country, so "en" and
        // "gb" give "en-GB".
        val regionCode = getCountryLanguageUseCase.getLocaleParams()["country"] as String?
        val upperRegionCode = regionCode?.uppercase()
        val languageCode =
            translations?.get("mobileOrderLanguageAbbr") + "-" + upperRegionCode
        val basket = selectedOrder.value?.preOrder?.items?.listIterator()
        var isBasketUpdated = false
        while (basket != null && basket.hasNext()) {
            val orderItem = basket.next()
            // The takeaway bag item and combo items keep their prices; only single items are
            // re-priced.
            if (orderItem.itemId != takeawayBagHelper.resolveCountryCode() && orderItem.combo == null) {
                val correctProduct = menuItem?.products?.filter {
                    it?.id != takeawayBagHelper.resolveCountryCode() && orderItem.combo == null
                }?.find {
                    it?.id == orderItem.itemId
                }
                // The item takes the menu's current price; when the product is not in the menu the
                // item's price becomes null.
                if (orderItem.price != correctProduct?.price?.price) {
                    orderItem.price = correctProduct?.price?.price
                    basket.set(orderItem)
                    selectedOrder.postValue(selectedOrder.value)
                    isBasketUpdated = true
                }
            }
        }
        // The cart is stored and validated once, after all prices are compared, not once per
        // changed item.
        if (isBasketUpdated) {
            orderRepository.setCart(selectedOrder.value)
            Log.d("SavePreOrderUseCase", selectedOrder.value?.preOrder?.items?.firstOrNull()?.quantity.toString())
            syncPreOrder()
        }

        // The master products that arrive feed validateBasketItems through the source added in
        // LoadMasterProducts (ProductsObserver).
        selectedOrder.value?.preOrder?.items?.let { items ->
            viewModelScope.launch(dispatchers.main) { LoadMasterProducts(items.asSequence().map { it.itemId }.toList(), languageCode).load() }
        }
    }

    // Decides from a price-version result whether prices are fetched fresh, fetched from cache or
    // an error is shown; isSilent only suppresses the error when no version came back.
    private fun checkPricesVersion(storeId: String, versionResource: Resource<MenuVersionDTO>, isSilent: Boolean) {
        val savedVersion = getVersionPricesUseCase()
        if (versionResource.data != null && versionResource.data?.version != null &&
            versionResource.data?.version != savedVersion?.version
        ) {
            if (savedVersion?.version != null) {
                // The dialog needs a saved version that is not -1 and belongs to the same store:
                // saved (A, 5) and new 6 for A shows it; saved for store B does not, though both
                // force a refetch.
                if (savedVersion.version != -1L && savedVersion.shop == storeId) {
                    showMenuUpdatedDialog()
                }
            }
            isMenuUpdated = true
            fetchPrices(storeId, versionResource.data?.version, true)
            isErrorVisible.value = false
            pricesVersionError.value = false
            return
        }
        // The version equals the saved one, so prices may come from cache.
        if (versionResource.data != null && versionResource.data?.version != null) {
            fetchPrices(storeId, versionResource.data?.version, false)
            isErrorVisible.value = false
            pricesVersionError.value = false
            return
        }
        if (!isSilent) {
            errorMessage.value = translations?.get("mobileOrderOopsRefresh")
            menuRefreshStatus.value = false
            pricesVersionError.value = versionResource.data?.version == null
            isErrorVisible.value = true
        }
    }

    @SuppressLint("DefaultLocale")
    private fun fetchPricesVersion(storeId: String): Job = viewModelScope.launch(dispatchers.main) {
        val versionLiveData = getVersionPricesByStoreUseCase(storeId, { isNetworkAvailable() })
        menuVersionModelLiveData = versionLiveData
        menuPricingVersions.addSource(versionLiveData) { resource ->
            menuPricingVersions.value = resource.data
            checkPricesVersion(storeId, resource, false)
        }
    }

    // Walks the basket and removes, with a dialog, items that the menu snapshot no longer has,
    // that have no price or that are unavailable; the takeaway bag item is never removed here.
    // Items that pass go on to the modifier checks with the products given.
    private fun validateBasketItems(products: List<MenuProduct?>?) {
        val basket = selectedOrder.value?.preOrder?.items?.listIterator()
        while (basket != null && basket.hasNext()) {
            val orderItem = basket.next()
            // Presence, price and availability come from menuItem as the last pass left it, not
            // from the products argument.
            val correctProduct = menuItem?.products?.find {
                it?.id == orderItem.itemId
            }
            if (correctProduct != null && correctProduct.price?.price != null && !correctProduct.isUnavailable) {
                getOrderAgainItemsFromOrderList(orderItem, products, basket)
                continue
            }
            if (orderItem.itemId != takeawayBagHelper.resolveCountryCode()) {
                showDialog(
                    null,
                    translations?.get("mobileOrderSorryOutofStock"),
                    translations?.get("mobileOrderDismiss"),
                    null,
                    {},
                    {},
                    {},
                    false
                )
                // The item is removed before refreshBasket runs, so the saved basket no longer
                // contains it.
                basket.remove()
                refreshBasket(selectedOrder.value)
            }
        }
    }

    @SuppressLint("DefaultLocale")
    private fun fetchMenu(version: Long?, forceRefresh: Boolean): Job = viewModelScope.launch(dispatchers.main) {
        val languageAbbr = translations?.get("mobileOrderLanguageAbbr")
        val configMenu = withContext(dispatchers.io) {
            bottomNavBarRepository.fetch(countryAbbr, false).data
        }
        val menuResult = withContext(dispatchers.io) {
            fetchCatalogMenuUseCase.fetchMenu(
                countryAbbr.orEmpty(),
                languageAbbr.orEmpty(),
                forceRefresh,
                configMenu?.baseUrl.orEmpty(),
                configMenu?.mediaChannel.orEmpty()
            )
        }
        // On ERROR the menu counts as loaded, so a later pass uses the snapshot it already has;
        // NO_CONNECTION leaves the flag unset, so no pass runs until another reload.
        when (menuResult.status) {
            Resource.Status.ERROR -> {
                menuRefreshStatus.value = false
                isMenuLoaded = true
                isErrorVisible.value = true
                errorMessage.value = translations?.get("mobileOrderOopsRefresh")
            }
            Resource.Status.SUCCESS -> {
                isMenuLoaded = true
                menuItem = menuResult.data
                menuHolder.details = menuResult.data
                // The menu version is saved only after a successful load, so a failed load is
                // compared against the old version next time.
                saveVersionCatalogMenuUseCase.selectMenuItem(version)
                // Keeps the error visible when either version check failed, even though the menu
                // itself loaded.
                isErrorVisible.value = pricesVersionError.value == true || menuVersionError.value == true
                processMenu()
            }
            Resource.Status.NO_CONNECTION -> {
                menuRefreshStatus.value = false
                isErrorVisible.value = true
                errorMessage.value = translations?.get("responses_offline")
            }
            else -> {
            }
        }
    }

    // Fetches the store's prices for a version, replacing any earlier price source so only the
    // newest fetch updates prices, and starts a pass on every emission.
    private fun fetchPrices(storeId: String, version: Long?, forceRefresh: Boolean): Job =
        viewModelScope.launch(dispatchers.main) {
            val pricesResource = getPricesByStoreUseCase.getPricesByStore(storeId, forceRefresh, { isNetworkAvailable() })
            menuProductsLiveData?.let { priceListLiveData2.removeSource(it) }
            menuProductsLiveData = pricesResource
            priceListLiveData2.addSource(pricesResource) { resource ->
                // An emission without prices (the load's start) keeps the ones the menu has.
                resource.data?.let { priceListLiveData2.value = it }
                // The price version is saved only once the prices have loaded successfully.
                if (resource.status == Resource.Status.SUCCESS) {
                    saveVersionPricesUseCase.selectMenu(ShopPricesVersion(storeId, version))
                }
                // A loading emission (no or stored prices yet) has not finished the load.
                isPricesLoaded = resource.status != Resource.Status.LOADING
                processMenu()
            }
        }

    // Fetches the store's unavailable items on the IO dispatcher and handles the result on main,
    // where the LiveData and flags are set.
    private fun fetchUnavailableItems(storeId: String): Job = viewModelScope.launch(dispatchers.io) {
        val unavailableItemsResult = getUnavailableItemsByStoreUseCase(storeId)
        withContext(dispatchers.main) {
            when (unavailableItemsResult.status) {
                Resource.Status.ERROR -> {
                    // A failed fetch still marks the list loaded, so the pass runs with the
                    // unavailable items it already has.
                    showError(unavailableItemsResult.error?.localizedMessage ?: "Error")
                    menuRefreshStatus.value = false
                    isUnavailableItemsLoaded = true
                    processMenu()
                }
                Resource.Status.SUCCESS -> {
                    isErrorVisible.value = pricesVersionError.value == true || menuVersionError.value == true
                    _unavailableItems.value = unavailableItemsResult.data?.unavailableItems
                    isUnavailableItemsLoaded = true
                    // New unavailable items may change what the basket can hold, so the next pass
                    // re-checks it.
                    isMenuUpdated = true
                    processMenu()
                }
                Resource.Status.NO_CONNECTION -> {
                    isErrorVisible.value = true
                    menuRefreshStatus.value = false
                    // Without a connection the flag stays false, so no pass runs for this reload.
                    onNoConnection()
                }
                else -> {
                }
            }
        }
    }

    // Builds the header row of a category; only when the series-descriptions setting is on does
    // the category type add a description label and an icon, the icon being passed in maxCount.
    private fun createCategoryHeader(category: Category?): MenuItem2 {
        if (!remoteConfigUseCase.isSubwaySeriesDescriptions()) {
            return MenuItem2(
                MenuItemType.Header, category,
                description = translations?.get("page_history_currency")
            )
        }
        return when (determineMenuCategoryTypeUseCase.determineCategoryForItem(category)) {
            MenuCategoryType.SUBWAY_SERIES -> MenuItem2(
                MenuItemType.Header, category,
                label = translations?.get("mobileOrderSubwaySeriesDescription")
                    ?: "We pick the ingredients to give you the best of the best from Example Deli.",
                maxCount = R.drawable.ic_series,
                description = translations?.get("page_history_currency")
            )
            MenuCategoryType.CREATE_OWN_SUB,
            MenuCategoryType.CREATE_OWN_WRAP,
            MenuCategoryType.CREATE_OWN_SALAD -> MenuItem2(
                MenuItemType.Header, category,
                label = translations?.get("mobileOrderCreateYourOwnSubDescription")
                    ?: "You pick the ingredients to create any combo you want, with all veggies and sauces you like.",
                maxCount = R.drawable.ic_create_your_own,
                description = translations?.get("page_history_currency")
            )
            else -> MenuItem2(
                MenuItemType.Header, category,
                description = translations?.get("page_history_currency")
            )
        }
    }

    // True only for product rows whose master product is explicitly not customizable and is not
    // classified as SUB_MELT; a null customizable flag counts as customisable.
    private fun isNonCustomisableProduct(item: MenuItem2): Boolean =
        isSubwaySeriesUseCase.classifyCategory(item.masterProduct) != ProductSeries.SUB_MELT &&
                item.type == MenuItemType.Product &&
                item.masterProduct?.customizable == false

    // Loads master products for the given ids, dropping null ids, and re-checks the basket against
    // their products on each emission.
    private fun fetchMasterProducts(productIds: List<String?>, languageCode: String): Job =
        viewModelScope.launch(dispatchers.main) {
            val masterProductsResource = getMasterProductsUseCase(productIds.filterNotNull(), languageCode)
            priceListLiveData = masterProductsResource
            dailySpecials2.addSource(masterProductsResource) { resource ->
                dailySpecials2.value = resource.data
                validateBasketItems(resource.data?.flatMap { it.products.orEmpty() })
            }
        }

    // Binds each category to item_menu_category through the BR.item variable, starting from the
    // non-null entries of itemCategories.
    private fun buildCategoriesAdapter(): StableIdBindingAdapter<Category> =
        StableIdBindingAdapter(
            R.layout.item_menu_category,
            BR.item,
            itemCategories?.filterNotNull()
        )

    // Stable ids let the tab bar keep its item views across the notifyItemChanged calls of
    // selectCategory.
    private fun createMenuDataBindingAdapter() {
        val adapter = buildCategoriesAdapter()
        dataBinding = adapter
        recyclerViewConfig.adapter = adapter
        dataBinding?.setHasStableIds(true)
        dataBinding?.setOnItemClickListener { position: Int, category: Category? ->
            if (category != null && !category.selected) {
                selectCategory(category, position)
                categoryToClick.postValue(category)
            }
        }
    }

    // The flags, the menu and the price and unavailable lists are read where processMenu is called
    // (the main thread, where reloadMenu resets the flags), so a pass sees one load's state only.
    // Passes run one at a time (menuPasses): each rewrites the shared menu, its products and itemCategories.
    private fun processMenu(
        priceList: List<PriceInfo?>? = prices.value,
        unavailableList: List<UnavailableItemDTO>? = unavailableItems.value,
        ready: Boolean = isMenuLoaded && isPricesLoaded && isUnavailableItemsLoaded,
        menuItem: MenuSnapshot? = this.menuItem
    ): Job = viewModelScope.launch(dispatchers.io) { menuPasses.withLock {
        // Until menu, prices and unavailable items are all loaded the pass leaves every shared
        // value untouched.
        if (!ready) {
            return@launch
        }
        // The snapshot's product list is copied so unpriced products can be removed before the
        // copy is written back.
        val menuProducts = menuItem?.products?.toMutableList()
        val menuProductsIterator = menuProducts?.iterator()
        val productsWithoutPrice = ArrayList<String?>()
        while (menuProductsIterator != null && menuProductsIterator.hasNext()) {
            val product = menuProductsIterator.next()
            val price = priceList?.find {
                it?.matchId == product?.id
            }
            val unavailableItem = unavailableList?.find {
                // An entry counts only while its availableDate is later than now: an item
                // available again tomorrow is marked unavailable, one whose date has passed is
                // ignored.
                it.unavailableItem == product?.id && DateTime(it.availableDate).isAfter(DateTime.now())
            }
            // No price entry drops the product and records its id; an entry with a null price
            // keeps it but marks it unavailable; otherwise the price is attached.
            if (price == null) {
                Log.d(TAG, "Product without price: " + product?.id)
                productsWithoutPrice.add(product?.id)
                menuProductsIterator.remove()
            } else if (price.price == null) {
                product?.isUnavailable = true
            } else {
                product?.price = price
            }
            if (unavailableItem != null) {
                product?.isUnavailable = true
            }
        }

        val menuMasterProducts = menuItem?.masterProducts?.toMutableList()
        val selectedCategories = ArrayList<Category>()
        val masterProductsIterator = menuMasterProducts?.iterator()
        while (masterProductsIterator != null && masterProductsIterator.hasNext()) {
            val masterProduct = masterProductsIterator.next()
            masterProduct?.currency = translations?.get("page_history_currency")
            // Each master product's product list is replaced by a mutable copy, so variants
            // without a price entry can be removed from it.
            val productsIterator = masterProduct?.products?.toMutableList()?.also { masterProduct.products = it }?.iterator()
            while (productsIterator != null && productsIterator.hasNext()) {
                val product = productsIterator.next()
                val unavailableItem = unavailableList?.find {
                    it.unavailableItem == product?.id && DateTime(it.availableDate).isAfter(DateTime.now())
                }
                if (unavailableItem != null) {
                    product?.isUnavailable = true
                }
                val price = priceList?.find {
                    it?.matchId == product?.id
                }
                if (price == null) {
                    productsIterator.remove()
                } else if (price.price == null) {
                    product?.isUnavailable = true
                } else {
                    product?.price = price
                }
            }
            // A master product left with no variants is removed from the menu.
            if (masterProduct?.products.isNullOrEmpty()) {
                masterProductsIterator.remove()
            } else {
                if (masterProduct != null) {
                    // Variants [unavailable, unavailable] make the master product unavailable;
                    // [unavailable, available] make it partially unavailable, with the available
                    // variant and its build type preselected.
                    masterProduct.unavailable = masterProduct.products?.all { it != null && it.isUnavailable } ?: false
                }
                val unavailableProduct = masterProduct?.products?.find { it != null && it.isUnavailable }
                val isPartiallyUnavailable = if (unavailableProduct != null) {
                    masterProduct?.products?.find { it != null && !it.isUnavailable } != null
                } else {
                    false
                }
                if (isPartiallyUnavailable) {
                    Log.d(TAG, "Partially unavailable product: " + masterProduct?.displayName)
                    masterProduct?.partiallyUnavailable = true
                    masterProduct?.selectedProduct = masterProduct?.products?.find { it != null && !it.isUnavailable }
                    masterProduct?.selectedBuildType = masterProduct?.selectedProduct?.buildType
                }
            }
        }

        // The filtered lists are written back, so later passes and basket checks see only priced
        // products.
        menuItem?.products = menuProducts
        menuItem?.masterProducts = menuMasterProducts
        // Only top-level categories become tabs, ordered by sortOrder; subcategories are handled
        // below.
        itemCategories = menuItem?.categories?.toMutableList()
        itemCategories = itemCategories?.filter { it?.parentCategory == null }?.toMutableList()
        itemCategories = itemCategories?.sortedBy { it?.sortOrder }?.toMutableList()

        val productsByCategory = HashMap<String?, List<MasterProduct>>()
        if (!itemCategories.isNullOrEmpty()) {
            // The position of the selected tab in the adapter's current items, or 0 when none is
            // selected, is applied to the new category list by position.
            var selectedIndex = dataBinding?.items?.indexOfFirst { it != null && it.selected }
            if (selectedIndex != null && selectedIndex == -1) {
                selectedIndex = 0
            }
            itemCategories?.forEachIndexed { index, category ->
                category?.selected = selectedIndex != null && index == selectedIndex
                if (category != null) {
                    // Maps each category id to the master products that list that category.
                    val categoryProducts = menuMasterProducts?.filter { masterProduct ->
                        masterProduct?.categories?.find { category.id == it?.id } != null
                    } ?: emptyList()
                    productsByCategory[category.id] = categoryProducts.filterNotNull()
                }
            }
        }

        val menuItems = ArrayList<MenuItem2>()
        val categoryList = itemCategories
        if (categoryList != null) {
            for (category in categoryList) {
                val categoryItems = ArrayList<MenuItem2>()
                // A category with subcategories gets one row per subcategory instead of product
                // rows.
                val subCategories = menuItem?.categories?.filter {
                    it?.parentCategory == category
                }?.toList()
                if (!subCategories.isNullOrEmpty()) {
                    val subCategoryItems = subCategories.sortedBy { it?.sortOrder }.toList().mapNotNull { subCategory ->
                        val subCategoryProducts = menuItem?.masterProducts?.filter {
                            it?.categories?.contains(subCategory) == true
                        }?.toMutableList()
                        Log.d(TAG, "SubCategoryProducts: $subCategoryProducts")
                        val subCategoryProductsIterator = subCategoryProducts?.iterator()
                        while (subCategoryProductsIterator != null && subCategoryProductsIterator.hasNext()) {
                            val masterProduct = subCategoryProductsIterator.next()
                            masterProduct?.products?.forEach { product ->
                                if (productsWithoutPrice.contains(product?.id)) {
                                    product?.isUnavailable = true
                                    subCategoryProductsIterator.remove()
                                }
                            }
                        }
                        val productPrices = ArrayList<Double?>()
                        subCategoryProducts?.forEach { masterProduct ->
                            masterProduct?.products?.forEach { product ->
                                productPrices.add(product?.price?.price)
                            }
                        }
                        if (!subCategoryProducts.isNullOrEmpty()) {
                            // Null prices are skipped. When no variant has a price, lowestPrice is
                            // null, DecimalFormat throws for the null argument
                            // and the text falls back to "---". For prices 4.5 and 3.5 the text is
                            // "from " plus the currency and "3.50".
                            val lowestPrice = productPrices.filterNotNull().sortedBy { it }.firstOrNull()
                            val priceText = try {
                                "${translations?.get("mobileOrderFrom") ?: "from"} " +
                                        "${translations?.get("page_history_currency")}${priceFormat.format(lowestPrice)}"
                            } catch (e: Exception) {
                                analytics.recordThrowable(e)
                                "---"
                            }
                            // The row carries the subcategory, its product count and the
                            // lowest-price text.
                            MenuItem2(
                                MenuItemType.Subcategory, category, null, subCategory, subCategoryProducts.size,
                                title = priceText,
                                description = translations?.get("page_history_currency")
                            )
                        } else {
                            null
                        }
                    }
                    categoryItems.addAll(subCategoryItems.toMutableList())
                } else {
                    // A category without subcategories gets one row per master product, ordered by
                    // sortProductsUseCase for the category id.
                    val categoryProducts = productsByCategory[category?.id]?.toMutableList()
                    if (categoryProducts != null) {
                        sortProductsUseCase(categoryProducts, category?.id.orEmpty())
                        categoryItems.addAll(categoryProducts.map { masterProduct ->
                            val soldOutText = if (masterProduct.unavailable) {
                                translations?.get("mobileOrderSoldOut") ?: ""
                            } else if (masterProduct.partiallyUnavailable) {
                                val unavailableVariant = masterProduct.products?.find {
                                    it != null && it.isUnavailable
                                }?.buildType?.displayName
                                "$unavailableVariant ${translations?.get("mobileOrderSoldOut")}"
                            } else {
                                ""
                            }
                            MenuItem2(
                                MenuItemType.Product, category, masterProduct,
                                soldOutStr = soldOutText,
                                description = translations?.get("page_history_currency")
                            )
                        })
                    }
                }
                // Categories that produced no rows get no header and no tab.
                if (categoryItems.isNotEmpty()) {
                    if (category != null) {
                        selectedCategories.add(category)
                    }
                    menuItems.add(createCategoryHeader(category))
                    menuItems.addAll(categoryItems)
                }
            }
        }

        // The adapter is only touched on the main thread; its items become the categories that
        // produced rows.
        withContext(dispatchers.main) { dataBinding?.items = selectedCategories }
        // After an update the basket is re-priced and its master products loaded, which in turn
        // re-checks it.
        if (isMenuUpdated) {
            isMenuUpdated = false
            removeMultiBuyFromOrders()
        }
        // The sort is stable, so rows without a customisation group keep the order built above.
        menuItems.sortBy { it.customisationGroup?.sortOrder }
        // The footer is added after the sort, so it stays last; it needs the calories setting and
        // a country in the footer list.
        if (remoteConfigUseCase.isShowCalories() && getFooterCountries().contains(countryAbbr)) {
            menuItems.add(MenuItem2(MenuItemType.Footer))
        }
        // postValue is used because the pass runs on the IO dispatcher.
        orderAgainLiveData.postValue(menuItems)
        Log.d(TAG, "Final list: $menuItems")
        menuRefreshStatus.postValue(false)
    } }

    // Shows the new-menu dialog at most once per view model and only while the menu screen is
    // visible; the text and analytics event depend on whether a pre-order is in the basket.
    private fun showMenuUpdatedDialog() {
        if (isMenuUpdateDialogAllowed && isMenuScreenVisible) {
            isMenuUpdateDialogAllowed = false
            if (selectedOrder.value != null && selectedOrder.value?.preOrder != null) {
                analytics.logEventWithParams("countrymenu_refresh_active_basket")
                dialogHandler(
                    null,
                    translations?.get("mobileOrderNewMenuVersionHeading1"),
                    translations?.get("mobileOrder_response_thanks"),
                    null,
                    {},
                    {},
                    {}
                )
                return
            }
            analytics.logEventWithParams("countrymenu_refresh_no_basket")
            dialogHandler(
                null,
                translations?.get("mobileOrderNewMenuVersionHeading2"),
                translations?.get("mobileOrder_response_thanks"),
                null,
                {},
                {},
                {}
            )
        }
    }

    // Moves the selected flag to the clicked category and redraws the old and new tabs, either
    // directly or through an animation from the old tab's x to the clicked tab's x.
    private fun selectCategory(category: Category, position: Int) {
        val previousIndex = dataBinding?.items?.indexOfFirst { it != null && it.selected }
        // The flags are set on itemCategories, whose objects are the adapter's items, so the tabs
        // show the new selection.
        itemCategories?.forEach { it?.selected = it == category }
        if (animateCategorySelection) {
            val previousView = if (previousIndex != null) {
                recyclerViewConfig.layoutManager?.findViewByPosition(previousIndex)
            } else {
                null
            }
            // Requires the layout manager to be a LinearLayoutManager; otherwise the cast throws.
            val firstVisiblePosition =
                (recyclerViewConfig.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val lastVisiblePosition =
                (recyclerViewConfig.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            val isPreviousVisible =
                (previousIndex ?: -1) >= firstVisiblePosition && (previousIndex ?: -1) <= lastVisiblePosition
            val clickedView = recyclerViewConfig.layoutManager?.findViewByPosition(position)
            var startX = 0f
            // With no view for the old tab, the animation starts at categoryOffset when the old
            // tab lies to the right of the clicked one, else at 0.
            if (previousIndex != null && previousIndex > position) {
                startX = categoryOffset.toFloat()
            }
            // animation time grows with the distance between the two categories
            val duration = if (isPreviousVisible) {
                // For a visible old tab at 5 and a click at 2 the animation lasts 3 × 30 = 90 ms;
                // a hidden old tab gives 150 ms.
                previousIndex?.let { abs(it - position) * 30L }
            } else {
                150L
            }
            // AnimationParams gets the start and end x, callbacks that redraw the old and clicked
            // tabs, the duration (150 ms when null) and the clicked tab's width.
            categoryAnimation.value = AnimationParams(
                previousView?.x ?: startX,
                clickedView?.x,
                {
                    previousIndex?.let { dataBinding?.notifyItemChanged(it) }
                },
                {
                    dataBinding?.notifyItemChanged(position)
                },
                duration ?: 150L,
                clickedView?.width
            )
        } else {
            previousIndex?.let { dataBinding?.notifyItemChanged(it) }
            dataBinding?.notifyItemChanged(position)
        }
    }

    // Saved menu version 3 and server version 4 show the dialog when allowed and force a fresh
    // menu; server version 3 loads from cache; no version shows an error unless silent. A saved -1
    // skips the dialog but still forces the fetch.
    private fun checkMenuVersion(version: Long?, isSilent: Boolean) {
        val savedVersion = getVersionCatalogMenuUseCase()
        if (version != null && version != savedVersion) {
            if (savedVersion != -1L) {
                showMenuUpdatedDialog()
            }
            isMenuUpdated = true
            fetchMenu(version, true)
            isErrorVisible.value = false
            menuVersionError.value = false
        } else if (version != null) {
            fetchMenu(version, false)
            menuVersionError.value = false
            isErrorVisible.value = false
        } else if (!isSilent) {
            errorMessage.value = translations?.get("mobileOrderOopsRefresh")
            menuRefreshStatus.value = false
            menuVersionError.value = true
            isErrorVisible.value = true
        }
    }

    @SuppressLint("DefaultLocale")
    private fun checkCatalogMenuVersion(): Job = viewModelScope.launch(dispatchers.main) {
        val versionResult = withContext(dispatchers.io) {
            menuRepository.getLastOrderId(countryAbbr.orEmpty())
        }
        val version = versionResult?.data
        when (versionResult?.status) {
            Resource.Status.ERROR -> {
                errorMessage.value = translations?.get("mobileOrderOopsRefresh")
                menuRefreshStatus.value = false
                menuVersionError.value = true
                isErrorVisible.value = true
            }
            Resource.Status.SUCCESS -> {
                isErrorVisible.value = false
                checkMenuVersion(version, false)
            }
            Resource.Status.NO_CONNECTION -> {
                // Offline with a version already known, the menu is fetched with forceRefresh set,
                // without comparing it to the saved version.
                if (version != null) {
                    fetchMenu(version, true)
                    isErrorVisible.value = false
                } else {
                    isErrorVisible.value = true
                    menuVersionError.value = true
                    errorMessage.value = translations?.get("responses_offline")
                    menuRefreshStatus.value = false
                }
            }
            else -> {
            }
        }
    }


    // Scrolls the tab bar to the category's index in itemCategories (0 when the list is null) and
    // selects it there.
    fun scrollToCategory(category: Category) {
        var x = 0
        itemCategories?.let { _categoryList ->
            x = _categoryList.indexOf(category)
        }

        recyclerViewConfig.recyclerView?.smoothScrollToPosition(x)
        selectCategory(category, x)
    }

    // Loads the stored cart into selectedOrder and validates its pre-order on the first call, or
    // later whenever it has no validated order; isSavingPreOrder is true until validation returns.
    fun syncPreOrder() {
        val isFirstSync = isFirstBasketSync.getAndSet(false)
        val storedPreOrder = orderRepository.getCart()
        selectedOrder.postValue(storedPreOrder)
        // First call with a pre-order always validates; later calls validate only when
        // validatedOrder is null; a cart without a pre-order is never validated.
        if ((isFirstSync || storedPreOrder?.validatedOrder == null) && storedPreOrder?.preOrder != null) {
            isSavingPreOrder.postValue(true)
            if (isFirstSync) {
                // The old validated order is dropped and stored, so the cart does not keep a
                // result from before this view model.
                storedPreOrder.validatedOrder = null
                selectedOrder.postValue(storedPreOrder)
                orderRepository.setCart(storedPreOrder)
                Log.d("SavePreOrderUseCase", selectedOrder.value?.preOrder?.items?.firstOrNull()?.quantity.toString())
            }
            validateOrder({
                isSavingPreOrder.postValue(false)
            }, { _, error ->
                isSavingPreOrder.postValue(false)
                // A validation failure with this error code reloads the menu.
                if (error?.code == "ORDR-3047") {
                    reloadMenu()
                }
            })
        }
    }

    // The three flags are reset before the fetches start, so processMenu waits for fresh data; the
    // menu and its price and unavailable lists are kept until new ones come in, as the basket bar
    // and the rows still read them. A basket check still waiting was started for the basket as it
    // was; it is dropped, and the new menu's pass checks the basket as it is.
    // Without a selected store, prices and the unavailable list are never fetched and the menu is
    // not rebuilt.
    fun reloadMenu() {
        dataBinding?.notifyDataSetChanged()
        isMenuLoaded = false
        isPricesLoaded = false
        isUnavailableItemsLoaded = false
        promotionsSource?.let { categoriesMutable.removeSource(it) }
        menuRefreshStatus.value = true
        selectedLocation.value?.dto?.locationId?.let { storeId ->
            fetchUnavailableItems(storeId)
            // Starts the price-version check, which leads to the price fetch; the unavailable
            // items are fetched beside it.
            checkPricesVersion(storeId)
        }
        checkCatalogMenuVersion()
        isErrorVisible.value = false
    }

    fun recordAnalytics(analyticReport: String) {
        analytics.logEventWithParams(analyticReport)
    }

    // Sends the screen to the store locator, passing the flag along.
    fun postFlagAction(flag: Boolean?) {
        eventsManager.value = Event(OrderAction.StoreLocator(flag))
    }

    fun recordViewItemList(vararg data: Pair<String, Any>) {
        analytics.logEventWithParams("view_item_list", *data)
    }

    // Stops a pre-order save still running, stores the basket and emits the cart action with
    // prices and unavailable items serialised to JSON.
    fun validateCart() {
        if (isSavingPreOrder.value == true) {
            cancelAllRequestsUseCase.clearCache()
            isSavingPreOrder.postValue(false)
        }
        orderRepository.setCart(selectedOrder.value)
        Log.d("SavePreOrderUseCase", selectedOrder.value?.preOrder?.items?.firstOrNull()?.quantity.toString())
        eventsManager.value = Event(
            OrderAction.Cart(
                "validate_cart",
                Gson().toJson(prices.value),
                Gson().toJson(_unavailableItems.value)
            )
        )
    }

    // Stores the basket and emits the product action: non-customisable products carry their first
    // variant's price, customisable ones the preselected variant; both carry prices as JSON.
    fun onProductClicked(item: MenuItem2) {
        if (isSavingPreOrder.value == true) {
            cancelAllRequestsUseCase.clearCache()
        }
        orderRepository.setCart(selectedOrder.value)
        Log.d("SavePreOrderUseCase", selectedOrder.value?.preOrder?.items?.firstOrNull()?.quantity.toString())
        if (isNonCustomisableProduct(item)) {
            // Throws when the master product has an empty variant list.
            val product = item.masterProduct?.products?.get(0)
            eventsManager.value = Event(
                OrderAction.RemoteOrder(
                    "nonCustomisableProduct",
                    Gson().toJson(product?.price),
                    item.masterProduct?.id ?: "",
                    null,
                    "",
                    "",
                    item.masterProduct?.culture ?: "",
                    Gson().toJson(prices.value),
                    "",
                    -1.0f,
                    -1.0f
                )
            )
        } else {
            val productId = item.masterProduct?.id
            if (productId != null) {
                eventsManager.value = Event(
                    OrderAction.RemoteOrder(
                        "customizable_product",
                        "null",
                        productId,
                        item.masterProduct?.selectedProduct?.id,
                        "null",
                        "null",
                        item.masterProduct?.culture ?: "",
                        Gson().toJson(prices.value),
                        Gson().toJson(_unavailableItems.value),
                        -1.0f,
                        -1.0f
                    )
                )
            }
            // The preselection is cleared after the tap; the next pass sets it again for a product
            // that is still partially unavailable.
            item.masterProduct?.selectedBuildType = null
            item.masterProduct?.selectedProduct = null
        }
    }

    // Stores the basket and emits the subcategory action with the row's subcategory name, id and
    // image URL; a row without a subcategory or id emits nothing.
    fun onSubCategoryClicked(item: MenuItem2) {
        if (isSavingPreOrder.value == true) {
            cancelAllRequestsUseCase.clearCache()
        }
        orderRepository.setCart(selectedOrder.value)
        val subCategory = item.sideGroup
        val subCategoryId = subCategory?.id
        if (subCategory != null && subCategoryId != null) {
            eventsManager.value = Event(
                OrderAction.RemoteOrder(
                    "sub_categories",
                    "",
                    "",
                    null,
                    subCategory.name ?: "",
                    subCategoryId,
                    subCategory.categoryImage?.url ?: "",
                    Gson().toJson(prices.value),
                    Gson().toJson(_unavailableItems.value),
                    -1.0f,
                    -1.0f
                )
            )
        }
    }



    // Current price-version source on cartMutable, swapped by checkPricesVersion(id).
    private var basketSource: LiveData<Resource<MenuVersionDTO>>? = null

    private val cartMutable = MediatorLiveData<Resource<MenuVersionDTO>>()

    // Current price source on pricesMutable, swapped by fetchProductPrices.
    private var menuSource: LiveData<Resource<List<PriceInfo>>>? = null

    // Starts as an empty list, not null, before any prices arrive.
    private val pricesMutable = MediatorLiveData<List<PriceInfo>?>().apply { value = emptyList() }

    val basket: LiveData<Resource<MenuVersionDTO>> get() = cartMutable

    private var categoriesSource: LiveData<Resource<List<MasterProduct>>>? = null
    private val categoriesMutable = MediatorLiveData<List<MasterProduct>?>()

    // The screen observes these so that the sources attached above are computed while it shows.
    val cart: LiveData<List<PriceInfo>?> get() = pricesMutable
    val categories: LiveData<List<MasterProduct>?> get() = categoriesMutable

    // Set by the screen once its one-time view setup has run for this view model.
    var hasPendingRefresh: Boolean = false

    // Cleared by the menu toolbar's action (MobileOrderBasketBinding); nothing in the tree reads it yet.
    var basketVisible: Boolean = true

    // Fetches the store's price version and reacts to each emission: success runs the version
    // decision, offline fetches prices with a known version, errors set the price-version error.
    fun checkPricesVersion(id: String) {
        viewModelScope.launch {

            // The previous call's source is detached at once, so its emissions stop while the new
            // one is fetched.
            basketSource?.let {
                cartMutable.removeSource(it)
            }

            // The source is built on the IO dispatcher. addSource runs after this block on the
            // scope's main dispatcher, which MediatorLiveData requires.
            // The field is swapped on the main thread after the fetch, so a later call replaces
            // the source of an overlapping one.
            val source = withContext(dispatchers.io) {
                getVersionPricesByStoreUseCase(id, { isNetworkAvailable() })
            }
            basketSource?.let {
                cartMutable.removeSource(it)
            }
            basketSource = source

            source?.let {
                cartMutable.addSource(it) { p ->
                    when (p.status) {
                        // Marks the price-version error, so later menu or unavailable-item
                        // successes keep the error shown.
                        Resource.Status.ERROR -> {

                            errorMessage.value = translations?.get("mobileOrderOopsRefresh")

                            isLoading.value = false
                            isErrorVisible.value = true
                            pricesVersionError.value = true

                        }

                        // A loading emission hides an earlier error while the check runs again.
                        Resource.Status.LOADING -> isErrorVisible.value = false

                        Resource.Status.SUCCESS -> {

                            isErrorVisible.value = false

                            checkPricesVersion(id, p, false)

                        }

                        Resource.Status.NO_CONNECTION -> {

                            // Without a connection, request the cart with the known version if there is one
                            val version = p.data?.version

                            // The version in the offline result is used for a forced price fetch;
                            // without one an offline error is shown.
                            version?.let {
                                fetchPrices(id, it, true)
                            } ?: run {

                                isErrorVisible.value = true
                                pricesVersionError.value = true
                                errorMessage.value =
                                    translations?.get("responses_offline")
                                isLoading.value = false

                            }

                        }

                        else -> { }
                    }
                }
            }

        }



    }

    // Fetches prices with forceRefresh on, stores the result in pricesMutable and
    // priceListLiveData2, and counts prices as loaded on success or error so a pass can run.
    fun fetchProductPrices(id: String, version: Long?) {

        viewModelScope.launch {

            menuSource?.let {
                pricesMutable.removeSource(it)
            }

            withContext(dispatchers.io) {
                // The field is set on the IO thread, and the source is attached only after the
                // block returns on the scope's main dispatcher.
                menuSource = getPricesByStoreUseCase.getPricesByStore(id, true, { isNetworkAvailable() })
            }

            menuSource?.let {
                pricesMutable.addSource(it) { resource ->
                    if (resource.status == Resource.Status.ERROR) {

                        isLoading.value = false
                        errorMessage.value = translations?.get("mobileOrderOopsRefresh")
                        // An error still marks prices loaded, so the pass runs with the prices
                        // already held.
                        isPricesLoaded = true

                        isErrorVisible.value = true

                        processMenu()

                    } else if (resource.status == Resource.Status.SUCCESS) {

                        isErrorVisible.value = pricesVersionError.value == true || menuVersionError.value == true
                        pricesMutable.value = resource.data
                        resource.data?.let { priceListLiveData2.value = it }
                        isPricesLoaded = true

                        processMenu()

                        // The version is saved only on success, after the pass was started.
                        saveVersionPricesUseCase.selectMenu(ShopPricesVersion(id, version))

                    } else if (resource.status == Resource.Status.NO_CONNECTION) {

                        errorMessage.value = translations?.get("responses_offline")

                        isErrorVisible.value = true
                        isLoading.value = false

                    }
                }
            }
        }

    }

    // Builds the master-products source for the given ids and language on the IO dispatcher and
    // stores it in categoriesSource.
    fun loadMasterProducts(products: List<String>, idLang: String) {

        viewModelScope.launch {
            withContext(dispatchers.io) {
                categoriesSource = getMasterProductsUseCase(products, idLang)
            }
        }
    }


    // Cleared by the error, offline and success paths of the price and product observers.
    val isLoading = MutableLiveData<Boolean>(false)

    // Source of the last LoadMasterProducts call on categoriesMutable, detached by the next call
    // or by reloadMenu.
    private var promotionsSource: LiveData<Resource<List<MasterProduct>>>? = null


    // Checks the basket against the products of the loaded master products; error and offline
    // results clear the loading flag and show an error.
    inner class ProductsObserver : Observer<Resource<List<MasterProduct>>> {

        override fun onChanged(res: Resource<List<MasterProduct>>) {
            when {
                res.status == Resource.Status.ERROR -> {
                    isLoading.value = false
                    showError(res.error?.localizedMessage ?: "Error")
                }

                res.status == Resource.Status.SUCCESS -> {
                    // Collect the products of every master product that has any
                    val promotions = res.data?.fold(ArrayList<MasterProduct?>()) { acc, mp ->
                        if (mp?.products != null) {
                            acc.add(mp)
                        }
                        acc
                    }?.fold(ArrayList<MenuProduct?>()) { acc, mp ->
                        acc.addAll(mp?.products as MutableList<MenuProduct?>)
                        acc
                    }

                    validateBasketItems(promotions)
                    isLoading.value = false
                }

                res.status == Resource.Status.NO_CONNECTION -> {
                    isLoading.value = false
                    onNoConnection()
                }
            }
        }
    }

    // Loads master products for basket item ids and language and attaches them to
    // categoriesMutable with a ProductsObserver; load must be called on the main thread, where
    // MediatorLiveData accepts sources.
    inner class LoadMasterProducts(
        private val categories: List<*>,
        private val category: String
    ) {

        suspend fun load() {

            // Only the newest load stays attached, so an older result cannot re-check the basket.
            promotionsSource?.let {
                categoriesMutable.removeSource(it)
            }

            withContext(dispatchers.io) {
                // Ids are turned into strings and nulls dropped, so a list of item ids and one
                // null gives just the ids.
                promotionsSource = getMasterProductsUseCase(categories.mapNotNull { it?.toString() }, category)
            }

            promotionsSource?.let {
                categoriesMutable.addSource(it, ProductsObserver())
            }
        }
    }
}
