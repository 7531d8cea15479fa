/*
 * Holds one cart row's display state: name, description, price strings, modifier pairs, quantity,
 * several flags, and an optional image URL and product config. The price strings, quantity,
 * modifiers, description, required, discountable and expanded can be changed in place; the rest
 * are set once.
 */
package com.gallavex.remote_order.cart.presentation.item

import app.order.dto.OrderItem as Product

class CartItem {
    val enabled: Boolean
    val id: String?
    val imageUrl: String?
    val config: Product?
    var required: Boolean
    var discountable: Boolean
    val visible: Boolean
    var expanded: Boolean
    var shownPrice: String
    var struckOutPrice: String
    var quantity: Int
    var modifiers: List<Pair<String?, String?>>
    val name: String
    var description: String

    /**
     * Callers must pass id through enabled. Required, discountable and expanded default to true,
     * visible defaults to false, and imageUrl and config default to null.
     */
    constructor(
        id: String?,
        name: String,
        description: String,
        modifiers: List<Pair<String?, String?>>,
        quantity: Int,
        struckOutPrice: String,
        shownPrice: String,
        enabled: Boolean,
        required: Boolean = true,
        visible: Boolean = false,
        discountable: Boolean = true,
        expanded: Boolean = true,
        imageUrl: String? = null,
        config: Product? = null
    ) {
        this.id = id
        this.name = name
        this.description = description
        this.modifiers = modifiers
        this.quantity = quantity
        this.struckOutPrice = struckOutPrice
        this.shownPrice = shownPrice
        this.enabled = enabled
        this.required = required
        this.visible = visible
        this.discountable = discountable
        this.expanded = expanded
        this.imageUrl = imageUrl
        this.config = config
    }
}
