/*
 * Fetches a store's promotions through the order repository and matches them against the promotion
 * ids on validated order item discounts. Each match becomes a localized message.
 * getActivePromotionMessages drives this flow and reports every resulting message as an analytics
 * event.
 */
package com.gallavex.common.location

import app.menu.order.PromotionMasterPair
import app.menu.order.ProductCombo
import app.order.dto.ValidatedOrderItemDTO
import app.repository.OrderRepository
import app.payment.resource.Resource

class PromotionsUseCase(
    private val menuRepository: OrderRepository,
    private val recordAnalyticsUseCase: RecordAnalyticsUseCase
) {


    data class PromotionMessage(
        val promotionId: Int,
        val message: String
    )

    /**
     * Sends one promo_applied event per message, so three messages record three events.
     */
    private fun trackAppliedPromotions(messages: List<PromotionMessage>) {
        messages.forEach { promo ->
            recordAnalyticsUseCase.trackEvent(
                "promo_applied",
                "couponApplied" to promo.promotionId
            )
        }
    }

    /**
     * A promotion is kept when its id appears in discountIds, and pairs with a null id are
     * dropped. Output follows the promotions list, so a repeated id in discountIds does not repeat
     * a message. The first translation whose culture matches, ignoring case, supplies the text; a
     * promotion without one is skipped.
     */
    fun buildPromotionMessages(
        discountIds: List<Int>,
        promotions: List<PromotionMasterPair?>,
        culture: String
    ): List<PromotionMessage> =
        promotions
            .filter { it?.promotion?.promotionId in discountIds }
            .mapNotNull { promo ->
                val translation =
                    promo?.masterPromotion?.translations?.firstOrNull {
                        it.culture.equals(culture, true)
                    }
                val promotionId = promo?.promotion?.promotionId
                if (promotionId != null &&
                    translation?.displayName != null
                ) {
                    PromotionMessage(
                        promotionId,
                        translation.displayName!!
                    )
                } else null
            }

    suspend fun getActivePromotionMessages(
        storeId: String,
        culture: String,
        items: List<ValidatedOrderItemDTO>?
    ): List<PromotionMessage> {

        // An empty result yields no promotions and so no messages. Null items likewise give an
        // empty id list.
        val promotions =
            getPromotionPairs(storeId, culture).data.orEmpty()

        val discountIds =
            items
                ?.flatMap { it.discounts.orEmpty() }
                ?.mapNotNull { it.promotionId }
                .orEmpty()

        return buildPromotionMessages(discountIds, promotions, culture)
            .also { trackAppliedPromotions(it) }
    }

    /**
     * The repository takes culture before storeId, the reverse of these parameters; the same holds
     * for getPromotionPairs.
     */
    suspend fun getProductCombos(
        storeId: String,
        culture: String,
        ids: List<String>
    ): Resource<List<ProductCombo>> =
        menuRepository.getProductDetails(culture, storeId, ids)

    suspend fun getPromotionPairs(
        storeId: String,
        culture: String
    ): Resource<List<PromotionMasterPair>> =
        menuRepository.getMenuItems(culture, storeId)
}
