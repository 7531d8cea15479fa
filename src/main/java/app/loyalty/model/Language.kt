/*
 * Describes a language by abbreviation, numeric id and name, each nullable.
 */
package app.loyalty.model

data class Language(
    val abbr: String?,
    val id: Int?,
    val name: String?
)
