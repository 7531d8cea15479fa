/*
 * Tells DiffUtil that two MenuItem2 values are the same entry when their toString output matches,
 * and that their contents match when they are equal.
 */
package com.gallavex.remote_order.menu.category

import androidx.recyclerview.widget.DiffUtil
import com.gallavex.remote_order.customisation.MenuItem as MenuItem2

class CategoryDiffCallback : DiffUtil.ItemCallback<MenuItem2>() {
    override fun areContentsTheSame(oldItem: MenuItem2, newItem: MenuItem2): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: MenuItem2, newItem: MenuItem2): Boolean {
        return oldItem.toString() == newItem.toString()
    }
}
