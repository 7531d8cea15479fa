/*
 * Represents an ordered product with build type, identifiers, modifiers, categories, price,
 * quantity, culture and an optional combo.
 */
package app.menu.order

import app.menu.model.Category
import java.io.Serializable

/**
 * Every parameter defaults to null, giving a no-argument constructor, and combo is the only public
 * property; as a plain class it lacks the generated equals, hashCode and copy.
 */
class Product(
    private var buildType: String? = null,
    private val name: String?= null,
    private var description: String? = null,
    private var itemId: String? = null,
    private var PLU: String? = null,
    private var modifiers: List<OrderModifierItem>? = null,
    private var categories: List<Category>?= null,
    private var price: Double? = null,
    private var quantity: Int? = null,
    private var masterProductId: String? = null,
    private var isCustomisable: Boolean? = null,
    private var culture: String? = null,
    private val localId: String? = null,
    var combo: Combo? = null
): Serializable
