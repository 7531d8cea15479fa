/*
 * Holds a store's combo products; products stays null when absent.
 */
package app.store

import app.menu.order.ProductCombo

data class StoreCombos(
    var products: List<ProductCombo>?
)
