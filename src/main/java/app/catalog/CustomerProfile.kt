/*
 * Pairs one contact record with a list of locations, both null until assigned.
 */
package app.catalog

class CustomerProfile {
    var contact : ContactEntity? = null
    var items : List<Location2>? = null
}
