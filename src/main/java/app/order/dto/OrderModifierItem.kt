/*
 * Describes an order modifier with price and nested modifiers of the same type, read by Gson and
 * Serializable. Equality and hashing look only at itemId, price and modifiers, so items differing
 * just in name, portion or flags compare equal.
 */
package app.order.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrderModifierItem(
    @SerializedName("name") var name: String?,
    @SerializedName("currency") var currency: String?,
    @SerializedName("itemId") var itemId: String?,
    @SerializedName("portion") var portion: Int?,
    @SerializedName("price") var price: Double?,
    @SerializedName("description") var description: String?,
    @SerializedName("modifiers") var modifiers: List<OrderModifierItem>?,
    @SerializedName("modifierGroupId") var modifierGroupId: String?,
    @SerializedName("min") val min: Int?,
    @SerializedName("max") val max: Int?,
    @SerializedName("packagedItem") val packagedItem: Boolean?,
    @SerializedName("addToBasePrice") val addToBasePrice: Boolean?,
    @SerializedName("addDistinctItem") val addDistinctItem: Boolean?,
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OrderModifierItem

        if (itemId != other.itemId) return false
        if (price != other.price) return false
        // List equality calls this equals on each element, so whole nested trees are compared
        // recursively.
        if (modifiers != other.modifiers) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same three fields as equals, with 0 for null, so equal items get equal
        // hashes.
        var result = itemId?.hashCode() ?: 0
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (modifiers?.hashCode() ?: 0)
        return result
    }

}
