/*
 * Gson-mapped member profile: contact-channel and interest-type settings, mobile number with its
 * country region, and postcode. Every field is private and starts null.
 */
package app.loyalty

import com.google.gson.annotations.SerializedName

class MemberProfile {
     @SerializedName("channelApp")
     private var channelApp: Int? = null

     @SerializedName("channelEmail")
     private var channelEmail: Int? = null

     @SerializedName("channelSMS")
     private var channelSMS: Int? = null

     @SerializedName("mobCountryRegionID")
     private var mobCountryRegionID: Int? = null

     @SerializedName("mobCountryRegionName")
     private var mobCountryRegionName: String? = null

     @SerializedName("mobileNumber")
     private var mobileNumber: String? = null

     @SerializedName("postcode")
     private var postcode: String? = null

     @SerializedName("typeCompetitions")
     private var typeCompetitions: Int? = null

     @SerializedName("typeNews")
     private var typeNews: Int? = null

     @SerializedName("typeOffer")
     private var typeOffer: Int? = null

     private var userId: Int? = null
}
