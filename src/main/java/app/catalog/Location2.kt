/*
 * Address record: id is fixed, while street, city, postal code and country can be reassigned.
 */
package app.catalog

class Location2(
    val id: Int?,
    var street: String?,
    var city: String?,
    var postalCode: String?,
    var country: String?
)
