/*
 * Names a modifier group in one culture; with no equals override, it compares by reference.
 */
package app.menu.model

class ModifierGroup(
        val id: String,
        val displayName: String?,
        val culture: String?,
        val invisible: Boolean?
)
