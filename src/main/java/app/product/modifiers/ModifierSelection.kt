/*
 * Mutable pairing of a primary option choice with a list of modifier groups.
 */
package app.product.modifiers

class ModifierSelection {
    var primaryOption: OptionChoice? = null
    var items: List<ModifierGroup>? = null
}
