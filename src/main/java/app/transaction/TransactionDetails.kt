/*
 * Gson model for one transaction: campaign, product and voucher lists, merchant and cashier
 * details, and redeemed points. Every constructor parameter defaults to null. When a JSON key is
 * absent, that field therefore stays null. Each @SerializedName value matches its property name.
 */
package app.transaction

import app.transactions.model.CampaignItem
import app.transactions.model.ProductItem
import app.transactions.model.VoucherItem
import com.google.gson.annotations.SerializedName

/**
 * The outcome fields and both date strings are private, so callers cannot read them and see them
 * only through toString.
 */
data class TransactionDetails(
    @SerializedName("campaigns")
    val campaigns: List<CampaignItem>? = null,
    @SerializedName("cashier")
    val cashier: String? = null,
    @SerializedName("merchantAddress")
    val merchantAddress: String? = null,
    @SerializedName("merchantName")
    val merchantName: String? = null,
    @SerializedName("outComeCode")
    private val outComeCode: String? = null,
    @SerializedName("outComeMessage")
    private val outComeMessage: String? = null,
    @SerializedName("outComeUserMessage")
    private val outComeUserMessage: Any? = null,
    @SerializedName("processedDate")
    private val processedDate: String? = null,
    @SerializedName("products")
    val products: List<ProductItem>? = null,
    @SerializedName("redeemedPoints")
    val redeemedPoints: Int? = null,
    @SerializedName("transactionDate")
    private val transactionDate: String? = null,
    @SerializedName("vouchers")
    val vouchers: List<VoucherItem>? = null
){
    /**
     * The text is labelled TransactionDetailsDTO and lists all twelve fields, including the
     * private ones.
     */
    override fun toString(): String =
        "TransactionDetailsDTO(campaigns=$campaigns, cashier=$cashier, merchantAddress=$merchantAddress, merchantName=$merchantName, outComeCode=$outComeCode, outComeMessage=$outComeMessage, outComeUserMessage=$outComeUserMessage, processedDate=$processedDate, products=$products, redeemedPoints=$redeemedPoints, transactionDate=$transactionDate, vouchers=$vouchers)"
}
