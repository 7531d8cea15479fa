/*
 * Adds a product, optionally with a promotion combo, to the cart held by CartRepository. invoke
 * loads the stored cart or builds an empty order for the selected location, then builds a new
 * order item through createOrderItemDto, which also fetches the bottom menu to get the base URL
 * for the combo image. The new item replaces an edited item, raises the quantity of an equal item
 * already in the cart, or is appended. After that the add-to-cart event is sent to analytics, the
 * earlier validation result is dropped, and the cart is saved back.
 */
package com.gallavex.remote_order.menumodel

import app.menu.model.MasterProduct
import app.menu.model.PriceInfo
import app.menu.order.Choice
import app.menu.order.MasterPromotion
import app.menu.order.PromotionBundledPrice
import app.store.Combo
import app.order.dto.OrderItem as FinalizeCreatedOrderItem
import app.order.dto.OrderData
import app.order.dto.OrderDetailsItem
import app.order.dto.OrderValidationDTO
import app.repository.CartRepository
import app.repository.LocationRepository
import app.repository.bottommenu.BottomMenuSource
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.analytics.createAnalyticsParams
import com.gallavex.common.analytics.createModifiersDto
import com.gallavex.common.location.RecordAnalyticsUseCase
import org.joda.time.DateTime
import java.util.UUID

