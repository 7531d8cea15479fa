/*
 * Describes a promotion's offer codes, flags, points cost, schedule and weekday assignments. Only
 * promotionId is readable from outside, yet data-class equality compares every field.
 */
package app.menu.order

data class Promotion(
    private val automaticOfferPLU: String?,
    private val couponOfferPLU: String?,
    private val isActive: Boolean,
    private val isLoyaltyPromotion: Boolean,
    val promotionId: Int,
    private val promotionName: String?,
    private val rewardsPointsRequired: Int,
    private val startDate: String?,
    private val stopDate: Any?,
    private val weekdayAssignments: WeekdayAssignments?
)
