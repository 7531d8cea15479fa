/*
 * Links a modifier group to its child catalog items; firstChild is null unless children is
 * non-empty.
 */
package app.product.modifiers

import app.catalog.MenuItem2

class ItemWithChildren {
    val firstChild: MenuItem2?
        get() = if (!children.isNullOrEmpty()) {
            children?.get(0)
        } else {
            null
        }

    var item: ModifierGroup? = null
    var children: List<MenuItem2>? = null
}
