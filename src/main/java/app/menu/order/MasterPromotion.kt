package app.menu.order

import java.io.Serializable

/**
 * Describes a master promotion by id, name and type, with optional translations and minimum
 * bundled prices.
 */
data class MasterPromotion(
    var masterPromotionId: String? = null,
    var masterPromotionName: String? = null,
    private var promotionTypeId: String? = null,
    private var promotionTypeName: String? = null,
    var translations: List<PromotionTranslation>? = null,
    var minBundledPrice: List<PromotionBundledPrice>? = null
): Serializable
