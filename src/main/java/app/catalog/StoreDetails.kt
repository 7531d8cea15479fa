package app.catalog

import com.google.gson.annotations.SerializedName

/**
 * Represents a single store from the stores list
 */
class StoreDetails(
    val id: Int?,
    var orderIndex: Int?,
    val title: String?,
    val description: String?,
    val pointsCost: Int?,
    val quantity: Int?,
    val maxQuantity: Int?,
    val minQuantity: Int?,

    @SerializedName("countryId")
    val countryId: Int?,

    @SerializedName("languageId")
    val languageId: Int?,

    val slug: String?,
    val subtitle: String?,
    val address: String?,
    val website: String?,
    val zipCode: String?,
    val city: String?,
    val open: Boolean?,
    val timezone: String?,
    val enabled: Boolean?,
    val state: String?,
    val featured: Boolean?,
    val logoUrl: String?,
    val region: String?,
    val district: String?,
    val updatedAt: Long?,
    val note: String?,
    val instructions: String?,
    val shortName: String?,
    val hasDelivery: Boolean?,
    val hasPickup: Boolean?,
    val phoneNumber: String?,
    val mobile: String?,
    val fax: String?,
    val legalName: String?,
    val taxId: String?,
    val registration: String?,
    val bankAccount: String?,
    val currency: String?,
    val language: String?
)
