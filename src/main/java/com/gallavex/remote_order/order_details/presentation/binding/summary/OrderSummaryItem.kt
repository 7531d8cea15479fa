/*
 * Immutable set of display values for one ordered item; every field is nullable.
 */
package com.gallavex.remote_order.order_details.presentation.binding.summary

data class OrderSummaryItem(
    val name: String?,
    val modifiers: String?,
    val quantity: Int?,
    val preDiscountedPrice: String?,
    val discountedPrice: String?,
    val comboItems: String?
)
