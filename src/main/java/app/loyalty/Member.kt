/*
 * Immutable holder for a loyalty member: personal and contact details, points balance and virtual
 * card. Also holds the contact-channel and interest-type settings as Int values, plus promo
 * groups.
 */
package app.loyalty

data class Member(
    val birthDate: String?,
    val countryId: Int?,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val loyaltyBalance: Int?,
    val mobileCountryCode: String?,
    val mobile: String?,
    val postCode: String?,
    val virtualCard: String?,
    val channelApp: Int?,
    val channelEmail: Int?,
    val channelSMS: Int?,
    val typeCompetitions: Int?,
    val typeNews: Int?,
    val typeOffer: Int?,
    val promoGroup: List<PromoGroup>?
) {
}
