/*
 * Pairs a bundled promotion price with its pricing scheme number.
 */
package app.menu.order

import java.io.Serializable

data class PromotionBundledPrice(
    val price: Double,
    val pricingScheme: Int
) : Serializable
