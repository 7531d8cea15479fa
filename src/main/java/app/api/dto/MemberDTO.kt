/*
 * Maps a member record to and from JSON through Gson, binding each property to its @SerializedName
 * key; every property is nullable and defaults to null, so a missing key leaves it null.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

/**
 * The outCome properties are private, so only Gson's reflection reaches them; mobileCountryCode
 * alone is a var and can be changed after parsing.
 */
data class MemberDTO(
    @SerializedName("birthDate")
    val birthDate: String? = null,

    @SerializedName("countryId")
    val countryId: Int? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("firstName")
    val firstName: String? = null,

    @SerializedName("gdpr")
    val gdpr: GdprDTO? = null,

    @SerializedName("lastName")
    val lastName: String? = null,

    @SerializedName("loyaltyBalance")
    val loyaltyBalance: Int? = null,

    @SerializedName("mobileCountryCode")
    var mobileCountryCode: String? = null,

    @SerializedName("mobile")
    val mobile: String? = null,

    @SerializedName("outComeCode")
    private val outComeCode: String? = null,

    @SerializedName("outComeMessage")
    private val outComeMessage: String? = null,

    @SerializedName("outComeUserMessage")
    private val outComeUserMessage: String? = null,

    @SerializedName("postCode")
    val postCode: String? = null,

    @SerializedName("virtualCard")
    val virtualCard: String? = null,

    @SerializedName("promoGroup")
    val promoGroup: List<PromoGroupDTO>? = null
)
