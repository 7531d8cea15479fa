/*
 * Gson target for the full details of one order: outcome fields, the store's Location2, the items,
 * delivery details, the customer, the totals and the payments. There are 22 nullable vars with no
 * defaults, so Kotlin callers must pass every argument, while Gson fills only the keys that are
 * present and leaves the rest null.
 */
package app.order.dto

import app.model.dto.locations.Location2
import com.google.gson.annotations.SerializedName

/**
 * isDigitalCertificateForfeitable is a String, so a JSON true reads as the text "true" and must be
 * compared as a string, not tested as a Boolean.
 */
data class OrderDetails(
    @SerializedName("outcomeCode") var outcomeCode: String?,
    @SerializedName("outcomeMessage") var outcomeMessage: String?,
    @SerializedName("outcomeUserMessage") var outcomeUserMessage: String?,
    @SerializedName("location") var location: Location2?,
    @SerializedName("orderSourceType") var orderSourceType: String?,
    @SerializedName("orderType") var orderType: String?,
    @SerializedName("deliveryDetails") var deliveryDetails: DeliveryDetails?,
    @SerializedName("expectedReadyTime") var expectedReadyTime: String?,
    @SerializedName("receiptShortNumber") var receiptShortNumber: String?,
    @SerializedName("items") var items: List<OrderDetailsItem>?,
    @SerializedName("orderId") var orderId: String?,
    @SerializedName("externalRefId") var externalRefId: String?,
    @SerializedName("orderStatus") var orderStatus: String?,
    @SerializedName("personalizedOrderName") var personalizedOrderName: String?,
    @SerializedName("paymentSignatureRequired") var paymentSignatureRequired: Boolean?,
    @SerializedName("orderInstructions") var orderInstructions: String?,
    @SerializedName("creationDate") var creationDate: String?,
    @SerializedName("mealLocation") var mealLocation: String?,
    @SerializedName("isDigitalCertificateForfeitable") var isDigitalCertificateForfeitable: String?,
    @SerializedName("customer") var customer: CreateOrderCustomer?,
    @SerializedName("totals") var totals: CreatedOrderTotals?,
    @SerializedName("payments") var payments: List<PaymentDTO>?
)
