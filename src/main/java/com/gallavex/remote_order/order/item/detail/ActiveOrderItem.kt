package com.gallavex.remote_order.order.item.detail

/**
 * A current order on the orders screen: its history fields, the ready time formatted for the row
 * and in milliseconds for the countdown, and the row's texts.
 */
data class ActiveOrderItem(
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
    val orderTime: Long?,
    val pickUpText: String?,
    val message: String?,
    val minutesRemaining: String?,
    val progressMessage: String?
) {
    fun countdownLabel() = pickUpText

    fun pickUpLabel() = message

    fun readyTimeMillis() = orderTime

    fun timeZone() = timeZone

    fun status() = statusName

    fun description() = expectedReadyTime

    fun countdownSuffix() = minutesRemaining
}
