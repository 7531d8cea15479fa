/*
 * Holder for placeholder rows that can never be selected and leaves its single-text binding
 * exactly as inflated.
 */
package com.gallavex.remote_order.menu.binding.holder

import com.gallavex.remote_order.binding.SingleTextBinding
import com.gallavex.remote_order.customisation.MenuItem as MenuItem2

class BlankItemViewHolder(private val binding: SingleTextBinding) : MenuItemViewHolder(binding) {
    override val isSelectable: Boolean
        get() = false

    override fun bindItem(menuItem: MenuItem2) {
    }
}
