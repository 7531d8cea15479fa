/*
 * Captures one ordered item with quantity, price, start and end amounts, up-charge, taxable price,
 * certificate payment and its modifiers.
 */
package app.menu.order

import java.io.Serializable

/**
 * Only description is public, and modifiers is the one non-nullable field, so callers must pass an
 * empty list rather than null.
 */
data class OrderDetailsItem(
    val description: String?,
    private val itemId: String?,
    private val quantity: Int?,
    private val price: Double?,
    private val totalStartAmount: Double?,
    private val totalEndAmount: Double?,
    private val upCharge: Double?,
    private val startAmount: Double?,
    private val endAmount: Double?,
    private val taxablePrice: Double?,
    private val digitalCertificatePaidAmount: Double?,
    private val orderItemCustomName: String?,
    private val modifiers: List<ModifierItemDetail>
): Serializable
