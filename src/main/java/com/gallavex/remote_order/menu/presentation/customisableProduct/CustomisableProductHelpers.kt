/*
 * Holds helpers that the customisable product view model plugs into its screen. ToggleHandler is
 * the toast switch's callback: it writes the choice to the option, passes it to the view model's
 * toasted flag, then has the add button recomputed. The two TypeToken subclasses give Gson the
 * generic list types it needs to decode the price and unavailable-item JSON.
 * OnMealDealClickedCoroutine runs the meal deal button: it checks every group, loads the combo's
 * first menu page, serialises the product state and navigates, and it holds the view model's meal
 * deal loading flag true while it works.
 */
package com.gallavex.remote_order.menu.presentation.customisableProduct

import menu.dto.UnavailableItemDTO
import app.menu.order.StoreComboChoice
import app.menu.model.Option
import app.menu.model.PriceInfo
import app.payment.resource.Resource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

private object NoOpStringCallback : Function3<String?, String?, String?, Unit> {
    override fun invoke(p1: String?, p2: String?, p3: String?) {
    }
}

/**
 * Implements (Boolean) -> Unit so an instance can be passed wherever a plain boolean callback is
 * expected.
 */
internal class ToggleHandler(
    private val option: Option,
    private val viewModel: CustomisableProductViewModel
) : (Boolean) -> Unit {
    /**
     * The option is written first, then the view model's flag, and only then is updateState asked
     * to recompute the add button.
     */
    fun onToggle(selected: Boolean) {
        option.selected = selected
        viewModel.updateOptionSelection(selected)
        viewModel.updateState()
    }

    override fun invoke(selected: Boolean) {
        onToggle(selected)
    }
}

/**
 * The subclass keeps List<PriceInfo> as a full generic type, so Gson decodes each element as
 * PriceInfo rather than as a generic map.
 */
class ProductListTypeToken internal constructor() : TypeToken<List<PriceInfo>>()

class ComboListTypeToken internal constructor() : TypeToken<List<UnavailableItemDTO>>()

internal class OnMealDealClickedCoroutine(
    private val viewModel: CustomisableProductViewModel,
    private val callback: (String?) -> Unit,
    private val ctaType: CustomisableProductViewModel.CtaSource
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Stops before any network call when a group's selection is invalid. The error text is the
        // mobileOrderCustomizeSub translation, or null when no translations are loaded.
        val allGroupsSelected = viewModel.adapter.groups.all { it.isSelectionValid() }

        if (!allGroupsSelected) {
            // Show validation error
            withContext(viewModel.dispatchers.main) {
                callback(viewModel.translations?.get("mobileOrderCustomizeSub"))
            }
            return
        }

        try {
            // This is set inside the try so that the finally block clears it on every exit,
            // including the early return below and any thrown exception.
            viewModel._mealDealLoading.value = true
            // Matches the combo to the currently selected product by id. When nothing matches,
            // currentCombo is null and the next check ends the flow.
            val currentCombo = viewModel.productCombos.find { it.productId == viewModel.masterProduct.value?.selectedProduct?.id }
            val locationId = viewModel.selectedLocation.value?.dto?.locationId
            val promoId = currentCombo?.masterPromotions?.firstOrNull()?.masterPromotionId
            val culture = viewModel.languageCode

            // Returns without an error callback or analytics when any lookup key is missing. The
            // finally block still clears the loading flag.
            if (culture == null || locationId == null || currentCombo?.productId == null || promoId == null) return

            val response = viewModel.menuRepository.getMenuPage(
                culture,
                locationId,
                currentCombo.productId!!,
                promoId,
                1
            )

            // When the response carries data, it is wrapped as a one-element list. With no data,
            // the serialised combos become an empty list.
            var combos: List<StoreComboChoice>? = null
            response.data?.let { data ->
                combos = listOf(data)
            }

            if (response.status == Resource.Status.SUCCESS) {
                val promoJson =
                    Gson().toJson(currentCombo.masterPromotions?.firstOrNull())
                val itemJson = Gson().toJson(viewModel.masterProduct.value)
                val combosJson =
                    Gson().toJson(combos ?: emptyList<StoreComboChoice>())
                // The choices argument always starts as an empty list.
                val choicesJson = Gson().toJson(emptyList<StoreComboChoice>())
                val orderItemJson = Gson().toJson(viewModel.preOrderItem)

                // Navigate to Meal Deal page
                viewModel.navigate(
                    CustomisableProductFragmentDirections.actionCustomisableProductToMealDeal(
                        promoJson,
                        itemJson,
                        combosJson,
                        choicesJson,
                        orderItemJson
                    )
                )
            } else {
                // Any status other than success shows the generic error on the main thread and
                // skips navigation, though the analytics event below is still sent.
                withContext(viewModel.dispatchers.main) {
                    callback(viewModel.translations?.get("mobileOrderSomethingWentWrong"))
                }
            }

            // Analytics
            viewModel.recordAnalyticsUseCase.trackEvent(
                ctaType.analyticsKey,
                *arrayOf(
                    "itemCategory" to viewModel.masterProduct.value?.categories?.firstOrNull()?.displayName?.lowercase(),
                    "itemName" to viewModel.masterProduct.value?.displayName?.lowercase()
                )
            )
        } finally {
            viewModel._mealDealLoading.value = false
        }
    }
}
