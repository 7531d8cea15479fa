/*
 * Holds the summary of one completed order: location, time zone, address lines, status, receipt
 * number, totals, timing and image. Every field is nullable.
 */
package com.gallavex.remote_order.order.item.detail

data class CompleteOrderItem(
 val locationId: String?,
 val timeZone: String?,
 val utcOffset: String?,
 val streetAddress1: String?,
 val streetAddress2: String?,
 val streetAddress3: String?,
 val orderId: String?,
 val statusId: Int?,
 val statusName: String?,
 val receiptShortNumber: String?,
 val total: Double?,
 val expectedReadyTime: String?,
 val firstItemId: String?,
 val totalItems: Int?,
 val creationDate: String?,
 val image: String?,
 val priceWithCurrency: String?)
