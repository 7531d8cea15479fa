/*
 * Extends the data binding adapter with item ids taken from each item's hashCode, so equal items
 * share an id; an item whose hashCode is -7 gets the id -7L.
 */
package com.gallavex.common.base

import androidx.annotation.LayoutRes

class StableIdBindingAdapter<T: Any>(@LayoutRes layoutId: Int, variableId:Int, items: List<T>?,
                                     compareItems:(T,T) -> Boolean = { first, second -> first === second },
                                     compareContents:(T,T) -> Boolean = { first, second -> first == second }): DataBindingAdapter<T>(layoutId, variableId, items, compareItems, compareContents) {

    override fun getItemId(position: Int): Long {
        return items[position]?.hashCode()?.toLong() ?: 0
    }
}
