/*
 * Menu entry with nullable fields; only available has a default (false), and only notes can be
 * reassigned.
 */
package app.catalog

class MenuItem2(

    val id: Int?,
    val name: String?,
    val description: String?,
    val imageUrl: String?,
    val code: String?,
    val category: String?,
    val price: Float?,
    val available: Boolean = false,
    val sortOrder: Int?,
    var notes: String?
)
