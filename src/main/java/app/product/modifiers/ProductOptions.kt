/*
 * Mutable holder for a selected modifier option, catalog option items and modifier options, with
 * each list exposing its first element or null.
 */
package app.product.modifiers

import app.catalog.MenuItem2

class ProductOptions {
    /**
     * Index 0 is read only after the non-empty check, so an empty list yields null.
     */
    val firstOptionItem: MenuItem2?
        get() = if (!optionItems.isNullOrEmpty()) {
            optionItems?.get(0)
        } else {
            null
        }
    val firstOption: ModifierOption?
        get() = if (!options.isNullOrEmpty()) {
            options?.get(0)
        } else {
            null
        }

    var selectedOption: ModifierOption? = null
        set(selectedOption) {
            field = selectedOption
        }
    var optionItems: List<MenuItem2>? = null
        set(optionItems) {
            field = optionItems
        }
    var options: List<ModifierOption>? = null
        set(options) {
            field = options
        }
}
