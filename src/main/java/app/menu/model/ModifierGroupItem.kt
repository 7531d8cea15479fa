/*
 * Ties a modifier group to its allowed options, selections and defaults, with min and max bounds
 * on choices. Equality covers every constructor value except the selected flag.
 */
package app.menu.model

class ModifierGroupItem(
        val id: String,
        val modifierGroup: ModifierGroup?,
        val min: Int?,
        val max: Int?,
        var options: List<Option>?,
        var optionItems: List<OptionSelection>?,
        var defaultOptions: List<DefaultOption>?,
        private val selected: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ModifierGroupItem

        if (id != other.id) return false
        // ModifierGroup has no equals override, so this check passes only when both items point at
        // the same group instance.
        if (modifierGroup != other.modifierGroup) return false
        if (min != other.min) return false
        if (max != other.max) return false
        if (options != other.options) return false
        if (optionItems != other.optionItems) return false
        if (defaultOptions != other.defaultOptions) return false

        return true
    }

    /**
     * Reassigning options, optionItems or defaultOptions changes the hash and breaks lookup in a
     * hashed set or map. A null min or max hashes the same as zero.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (modifierGroup?.hashCode() ?: 0)
        result = 31 * result + (min ?: 0)
        result = 31 * result + (max ?: 0)
        result = 31 * result + (options?.hashCode() ?: 0)
        result = 31 * result + (optionItems?.hashCode() ?: 0)
        result = 31 * result + (defaultOptions?.hashCode() ?: 0)
        return result
    }
}
