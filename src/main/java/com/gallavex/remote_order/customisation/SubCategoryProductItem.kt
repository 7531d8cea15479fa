/*
 * Wraps a master product with its price, count, currency, PLU and deposit text, plus increment and
 * decrement callbacks.
 */
package com.gallavex.remote_order.customisation

import app.menu.model.MasterProduct
import app.menu.model.PriceInfo

class SubCategoryProductItem(
    val masterProduct: MasterProduct?,
    var price: PriceInfo?,
    var count: Int?,
    var increment: () -> Unit,
    var decrement: () -> Unit,
    var soldOutStr: String,
    var currency: String?,
    val plu: String?,
    val depositText: String?
) {
    /**
     * Equality compares only masterProduct and count, so items that differ only in price,
     * callbacks or texts are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SubCategoryProductItem

        if (masterProduct != other.masterProduct) return false
        if (count != other.count) return false

        return true
    }

    /**
     * Because count is mutable and hashed, changing it changes the hash, and a null count hashes
     * like 0.
     */
    override fun hashCode(): Int {
        var result = masterProduct?.hashCode() ?: 0
        result = 31 * result + (count ?: 0)
        return result
    }

    override fun toString(): String {
        return "SubCategoryProductItem(masterProduct=$masterProduct, price=$price, count=$count, increment=$increment, decrement=$decrement, soldOutStr=$soldOutStr, currency=$currency, PLU=$plu, depositText=$depositText)"
    }

}
