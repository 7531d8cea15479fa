package app.catalog

/**
 * A row of the language table: the language's abbreviation, id and name.
 */
class CountryName(val abbr: String?, val id: Int?, val name: String?)
