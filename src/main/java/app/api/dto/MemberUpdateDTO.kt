/*
 * Gson-mapped JSON object of editable member fields; under Gson's default settings, properties
 * left null are omitted when it is serialized.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

/**
 * All properties are private, so values go in only through the constructor.
 */
data class MemberUpdateDTO(
    @SerializedName("firstName")
    private val firstName: String? = null,

    @SerializedName("lastName")
    private val lastName: String? = null,

    @SerializedName("mobileCountryCode")
    private var mobileCountryCode: String? = null,

    @SerializedName("mobile")
    private val mobile: String? = null,

    @SerializedName("postCode")
    private val postCode: String? = null,

    @SerializedName("gdpr")
    private val gdpr: GdprDTO? = null
)
