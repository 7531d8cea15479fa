/*
 * Holds one contact's name, title, address, birth date and marketing choices as a read-only
 * record, where only email is non-null.
 */
package app.catalog

/**
 * The last four parameters default to null, so callers may leave out phone, status, middle name
 * and salutation.
 */
class ContactEntity(

    val firstName: String?,
    val titleId: Int?,
    val email: String,
    val addressLine1: String?,
    val addressLine2: String?,
    val countryCode: Int?,
    val city: String?,
    val postcode: String?,
    val county: String?,
    val lastName: String?,
    val birthYear: Int?,
    val birthMonth: Int?,
    val birthDay: Int?,
    val preferenceId: Int?,
    val channelCode: Int?,
    val marketingOptIn: Int?,
    val phone: String?=null,
    val statusCode: Int?=null,
    val middleName: String?=null,
    val salutation: String?=null

)
