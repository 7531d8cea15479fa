/*
 * Holds one offer record as Gson maps it from JSON, each property bound by @SerializedName to the
 * key of the same name and all nullable, so a missing key leaves null.
 */
package app.content.dto

import com.google.gson.annotations.SerializedName

/**
 * Being typed Any?, the voucher properties take whatever JSON type arrives: a string, a Double for
 * numbers, or a map for objects.
 */
data class OfferDTO(
    @SerializedName("channelId")
    val channelId: Int?,
    @SerializedName("channelName")
    val channelName: String?,
    @SerializedName("cmsCode")
    val cmsCode: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("offerDetail")
    val offerDetail: List<MasterContentDetail>?,
    @SerializedName("offerId")
    val offerId: Int?,
    @SerializedName("offerName")
    val offerName: String?,
    @SerializedName("offerTypeId")
    val offerTypeId: Int?,
    @SerializedName("traderId")
    val traderId: Int?,
    @SerializedName("voucherCode")
    val voucherCode: Any?,
    @SerializedName("voucherId")
    val voucherId: Any?,
    @SerializedName("voucherName")
    val voucherName: Any?,
    @SerializedName("endDate")
    val endDate: String?
)
