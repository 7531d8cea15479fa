/*
 * Binds a customisation group header row. The title comes from the group's display name. The
 * subtitle and icon appear only when the label is non-empty. This row is never selectable.
 */
package com.gallavex.remote_order.menu.binding.holder

import android.view.View
import com.gallavex.common.extensions.isNullOrEmpty
import com.gallavex.remote_order.binding.TitleWithIconBinding
import com.gallavex.remote_order.customisation.MenuItem

class SimpleItemHolder(private val binding: TitleWithIconBinding) : MenuItemViewHolder(binding) {

    override val isSelectable: Boolean = false

    override fun bindItem(menuItem: MenuItem) {
        binding.title.text = menuItem.customisationGroup?.displayName
        if (!menuItem.label.isNullOrEmpty()) {
            binding.subtitle.visibility = View.VISIBLE
            binding.subtitle.text = menuItem.label
            binding.icon.visibility = View.GONE
            // maxCount, converted to Int, is used as a drawable resource id. The icon is shown
            // only when maxCount is non-null.
            menuItem.maxCount?.toInt()?.let {
                binding.icon.visibility = View.VISIBLE
                binding.icon.setImageResource(it)
            }
        } else {
            binding.subtitle.visibility = View.GONE
            binding.icon.visibility = View.GONE
        }
    }
}
