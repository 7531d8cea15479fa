/*
 * Represents one entry of a menu list, typed by MenuItemType, that may wrap a category, a master
 * product or a side group.
 */
package com.gallavex.remote_order.customisation

import app.menu.model.Category
import app.menu.model.MasterProduct

class MenuItem(
    val type: MenuItemType,
    val customisationGroup: Category? = null,
    val masterProduct: MasterProduct? = null,
    val sideGroup: Category? = null,
    val position: Int? = null,
    val label: String? = null,
    val maxCount: Int? = null,
    var title: String? = null,
    var selectionCallback: ((MenuItem) -> Unit)? = null,
    var soldOutStr: String = "",
    var description: String? = null,
    var isEnabled: Boolean = false
) {
    /**
     * Identity rests only on type, the three model references and position, so items that differ
     * only in label, maxCount, title, texts, callback or isEnabled compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MenuItem

        if (type != other.type) return false
        if (customisationGroup != other.customisationGroup) return false
        if (masterProduct != other.masterProduct) return false
        if (sideGroup != other.sideGroup) return false
        if (position != other.position) return false

        return true
    }

    /**
     * Hashes the same five fields as equals, so the mutable vars can change without changing an
     * item's hash.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (customisationGroup?.hashCode() ?: 0)
        result = 31 * result + (masterProduct?.hashCode() ?: 0)
        result = 31 * result + (sideGroup?.hashCode() ?: 0)
        result = 31 * result + (position ?: 0)
        return result
    }
}
