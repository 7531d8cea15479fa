/*
 * Drives one screen of a multi-step meal-deal picker. start() takes the promotion, the product,
 * the stack of combo steps and the choices made on earlier screens, then builds customisation
 * groups from the first combo. Each option's selection callback updates selectedChoices and
 * rebuilds the floating button, whose price sums the product, its selected modifiers, a bundled
 * promo price and every upcharge. All UI output is one immutable UiState published through
 * LiveData and replaced by copy. start() must run before anything reads the lateinit fields or the
 * lazy values built on them.
 */
package com.gallavex.remote_order.meal_deals.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.menu.model.MasterProduct
import app.menu.order.Choice
import app.menu.order.MasterPromotion
import app.menu.order.StoreComboChoice
import app.menu.order.Translation
import app.order.dto.OrderItem
import app.payment.resource.Resource
import app.repository.LocationRepository
import app.repository.OrderRepository
import app.summary.ReceiptFormatter
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.order.pricing.OrderPricer
import com.gallavex.common.extensions.formatDecimal
import com.gallavex.core.config.AppSettings
import com.gallavex.remote_order.customisation.CustomisationGroup
import com.gallavex.remote_order.customisation.CustomisationOption
import com.gallavex.remote_order.menumodel.AddItemUseCase
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class MealDealViewModel(
    private val remoteConfigUseCase: AppSettings,
    private val locationsRepository: LocationRepository,
    private val addItemUseCase: AddItemUseCase,
    private val analyticsUseCase: RecordAnalyticsUseCase,
    private val menuRepository: OrderRepository,
    private val translationsHolder: TranslationsHolder,
    private val bottleDepositHelper: OrderPricer
) : ViewModel() {

    companion object {
        /**
         * Each key is used both to look up a choice's nutrition map and as the field id passed to
         * ReceiptFormatter.findBracketedById for that unit's label.
         */
        private const val FIELD_BASE_CALORIES = "2"
        private const val FIELD_KILOJOULES = "100"
    }

    /**
     * Visible only on the first screen, when no earlier choices exist, and carries the product
     * thumbnail URL.
     */
    sealed class PromptState {
        object Hidden : PromptState()
        data class Visible(val imageUrl: String?) : PromptState()
    }

    data class UiState(
        val title: String = "",
        val showBackButton: Boolean = false,
        val loading: Boolean = false,
        val customisePrompt: PromptState = PromptState.Hidden,
        val floatingButton: FloatingButtonState = FloatingButtonState.NoAction,
        val groups: List<CustomisationGroup> = emptyList(),
        val navigation: NavigationState = NavigationState.Idle
    )

    /**
     * AddToOrder needs a valid group and no remaining choices; a valid group with choices still
     * remaining gives Disabled; no valid group gives NoAction.
     */
    sealed class FloatingButtonState {
        data class AddToOrder(val price: String) : FloatingButtonState()
        object NoAction : FloatingButtonState()
        object Disabled : FloatingButtonState()
    }

    /**
     * Navigation stays at its last value until replaced; only hideCustomisePrompt sets it back to
     * Idle.
     */
    sealed class NavigationState {
        object Idle : NavigationState()
        object GoBack : NavigationState()
        object ChangeOrder : NavigationState()
        object AddedToOrder : NavigationState()
        /**
         * Carries everything the next screen passes to its own start(): the new combo list and the
         * choices made so far.
         */
        data class MealDeal(
            val promo: MasterPromotion,
            val item: MasterProduct,
            val combos: List<StoreComboChoice>,
            val choices: List<Choice>,
            val editingOrderItem: OrderItem?
        ) : NavigationState()
    }

    // Initialized once in start(); accessing before start() is a programming error.
    private lateinit var promo: MasterPromotion
    private lateinit var item: MasterProduct
    private lateinit var combos: Array<StoreComboChoice>
    private lateinit var previousChoices: Array<Choice>
    private var editingOrderItem: OrderItem? = null
    /**
     * Choices picked on this screen only; option callbacks add on select and remove the first
     * equal entry on deselect.
     */
    private val selectedChoices = mutableListOf<Choice>()

    /**
     * Earlier screens' choices come first, then this screen's; rebuilt on each read, so it always
     * reflects current selections.
     */
    private val allChoices: List<Choice>
        get() = previousChoices.toList() + selectedChoices

    private val _uiState = MutableLiveData(UiState())
    val uiStateLiveData: LiveData<UiState> = _uiState

    /**
     * Safe only after start(), which requires combos to be non-empty.
     */
    private val firstCombo by lazy { combos.first() }

    /**
     * Built once, so every option callback keeps its group's index into this same list.
     */
    private val groups: List<CustomisationGroup> by lazy { mapGroups(firstCombo) }

    // True when the first combo has no remaining choices.
    private val isComboEmpty by lazy { firstCombo.remainingChoices == 0 }

    private val isFeatureEnabled by lazy { remoteConfigUseCase.isShowCalories() }

    /**
     * Computed once on first use; a missing price counts as 0.0, e.g. base 5.0 plus selected
     * modifiers 0.5 and 1.0 gives 6.5.
     */
    private val totalPrice by lazy {
        val base = item.selectedProduct?.price?.price ?: 0.0
        val modifiers = item.selectedProduct?.modifierGroups.orEmpty()
            .flatMap { it?.optionItems ?: emptyList() }
            .filter { it?.isSelected == true }
            .sumOf { it?.price?.price ?: 0.0 }
        base + modifiers
    }

    /**
     * Falls back to "kcal" when there is no selected product or the lookup returns null;
     * kilojouleUnit falls back to "kJ" the same way.
     */
    private val calorieUnit by lazy {
        item.selectedProduct?.let { ReceiptFormatter.findBracketedById(it, FIELD_BASE_CALORIES) } ?: "kcal"
    }
    private val kilojouleUnit by lazy {
        item.selectedProduct?.let { ReceiptFormatter.findBracketedById(it, FIELD_KILOJOULES) } ?: "kJ"
    }
    private val translations by lazy {
        translationsHolder.translations?.get("mobileOrderTranslations") ?: emptyMap()
    }

    fun start(
        promo: MasterPromotion?,
        item: MasterProduct?,
        combos: Array<StoreComboChoice>?,
        choices: Array<Choice>?,
        editingOrderItem: OrderItem?
    ) {
        // require throws IllegalArgumentException, and past it the four parameters are smart-cast
        // to non-null.
        require(promo != null && item != null && combos != null && choices != null) {
            "Arguments must not be null (promo: $promo, item: $item, combos: $combos, choices: $choices)"
        }
        require(combos.isNotEmpty()) {
            "Combos must not be empty"
        }
        // Each screen adds one combo and at least one choice to the previous screens', so screen two
        // gets two combos and one or more earlier choices.
        require(combos.size <= choices.size + 1) {
            "Choices array must have at least one fewer entries than combos array"
        }
        this.promo = promo
        this.item = item
        this.combos = combos
        this.previousChoices = choices
        this.editingOrderItem = editingOrderItem
        // showBackButton and the prompt both key off earlier choices, so only the first screen
        // hides Back and shows the prompt.
        _uiState.value = UiState(
            title = firstCombo.name,
            showBackButton = choices.isNotEmpty(),
            loading = false,
            customisePrompt = if (choices.isNotEmpty()) {
                PromptState.Hidden
            } else {
                PromptState.Visible(item.thumbImage?.url)
            },
            floatingButton = buildFloatingButton(),
            groups = groups
        )
        // The event name counts screens by combos.size; the second screen logs
        // "meal_deal_select_screen_2".
        analyticsUseCase.trackEvent(
            "meal_deal_select_screen_%d".format(combos.size),
            "screenName" to combos.first().name
        )
    }

    /**
     * Picks the translation whose culture equals the item's; a null list or no match yields null,
     * and the option name becomes "".
     */
    private fun findMatchingCombo(translations: List<Translation>?): Translation? =
        (translations ?: emptyList()).find { it.culture == item.culture }

    /**
     * A quantity of 1 gives the "select 1" text; 3 gives the "up to" text followed by " 3"; a
     * missing key contributes "".
     */
    private fun formatSelectionLabel(quantity: Int) = when (quantity) {
        1 -> translations["mobileOrderSelect1"] ?: ""
        else -> "${translations["mobileOrderSelectUpTo"] ?: ""} $quantity"
    }

    /**
     * Zero or missing values are skipped, so 836.4 kJ and 200 kcal give "836kJ / 200kcal", only
     * 200 kcal gives "200kcal", and neither gives null.
     */
    private fun formatEnergyText(choice: Choice): String? =
        if (!isFeatureEnabled || choice.nutrition == null) null
        else choice.nutrition?.let { map ->
            val kilojoules = map[FIELD_KILOJOULES]
            val baseCalories = map[FIELD_BASE_CALORIES]
            buildString {
                kilojoules?.takeIf { it > 0 }?.let { append("${it.roundToInt()}$kilojouleUnit") }
                baseCalories?.takeIf { it > 0 }?.let {
                    if (isNotEmpty()) append(" / ")
                    append("${it.roundToInt()}$calorieUnit")
                }
            }.takeIf(String::isNotEmpty)
    }

    /**
     * Adds the first bundled price with pricingScheme 1 (0.0 if none) and all upcharges to
     * totalPrice, so 6.5 + 2.0 + 0.5 formats 9.0 to two decimals after the currency.
     */
    private fun formatTotalPrice() =
        "${item.currency}${formatDecimal(
            totalPrice +
                (promo.minBundledPrice?.find { it.pricingScheme == 1 }?.price ?: 0.0) +
                allChoices.sumOf { it.upCharge }, 2)}"

    /**
     * Selecting in one group calls setAllSelected(false) on every other group, so selection is
     * kept to the touched group; the button is rebuilt either way.
     */
    private fun refreshChoices(index: Int, isSelected: Boolean) {
        if (isSelected) {
            groups.forEachIndexed { i, group ->
                if (i != index) group.setAllSelected(false)
            }
        }
        _uiState.value = _uiState.value?.copy(floatingButton = buildFloatingButton())
    }

    /**
     * Groups are sorted by choiceGroupOrder before indexing, so the captured i matches the
     * position in groups that refreshChoices compares against.
     */
    private fun mapGroups(combo: StoreComboChoice) =
        combo.choiceGroups
            .sortedBy { it.choiceGroupOrder }
            .mapIndexed { i, group ->
                CustomisationGroup(
                    title = group.name.toString(),
                    instructions = formatSelectionLabel(group.quantity),
                    min = 1,
                    max = group.quantity,
                    options = (group.choices ?: emptyList()).map { choice ->
                        CustomisationOption(
                            name = findMatchingCombo(choice.translations)?.displayName ?: "",
                            price = if (choice.upCharge == 0.0) null
                            else "+${item.currency}${formatDecimal(choice.upCharge, 2)}",
                            nutrition = formatEnergyText(choice),
                            modifier = null,
                            bottleDepositText = bottleDepositHelper.describeChoice(choice),
                            soldOut = !choice.inStock,
                            selected = false,
                            selectionCallback = { selected ->
                                if (selected) selectedChoices.add(choice) else selectedChoices.remove(choice)
                                refreshChoices(i, selected)
                            }
                        )
                    }
                )
            }

    /**
     * Branch order matters: the empty-combo check must come before the plain validity check, or
     * AddToOrder would never be reached.
     */
    private fun buildFloatingButton() = when {
        groups.any { it.isSelectionValid() } && isComboEmpty ->
            FloatingButtonState.AddToOrder(formatTotalPrice())
        groups.any { it.isSelectionValid() } -> FloatingButtonState.Disabled
        else -> FloatingButtonState.NoAction
    }

    /**
     * Loading is cleared and AddedToOrder emitted only after addItemUseCase returns, using every
     * choice from all screens.
     */
    fun onAddToOrderClicked() = viewModelScope.launch {
        _uiState.value = _uiState.value?.copy(loading = true)
        addItemUseCase(item, promo, allChoices, editingOrderItem)
        _uiState.value = _uiState.value?.copy(loading = false, navigation = NavigationState.AddedToOrder)
    }

    /**
     * Close and Change Order both emit ChangeOrder.
     */
    fun onCloseButtonClicked() = viewModelScope.launch {
        _uiState.value = _uiState.value?.copy(navigation = NavigationState.ChangeOrder)
    }

    fun onBackButtonClicked() = viewModelScope.launch {
        _uiState.value = _uiState.value?.copy(navigation = NavigationState.GoBack)
    }

    fun onChangeOrderClicked() = viewModelScope.launch {
        _uiState.value = _uiState.value?.copy(navigation = NavigationState.ChangeOrder)
    }

    /**
     * Also resets navigation to Idle, which is the only place navigation goes back to Idle.
     */
    fun hideCustomisePrompt() {
        _uiState.value = _uiState.value?.copy(customisePrompt = PromptState.Hidden, navigation = NavigationState.Idle)
    }

    /**
     * Requests the page for the next step, numbered combos.size + 1. On failure loading is cleared
     * and navigation is left unchanged. The new step leads the list: the next screen shows its first.
     */
    fun onNextClicked() = viewModelScope.launch {
        _uiState.value = _uiState.value?.copy(loading = true)
        // Each required argument that is missing ends the coroutine through stopLoading before any
        // request is made.
        val response = menuRepository.getMenuPage(
            item.culture ?: return@launch stopLoading(),
            locationsRepository.getSelectedLocation()?.dto?.locationId ?: return@launch stopLoading(),
            item.selectedProduct?.id ?: return@launch stopLoading(),
            promo.masterPromotionId.orEmpty(),
            combos.size + 1
        )
        // A success with null data also ends through stopLoading, leaving navigation unchanged.
        if (response.status == Resource.Status.SUCCESS) {
            _uiState.value = _uiState.value?.copy(
                loading = false,
                navigation = NavigationState.MealDeal(
                    promo, item, listOf(response.data ?: return@launch stopLoading()) + combos.toList(), allChoices, editingOrderItem
                )
            )
        } else {
            _uiState.value = _uiState.value?.copy(loading = false)
        }
    }

    /**
     * Clears only the loading flag; navigation and every other field are left as they are.
     */
    private fun stopLoading() {
        _uiState.value = _uiState.value?.copy(loading = false)
    }
}
