package app.store

import app.menu.order.ProductCombo

data class StoreCombosDTO(
    var products: List<ProductCombo>?
)
