/*
 * Copies selection state from a source menu product onto a destination in three nested levels.
 * mergeCategories matches top-level groups by id, mergeOptions matches option selections by option
 * id and copies isSelected, and mergeGroups matches nested groups and copies each option's
 * selected flag. Only the destination is changed, and entries with no counterpart keep their
 * state.
 */
package com.gallavex.remote_order.navigation

import app.menu.model.MenuProduct
import app.menu.model.ModifierGroupItem
import app.menu.model.OptionSelection

class MenuMerger {
    private fun mergeGroups(first: List<ModifierGroupItem?>?, second: List<ModifierGroupItem?>?) {
        val sy = second?: listOf()
        // associateBy keeps the last item for each key, so duplicate ids resolve to the last
        // group, and groups with no modifierGroup all share the null key.
        val secMap = sy.filterNotNull().associateBy { it.modifierGroup?.id }
        first?.filterNotNull()?.forEach {
            val sec = secMap[it.modifierGroup?.id]
            it.options?.forEach { opt ->
                val another = sec?.options?.find {
                        other ->  opt?.id == other?.id
                }
                // No min or max check is made at this level, unlike mergeCategories.
                if (another != null && another.selected!=opt?.selected) {
                    opt?.selected = another.selected
                }
            }
        }
    }

    private fun mergeOptions(first: List<OptionSelection?>?, second: List<OptionSelection?>?) {
        val sy = second?: listOf()
        val secondMap = sy.filterNotNull().associateBy { it.option?.id }
        first?.filterNotNull()?.forEach {
            val sec = secondMap[it.option?.id]
            if (sec != null) {
                it.isSelected = sec.isSelected
                mergeGroups(it.modifierGroups, sec.modifierGroups)
            }
        }
    }

    /**
     * Copies the selection state of [src] onto the matching groups and options of [dest].
     * Groups are matched by id and only merged when their max and min are equal.
     */
    fun mergeCategories(dest: MenuProduct?, src: MenuProduct?) {
        if (dest == null || src == null)
            return
        val map = (src.modifierGroups ?: listOf()).filterNotNull().associateBy { it.modifierGroup?.id }
        dest.modifierGroups?.filterNotNull()?.forEach { modifierGroupItem ->
            val g2 = map[modifierGroupItem.modifierGroup?.id]
            // For example, a dest group with min 1 and max 1 is skipped when the src group has min
            // 0 and max 2.
            if (g2 != null && g2.max == modifierGroupItem.max && g2.min == modifierGroupItem.min) {
                mergeOptions(modifierGroupItem.optionItems, g2.optionItems)
            }
        }
    }
}