class AddItemUseCase(
    private val locationsRepository: LocationRepository,
    private val orderRepository: CartRepository,
    private val translationsHolder: TranslationsHolder,
    private val recordAnalyticsUseCase: RecordAnalyticsUseCase,
    private val bottomNavBarRepository: BottomMenuSource,
) {
    /**
     * Read once on first use and then cached, so a null result from translations that were not yet
     * loaded stays null for the life of this instance.
     */
    private val transactionHistoryCurrency by lazy {
        translationsHolder.translations?.get("transactionhistorypage")?.get("page_history_currency")
    }

    private val mobileOrderCurrency by lazy {
        translationsHolder.translations?.get("mobileOrderTranslations")?.get("MobileOrderCurrencyCode")
    }

    /**
     * Builds an empty cart for the selected location and pickup slot, both null when no location
     * is selected, stamped with the current time as an ISO string.
     */
    private fun createOrderRequest(): OrderData {
        val selectedLocation = locationsRepository.getSelectedLocation()
        val locationId = selectedLocation?.dto?.locationId
        val selectedSlot = selectedLocation?.selectedSlot
        val time = DateTime.now()
        val orderData = OrderData(
            preOrder = OrderValidationDTO(
                expectedReadyTime = selectedSlot,
                items = mutableListOf(),
                locationId = locationId,
                updateTime = time.toString(),
                currency = transactionHistoryCurrency,
            ),
            null,
        )

        return orderData
    }

    /**
     * Takes the first price whose schema is the string "1" and falls back to 0.0 when none
     * matches, including for an empty list.
     */
    private fun findPrimaryItemPrice(prices: List<PriceInfo>): Double {
        val ITEM_PRICE_SCHEDULE_CODE = "1"
        return prices.find { it.schema == ITEM_PRICE_SCHEDULE_CODE }?.price ?: 0.0
    }

    /**
     * Same lookup as findPrimaryItemPrice, but the scheme here is compared as the integer 1.
     */
    private fun findSelectedAmount(prices: List<PromotionBundledPrice>): Double {
        val PROMOTION_BUNDLE_PRICE_SCHEDULE_CODE = 1
        val selectedPrice = prices.find { it.pricingScheme == PROMOTION_BUNDLE_PRICE_SCHEDULE_CODE }

        return selectedPrice?.price ?: 0.0
    }

    /**
     * Nothing is tracked when the product is null or when no analytics parameters can be built for
     * it.
     */
    private fun recordAddToCart(product: MasterProduct?, quantity: Long) {
        if (product == null) return
        val params = product.createAnalyticsParams(quantity, mobileOrderCurrency)
        if (params != null) {
            recordAnalyticsUseCase.trackEvent(ADD_TO_CART, *params.toTypedArray())
        }
    }

    private suspend fun createOrderItemDto(
        product: MasterProduct,
        promotion: MasterPromotion?,
        choices: List<Choice>?,
    ): FinalizeCreatedOrderItem {
        val bottomNavBarResponse = bottomNavBarRepository.fetch(null, false)
        val bottomNavBar = bottomNavBarResponse.data
        val baseUrl = bottomNavBar?.baseUrl
        val selectedBuildType = product.selectedBuildType
        val buildId = selectedBuildType?.displayName
        val primaryTranslation = product.displayName
        // Joins the product name and build type name with a space, for example "Wrap Large".
        val productName = "${product.displayName} ${selectedBuildType?.displayName}"
        val buildDefinationId = product.selectedProduct?.id
        val plu = product.selectedProduct?.price?.plu
        val price = product.selectedProduct?.price?.price
        val modifiers = product.createModifiersDto(transactionHistoryCurrency).toMutableList()
        val category = product.categories
        // A combo is built only when a promotion is given; otherwise the item has no combo.
        val comboItem = if (promotion != null) {
            val imageUrl = promotion.translations?.firstOrNull()
            // Shadows the parameter with a non-null list, so a null choices list gives a combo
            // with no items.
            val choices = choices.orEmpty()
            val comboType = Combo(
                comboId = promotion.masterPromotionId.orEmpty(),
                description = promotion.masterPromotionName,
                bundledPrice = findSelectedAmount(promotion.minBundledPrice.orEmpty()),
                items = choices.map { choice ->
                    val primaryTranslation = choice.translations.firstOrNull()

                    // Each choice becomes one unit with no modifiers, priced by its schema "1"
                    // price plus its separate upcharge.
                    OrderDetailsItem(
                        itemId = choice.productId,
                        description = primaryTranslation?.displayName,
                        quantity = 1,
                        price = findPrimaryItemPrice(choice.prices),
                        upCharge = choice.upCharge,
                        modifiers = emptyList(),
                        choice = choice,
                    )
                },
                imageUrl = baseUrl + imageUrl?.imageUrl,
            )
            comboType
        } else {
            null
        }
        // A new item always starts at quantity 1 and gets a fresh random localId.
        return FinalizeCreatedOrderItem(
            masterProductId = product.id,
            name = primaryTranslation,
            description = productName,
            itemId = buildDefinationId,
            buildType = buildId,
            PLU = plu,
            quantity = 1,
            price = price,
            combo = comboItem,
            categories = category,
            isCustomisable = product.customizable,
            modifiers = modifiers,
            masterProductDescription = product.productDescription,
            culture = product.culture,
            localId = UUID.randomUUID().toString(),
        )
    }

    suspend operator fun invoke(
        product: MasterProduct,
        promotion: MasterPromotion? = null,
        choices: List<Choice>? = null,
        oldItem: FinalizeCreatedOrderItem? = null,
    ) {
        val orderData = orderRepository.getCart() ?: createOrderRequest()
        val order = orderData.preOrder
        val createdItem = createOrderItemDto(product, promotion, choices)
        val existingItem = order?.items?.find { it == createdItem }
        // An edited item replaces the old one, an identical item only raises its quantity
        if (oldItem != null) {
            // The edited item keeps the old quantity instead of starting at 1.
            createdItem.quantity = oldItem.quantity
            order?.items?.remove(oldItem)
            order?.items?.add(createdItem)
        } else if (existingItem != null) {
            // A null quantity stays null here, because plus is only applied to a non-null value.
            existingItem.quantity = existingItem.quantity?.plus(1)
        } else {
            order?.items?.add(createdItem)
        }
        // For an equal item this is the new total, so a line at 2 becomes 3 and 3 is reported; a
        // newly added item reports 1.
        val quantity = existingItem?.quantity ?: 1
        recordAddToCart(product, quantity.toLong())
        orderData.apply {
            // The cart has just changed, so an earlier validation result would no longer match its
            // items.
            this.validatedOrder = null
        }
        orderRepository.setCart(orderData)
    }

    companion object {
        private const val ADD_TO_CART = "add_to_cart"
    }
}
