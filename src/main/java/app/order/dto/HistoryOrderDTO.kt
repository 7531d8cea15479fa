/*
 * Holds one order record parsed by Gson, where each property is read from the JSON key named in
 * its SerializedName annotation.
 */
package app.order.dto

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves null; creationDate is private,
 * so no code outside this class can read it.
 */
data class HistoryOrderDTO(
    @SerializedName("locationId")
    val locationId: String?,
    @SerializedName("timeZone")
    val timeZone: String?,
    @SerializedName("utcOffset")
    val utcOffset: String?,
    @SerializedName("streetAddress1")
    val streetAddress1 : String?,
    @SerializedName("streetAddress2")
    val streetAddress2 : String?,
    @SerializedName("streetAddress3")
    val streetAddress3 : String?,
    @SerializedName("orderId")
    val orderId: String?,
    @SerializedName("statusId")
    val statusId: Int?,
    @SerializedName("statusName")
    val statusName: String?,
    @SerializedName("receiptShortNumber")
    val receiptShortNumber: String?,
    @SerializedName("total")
    val total: Double?,
    @SerializedName("expectedReadyTime")
    val expectedReadyTime: String?,
    @SerializedName("firstItemId")
    val firstItemId: String?,
    @SerializedName("totalItems")
    val totalItems: Int?,
    @SerializedName("creationDate")
    private val creationDate: String?
)
