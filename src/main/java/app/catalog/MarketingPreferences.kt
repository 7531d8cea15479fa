/*
 * Holds a customer's marketing settings, meaning mobile region and number, postcode, per-channel
 * flags and per-type flags, all mutable and null until Gson or a caller sets them.
 */
package app.catalog

import com.google.gson.annotations.SerializedName

class MarketingPreferences {
    /**
     * With no annotation, Gson matches this field by its property name.
     */
    var customerId: Int? = null

    /**
     * The JSON key ends in uppercase ID, so this annotation is what lets Gson fill the camel-cased
     * property.
     */
    @SerializedName("mobCountryRegionID")
    var mobCountryRegionId: Int? = null

    @SerializedName("mobCountryRegionName")
    var mobCountryRegionName: String? = null

    @SerializedName("mobileNumber")
    var mobileNumber: String? = null

    @SerializedName("postcode")
    var postcode: String? = null

    @SerializedName("channelApp")
    var channelApp: Int? = null

    @SerializedName("channelEmail")
    var channelEmail: Int? = null

    /**
     * Maps the uppercase key channelSMS onto channelSms.
     */
    @SerializedName("channelSMS")
    var channelSms: Int? = null

    @SerializedName("typeCompetitions")
    var typeCompetitions: Int? = null

    @SerializedName("typeNews")
    var typeNews: Int? = null

    @SerializedName("typeOffer")
    var typeOffer: Int? = null
}
