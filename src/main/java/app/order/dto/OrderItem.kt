/*
 * Order line item whose equality looks only at what is ordered: itemId, PLU, price, modifiers and
 * the combo with its item ids.
 */
package app.order.dto

import app.menu.model.Category
import app.store.Combo
import java.io.Serializable

data class OrderItem(
        var buildType: String? = null,
        val name: String? = null,
        var description: String? = null,
        var itemId: String? = null,
        var PLU: String? = null,
        var modifiers: MutableList<OrderModifierItem>? = null,
        var categories: List<Category>? = null,
        var price: Double? = null,
        var quantity: Int? = null,
        var masterProductId: String? = null,
        var isCustomisable: Boolean? = null,
        var culture: String? = null,
        val localId: String? = null,
        var combo: Combo? = null,
        var masterProductDescription: String? = null,
        var isBottleCapDeposit: Boolean = false,
) : Serializable {

    /**
     * Because equals and hashCode are overridden here, the data class does not generate them, so
     * quantity, name and the other properties do not affect equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OrderItem

        if (itemId != other.itemId) return false
        if (modifiers != other.modifiers) return false
        if (price != other.price) return false
        if (PLU != other.PLU) return false
        if ((combo == null) != (other.combo == null)) return false
        // A combo holding items [A, B] differs from one holding [B, A]; null items count as an
        // empty list.
        if (combo?.comboId != other.combo?.comboId) return false

        // Combos must hold the same item ids in the same order
        if (
                (combo?.items?.map { it.itemId } ?: listOf())
                !=
                (other.combo?.items?.map { it.itemId } ?: listOf<String?>())
        ) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Uses only fields that equals also checks, so equal items share a hash; changing these
        // vars while the item is a hash key makes it unfindable.
        var result = itemId?.hashCode() ?: 0
        result = 31 * result + (PLU?.hashCode() ?: 0)
        result = 31 * result + (modifiers?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        return result
    }
}
