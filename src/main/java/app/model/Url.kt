/*
 * Immutable URL record in which every field is nullable and defaults to null, so callers may
 * supply any subset.
 */
package app.model

data class Url(
    val baseUrl: String? = null,
    val createdAt: String? = null,
    val description: String? = null,
    val id: Int? = null,
    val name: String? = null,
    val params: String? = null,
    val updatedAt: String? = null,
    val url: String? = null,
)
