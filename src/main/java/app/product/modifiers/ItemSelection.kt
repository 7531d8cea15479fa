/*
 * Mutable holder for a selected option item and three lists of catalog items, each list exposing
 * its first element or null.
 */
package app.product.modifiers

import app.catalog.MenuItem2

class ItemSelection {
    /**
     * Returns null when defaults is null or empty, and otherwise the element at index 0.
     */
    val defaultItem: MenuItem2?
        get() = if (!defaults.isNullOrEmpty()) {
            defaults?.get(0)
        } else {
            null
        }
    val firstItem: MenuItem2?
        get() = if (!items.isNullOrEmpty()) {
            items?.get(0)
        } else {
            null
        }
    val firstExtra: MenuItem2?
        get() = if (!extras.isNullOrEmpty()) {
            extras?.get(0)
        } else {
            null
        }

    /**
     * The custom setters only store the value, so these act like plain properties.
     */
    var selectedItem: OptionItem? = null
        set(selectedItem) {
            field = selectedItem
        }
    var items: List<MenuItem2>? = null
        set(items) {
            field = items
        }
    var extras: List<MenuItem2>? = null
        set(extras) {
            field = extras
        }
    var defaults: List<MenuItem2>? = null
        set(defaults) {
            field = defaults
        }
}
