/*
 * Holds an id with its display name in one culture.
 */
package app.menu.model

class Localization(
        val id: String,
        val displayName: String?,
        val culture: String?
)
