/*
 * Postal address of a Location2, with up to three street lines; every part defaults to null.
 */
package app.model.dto.locations

data class Address2(
    var city: String? = null,
    var country: String? = null,
    var state: String? = null,
    var streetAddress1: String? = null,
    var streetAddress2: String? = null,
    var streetAddress3: String? = null,
    var zip: String? = null
)
